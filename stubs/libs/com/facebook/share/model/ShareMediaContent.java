/* Stand-in for the social SDK's media post (not rebuilt): holds the link and the media. */
package com.facebook.share.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class ShareMediaContent extends ShareContent {

    private final List<ShareMedia> media = new ArrayList<>();

    public static class Builder {

        private final ShareMediaContent content = new ShareMediaContent();

        public Builder setContentUrl(Uri contentUrl) {
            content.contentUrl = contentUrl;
            return this;
        }

        public Builder addMedium(ShareMedia medium) {
            content.media.add(medium);
            return this;
        }

        public ShareMediaContent build() {
            return content;
        }
    }
}
