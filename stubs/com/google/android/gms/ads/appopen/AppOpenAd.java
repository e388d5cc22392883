// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves. A load answers on
// the main looper after LOAD_MILLIS, as a network would: an ad for a non-empty unit id, a
// LoadAdError for an empty one. An ad shows as a full-screen dialog naming its unit, over the
// given activity.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    private static final long LOAD_MILLIS = 500;
    private final String adUnitId;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
            AppOpenAdLoadCallback loadCallback) {
        // Ignores context, request and orientation; the SDK loads over the network, where any id
        // can fail.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (adUnitId.isEmpty()) {
                loadCallback.onAppOpenAdFailedToLoad(new LoadAdError());
            } else {
                loadCallback.onAppOpenAdLoaded(new AppOpenAd(adUnitId));
            }
        }, LOAD_MILLIS);
    }

    public void show(Activity activity, FullScreenContentCallback fullScreenContentCallback) {
        // Shows a dialog over the given activity, where the SDK opens its own ad activity.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText(adUnitId);
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> fullScreenContentCallback.onAdDismissedFullScreenContent());
        dialog.show();
        fullScreenContentCallback.onAdShowedFullScreenContent();
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {}

        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {}
    }
}
