/* Stand-in for the social SDK's shared content (not rebuilt): the base of what the app hands to
 * ShareDialog.show. */
package com.facebook.share.model;

import android.net.Uri;

public abstract class ShareContent {

    Uri contentUrl;
}
