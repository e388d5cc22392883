/*
 * Builds its own children: a UnifiedNativeAdView holding a headline TextView, then a close button
 * at top right. LoadNativeAd starts one asynchronous request. When the ad arrives it is bound,
 * isNativeAdLoaded turns true and onInterstitialLoaded is reported. ShowInterstitial and
 * CloseInterstititial only toggle visibility, and the latter also forgets the ad. Every event goes
 * to the single listener set through setAdMobNativeFullScreenInterface.
 */
package com.ellevan.game.nativeads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Full-screen view for one native ad, hidden until ShowInterstitial(). Its close button and the
 * ad's events are reported through AdMobNativeFullScreenInterface.
 */
public class AdMobNativeFullScreenInterstitial extends FrameLayout {

    private AdMobNativeFullScreenInterface adMobNativeFullScreenInterface;
    private UnifiedNativeAd nativeAd = null;
    private final UnifiedNativeAdView nativeAdView;
    private final TextView headlineView;

    public AdMobNativeFullScreenInterstitial(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setBackgroundColor(Color.WHITE);
        nativeAdView = new UnifiedNativeAdView(context);
        headlineView = new TextView(context);
        headlineView.setTextColor(Color.BLACK);
        headlineView.setGravity(Gravity.CENTER);
        nativeAdView.addView(headlineView);
        // Child order matters: the ad view is child 0, and the close button, added next, is child
        // 1 and draws above it in this FrameLayout.
        addView(nativeAdView);
        Button closeButton = new Button(context);
        closeButton.setText("Close");
        // Calls the interface directly, so it must be set before the button can be clicked.
        closeButton.setOnClickListener(view -> adMobNativeFullScreenInterface.onInterstitialClosed());
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    /**
     * Requests a native ad for the unit. A loaded ad is kept and bound into the ad view.
     */
    public void LoadNativeAd(Activity activity, String adUnitId){
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(unifiedNativeAd -> {
                    // A later arrival replaces this ad, since nothing stops a second LoadNativeAd
                    // while one is pending.
                    nativeAd = unifiedNativeAd;
                    headlineView.setText(unifiedNativeAd.getHeadline());
                    nativeAdView.setNativeAd(unifiedNativeAd);
                    // Reported after binding, so a listener that shows the view at once sees the
                    // headline.
                    adMobNativeFullScreenInterface.onInterstitialLoaded();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failure leaves nativeAd untouched, so after a close it stays null and
                        // isNativeAdLoaded stays false.
                        adMobNativeFullScreenInterface.onInterstitialFailedToLoad();
                    }

                    @Override
                    public void onAdOpened() {
                        // The ad's open event, raised after the user clicks the ad, is passed on
                        // as OnNativeOpened.
                        adMobNativeFullScreenInterface.OnNativeOpened();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public boolean isNativeAdLoaded(){
        return nativeAd != null;
    }

    public void ShowInterstitial(){
        // Does not check isNativeAdLoaded; it only changes visibility before onInterstitalShown is
        // reported.
        setVisibility(VISIBLE);
        adMobNativeFullScreenInterface.onInterstitalShown();
    }

    /**
     * Hides the view and drops the shown ad, so the next call loads a fresh one.
     */
    public void CloseInterstititial(){
        setVisibility(GONE);
        // The bound ad and headline stay in the ad view, and nothing is reported to the listener
        // from here.
        nativeAd = null;
    }

    public boolean isVisible(){
        return getVisibility() == VISIBLE;
    }

    public interface AdMobNativeFullScreenInterface{
        void onInterstitialLoaded();

        void onInterstitialFailedToLoad();

        void OnNativeOpened();

        void onInterstitalShown();

        void onInterstitialClosed();
    }

    public void setAdMobNativeFullScreenInterface(AdMobNativeFullScreenInterface _adMobNativeFullScreenInterface) {
        adMobNativeFullScreenInterface = _adMobNativeFullScreenInterface;
    }
}
