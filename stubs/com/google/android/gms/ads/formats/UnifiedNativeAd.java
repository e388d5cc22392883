// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: a native ad whose
// headline names the unit it was loaded for.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class UnifiedNativeAd {
    private final String headline;
    final AdListener adListener;

    /**
     * Public constructor here; the SDK's ad is abstract and built only by its loader.
     */
    public UnifiedNativeAd(String headline, AdListener adListener) {
        this.headline = headline;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
