/* Stand-in for the social SDK's profile (not rebuilt): nobody is ever signed in, so there is no
 * current profile. */
package com.facebook;

import android.net.Uri;

public abstract class Profile {

    public static Profile getCurrentProfile() {
        return null;
    }

    public abstract String getId();

    public abstract Uri getLinkUri();

    public abstract Uri getProfilePictureUri(int width, int height);
}
