/* Stand-in for the social SDK's login result (not rebuilt): sign-in never succeeds, so none is made. */
package com.facebook.login;

import com.facebook.AccessToken;

public abstract class LoginResult {

    public abstract AccessToken getAccessToken();
}
