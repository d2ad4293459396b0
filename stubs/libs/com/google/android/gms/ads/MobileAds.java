/* Stand-in for the ads SDK's entry point (not served from Maven Central): initialising does nothing. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
