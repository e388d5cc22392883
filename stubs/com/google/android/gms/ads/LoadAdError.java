// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: the error of a
// load for an empty ad unit id.
package com.google.android.gms.ads;

/**
 * Carries no code or response info here, unlike the SDK's.
 */
public class LoadAdError extends AdError {
}
