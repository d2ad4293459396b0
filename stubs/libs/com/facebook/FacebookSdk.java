/* Stand-in for the social SDK's entry point (not rebuilt): initialising does nothing. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
