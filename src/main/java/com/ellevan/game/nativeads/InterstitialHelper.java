/*
 * Wraps a native full-screen interstitial view taken from the activity's layout, loading it lazily
 * and showing it on request. CallInterstitial shows the ad when it is loaded, and otherwise starts
 * a load and returns false, so an early call usually only loads. On close, the view reference is
 * dropped, so the next load looks the view up again and attaches a fresh listener. Opened and
 * closed events are passed on to an InterstitialHelperInterface, which has to be set through
 * setInterstitialHelperInterface before onBackPressed or an open event runs.
 */
package com.ellevan.game.nativeads;

import android.app.Activity;
import android.util.Log;

import com.ellevan.game.BuildConfig;
import com.ellevan.game.R;

public class InterstitialHelper {

    /**
     * Null until the first load and again after each close.
     */
    AdMobNativeFullScreenInterstitial adMobNativeFullScreenInterstitial;

    public Activity activityInstance=null;
    InterstitialHelperInterface interstitialHelperInterface;

    public InterstitialHelper(Activity _activityInstance){
        activityInstance=_activityInstance;
    }

    /**
     * Returns true only when a loaded ad has just been shown; otherwise it starts a load and
     * returns false.
     */
    private boolean CustomNativeInterstitialReadyAnPlayed(){

        if(adMobNativeFullScreenInterstitial!=null && adMobNativeFullScreenInterstitial.isNativeAdLoaded()){
            adMobNativeFullScreenInterstitial.ShowInterstitial();
            return true;
        }else{
            loadNativeFullScreenInterstitial();
        }
        return false;
    }

    private void loadNativeFullScreenInterstitial(){
        if(activityInstance!=null){
            if(adMobNativeFullScreenInterstitial==null){
                // The view is found by id in the activity's current content view, so that layout
                // must contain it.
                adMobNativeFullScreenInterstitial = activityInstance.findViewById(R.id.native_fullscreen_interstitial);

                adMobNativeFullScreenInterstitial.setAdMobNativeFullScreenInterface(new AdMobNativeFullScreenInterstitial.AdMobNativeFullScreenInterface() {
                    @Override
                    public void onInterstitialLoaded() {
                    }

                    @Override
                    public void onInterstitialFailedToLoad() {

                    }

                    @Override
                    public void OnNativeOpened() {
                        Log.e("!!!","i OnNativeOpened");
                        interstitialHelperInterface.OnNativeOpened();
                    }

                    @Override
                    public void onInterstitalShown() {
                    }

                    @Override
                    public void onInterstitialClosed() {
                        Log.e("!!!","i onInterstitialClosed");
                        adMobNativeFullScreenInterstitial.CloseInterstititial();
                        // Dropping the reference makes the next load look up the view again and
                        // set up a new listener.
                        adMobNativeFullScreenInterstitial = null;
                    }

                });
            }
            // Runs on every call, even when the view was already held, so each call requests a new
            // ad.
            adMobNativeFullScreenInterstitial.LoadNativeAd(activityInstance,BuildConfig.ADM_NATIVE_FUll_Interstial);
        }
    }


    /**
     * Neither parameter is used; the result only says whether the native ad was shown.
     */
    public boolean CallInterstitial(Activity _activityInstance, String triggerOfEvent){


        if(CustomNativeInterstitialReadyAnPlayed()){
            return true;
        }
        return false;
    }

    public void LoadAllInterstititalsOnStart(){

        loadNativeFullScreenInterstitial();
    }

    public boolean isShown(){

        // Visibility of the held view decides the result; with no view held it is false.
        if(adMobNativeFullScreenInterstitial!=null && adMobNativeFullScreenInterstitial.isVisible()){
            return true;
        }

        return false;
    }

    public boolean onBackPressed(){

        // The listener hears a close on every back press, even when nothing is visible; the return
        // value tells the caller whether the press was consumed.
        interstitialHelperInterface.InterstitialClosed();
        if(adMobNativeFullScreenInterstitial!=null && adMobNativeFullScreenInterstitial.isVisible()){
            adMobNativeFullScreenInterstitial.CloseInterstititial();
            return true;
        }

        return false;
    }

    public interface InterstitialHelperInterface{
        void ImageUseInterstitialFinished();

        void OnNativeOpened();

        void InterstitialClosed();
    }

    public void setInterstitialHelperInterface(InterstitialHelperInterface _interstitialHelperInterface) {
        interstitialHelperInterface = _interstitialHelperInterface;
    }
}
