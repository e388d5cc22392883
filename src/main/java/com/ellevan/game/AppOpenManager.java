package com.ellevan.game;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Manages the app-open ad for the start unit. It registers itself for activity callbacks and the
 * process lifecycle, and holds at most one loaded ad.
 */
public class AppOpenManager
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    private static final String AD_UNIT_ID =BuildConfig.AppOpen_Start;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final AppClass myApplication;
    private Activity currentActivity;
    /**
     * Set to 1 whenever the show branch is taken, even if no activity was available to show in.
     * Set to 0 whenever a fetch is requested instead.
     */
    public static int startAdShowed=0;
    /**
     * Static, so it is shared by every instance of this class. It is separate from the flag in
     * AppOpenManagerResume.
     */
    private static boolean isShowingAd = false;

    public AppOpenManager(AppClass myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Builds an ad request
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                        Log.e("AdsLoaded123", "ggggg jeste ucitana undefined");
                        // A freshly loaded ad is shown straight away unless the start ad was
                        // already shown; then it waits for a caller.
                        if (startAdShowed == 0) {
                            showAdIfAvailable();
                        }
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                       Log.e("AdsLoaded123", "ggggg nije ucitana undefined");
                    }
                };

        AdRequest request = getAdRequest();
        AppOpenAd.load(
                myApplication, AD_UNIT_ID,request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }

    /**
     * Returns whether a loaded ad is ready to be shown.
     */

    public boolean isAdAvailable() {
        return appOpenAd != null ;
    }

    /**
     * Shows the ad if it is not already displayed and it is available. Otherwise fetches an ad.
     */

    public void showAdIfAvailable() {


        if (!isShowingAd && isAdAvailable()) {
            Log.e("AdsTest453","Will show ad.  start");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            // The ad is cleared before fetchAd(), because fetchAd() returns early
                            // while an ad is still held. The next ad is only held, as
                            // startAdShowed is 1.
                            AppOpenManager.isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            AppOpenManager.this.appOpenAd = null;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            AppOpenManager.isShowingAd = true;
                        }
                    };
            // currentActivity is null after any activity is destroyed. In that case the ad is kept
            // for a later call.
            if (currentActivity != null) {
                Log.e("currentActivity","is null");
                appOpenAd.show(currentActivity, fullScreenContentCallback);
            }
            startAdShowed=1;
        } else {
            Log.e("AdsTest453","On test.");
            // While an ad is held but showing, fetchAd() returns without a new request.
            fetchAd();
            startAdShowed=0;
        }
    }

    /**
     * Does nothing, so process start alone never triggers an ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        currentActivity=activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity=activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity=activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle){}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference when any activity is destroyed, even one that is not the current
        // one.
        currentActivity=null;
    }
}
