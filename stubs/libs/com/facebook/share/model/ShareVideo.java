/* Stand-in for the social SDK's shared video (not rebuilt): holds the local video Uri. */
package com.facebook.share.model;

import android.net.Uri;

public final class ShareVideo extends ShareMedia {

    private Uri localUrl;

    public static class Builder {

        private final ShareVideo video = new ShareVideo();

        public Builder setLocalUrl(Uri localUrl) {
            video.localUrl = localUrl;
            return this;
        }

        public ShareVideo build() {
            return video;
        }
    }
}
