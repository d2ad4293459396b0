/* Stand-in for the ads SDK's full-screen ad (not served from Maven Central): never fills; each load
 * reports failure to the listener set when the report runs, and it is never loaded or shown. */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.failToLoad(adListener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
