/* Stand-in for the social SDK's link post (not rebuilt): holds the link, title and description. */
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {

    private String contentTitle;
    private String contentDescription;

    public static class Builder {

        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentUrl(Uri contentUrl) {
            content.contentUrl = contentUrl;
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            content.contentTitle = contentTitle;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            content.contentDescription = contentDescription;
            return this;
        }

        /**
         * Hands back its one object, which later setters still change, unlike the SDK.
         */
        public ShareLinkContent build() {
            return content;
        }
    }
}
