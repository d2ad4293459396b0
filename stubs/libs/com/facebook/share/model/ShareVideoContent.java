/* Stand-in for the social SDK's video post (not rebuilt): holds the video. */
package com.facebook.share.model;

public final class ShareVideoContent extends ShareContent {

    private ShareVideo video;

    public static class Builder {

        private final ShareVideoContent content = new ShareVideoContent();

        public Builder setVideo(ShareVideo video) {
            content.video = video;
            return this;
        }

        public ShareVideoContent build() {
            return content;
        }
    }
}
