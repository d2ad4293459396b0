/* Stand-in for the ads SDK's native ad type: the app only names it, and no ad is ever loaded. */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
