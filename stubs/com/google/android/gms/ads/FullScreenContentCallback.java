// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: told when a
// full-screen ad is shown and dismissed.
package com.google.android.gms.ads;

/**
 * Lacks onAdImpression, which the SDK's callback also has.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdShowedFullScreenContent() {}
}
