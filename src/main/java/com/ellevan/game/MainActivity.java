/*
 * Builds the InterstitialHelper over this activity, makes itself the helper's listener, then
 * starts loading the interstitials. onUserLeaveHint sets the static AppClass.isHomeClicked, and
 * each later onResume checks that flag to ask the application's resume manager for its ad; in this
 * activity only onUserLeaveHint ever sets it.
 */
package com.ellevan.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.ellevan.game.nativeads.InterstitialHelper;

/**
 * The start activity. Its layout holds the native full-screen interstitial, and it shows the
 * resume ad when the user comes back after Home.
 */
public class MainActivity extends Activity implements InterstitialHelper.InterstitialHelperInterface {

    /**
     * The game's screens call CallInterstitial on it.
     */
    public InterstitialHelper interstitialHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        interstitialHelper = new InterstitialHelper(this);
        interstitialHelper.setInterstitialHelperInterface(this);
        interstitialHelper.LoadAllInterstititalsOnStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppClass.isHomeClicked) {
            ((AppClass) getApplication()).appOpenManagerResume.showAdIfAvailable();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        AppClass.isHomeClicked = true;
    }

    @Override
    public void onBackPressed() {
        // Back closes a shown interstitial first.
        if (!interstitialHelper.onBackPressed()) {
            // Reached only when the helper reports it closed nothing, so the default Back finishes
            // the activity.
            super.onBackPressed();
        }
    }

    @Override
    public void ImageUseInterstitialFinished() {
        // These callbacks only log under tag !!!, and the tests look them up by exact message.
        Log.e("!!!","main ImageUseInterstitialFinished");
    }

    @Override
    public void OnNativeOpened() {
        Log.e("!!!","main OnNativeOpened");
    }

    @Override
    public void InterstitialClosed() {
        Log.e("!!!","main InterstitialClosed");
    }
}
