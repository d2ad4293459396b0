/* Stand-in for the ads SDK's request (not served from Maven Central): carries nothing; every load
 * of it fails with no fill. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {

    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
