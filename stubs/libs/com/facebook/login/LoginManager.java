/* Stand-in for the social SDK's login manager (not rebuilt): nobody is signed in, so logging out
 * does nothing. */
package com.facebook.login;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
