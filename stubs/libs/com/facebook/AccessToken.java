/* Stand-in for the social SDK's access token (not rebuilt): there is never a token, so none is made. */
package com.facebook;

public final class AccessToken {

    private AccessToken() {
    }
}
