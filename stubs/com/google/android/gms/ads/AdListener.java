// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: told when a
// native load fails and when its ad is clicked.
package com.google.android.gms.ads;

/**
 * Only two callbacks here; the SDK's AdListener also has onAdLoaded, onAdClosed and onAdClicked.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onAdOpened() {}
}
