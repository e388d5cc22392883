// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: a click on the
// view opens its native ad, which tells the loader's AdListener.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        // Here a click anywhere opens the ad, unlike the SDK's asset-view clicks.
        setOnClickListener(view -> nativeAd.adListener.onAdOpened());
    }
}
