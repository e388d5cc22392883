/*
 * Loads one app-open ad from the resume ad unit and shows it only when a caller asks, over the
 * most recently started or resumed activity. fetchAd keeps at most one ad held in appOpenAd, and
 * its load callback only stores the ad, so nothing appears until showAdIfAvailable runs. After an
 * ad is dismissed or fails to show, the reference is cleared and a new load begins, so a fresh ad
 * is cached for the next request. The constructor registers both the activity callbacks that track
 * currentActivity and a process lifecycle observer whose onStart does nothing.
 */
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

public class AppOpenManagerResume
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * The ad unit identifier comes from the build configuration, so it can differ between builds.
     */
    private static final String AD_UNIT_ID =BuildConfig.AppOpen_Resume;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final AppClass myApplication;
    private Activity currentActivity;
    /**
     * Static, so every instance of this class shares it; it turns true once the ad is on screen
     * and false again on dismissal.
     */
    private static boolean isShowingAd = false;

    public AppOpenManagerResume(AppClass myApplication) {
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

        // A new callback is made for each request; on failure appOpenAd stays null, so the next
        // showAdIfAvailable call requests again.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                        Log.e("AdsLoaded123", "ggggg resume loaded");
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                    }
                };

        AdRequest request = getAdRequest();
        // Loads in portrait orientation with the application as context, so no activity is needed
        // to fetch.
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

        // Both conditions are needed: a held ad with isShowingAd still true takes the else branch,
        // whose fetchAd returns at once because an ad is held.
        if (!isShowingAd && isAdAvailable()) {
            // Resets the shared AppClass flag every time the show branch is taken.
            AppClass.isHomeClicked=false;
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManagerResume.this.appOpenAd = null;
                            AppOpenManagerResume.isShowingAd = false;
                            // Clearing appOpenAd first matters, since fetchAd returns early while
                            // an ad is still held.
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            AppOpenManagerResume.this.appOpenAd = null;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            AppOpenManagerResume.isShowingAd = true;
                        }
                    };
            // With no tracked activity the ad is not shown and stays held for a later call.
            if (currentActivity != null) {
                appOpenAd.show(currentActivity, fullScreenContentCallback);
            }
        } else {
            // Nothing is shown on this call; the caller has to try again once the load completes.
            fetchAd();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // The show target is set on start and resume but not on create, so an activity only
        // becomes the target once it has started.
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
        // Cleared when any activity is destroyed, even if it was not the current one; the next
        // start or resume sets it again.
        currentActivity=null;
    }
}
