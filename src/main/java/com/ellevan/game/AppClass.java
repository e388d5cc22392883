/*
 * Keeps both app-open ad managers for the whole process as public fields that MainActivity reaches
 * through getApplication(), plus the static isHomeClicked flag it shares with MainActivity; both
 * fetches begin before any activity exists.
 */
package com.ellevan.game;

import android.app.Application;

/**
 * The application. It starts both app-open ad managers and fetches their first ads.
 */
public class AppClass extends Application {
    /**
     * Set when the user leaves with Home. The resume ad is shown on return and clears it.
     */
    public static boolean isHomeClicked = false;
    public AppOpenManager appOpenManager;
    public AppOpenManagerResume appOpenManagerResume;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
        appOpenManager.fetchAd();
        appOpenManagerResume = new AppOpenManagerResume(this);
        appOpenManagerResume.fetchAd();
    }
}
