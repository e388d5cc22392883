/*
 * Runs the real AppClass and MainActivity under Robolectric, where the 500 ms ad loads answer only
 * when adsArrive advances the main looper's clock. Each test checks one feature from outside:
 * which app-open dialog shows, what the managers report, what CallInterstitial and isShown return,
 * and which MainActivity callbacks were logged.
 */
package com.ellevan.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevan.game.nativeads.InterstitialHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Each feature, run from the app's start: AppClass, then MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private AppClass app;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private InterstitialHelper helper;
    private ViewGroup interstitial;

    @Before
    public void setUp() {
        // Statics keep their values from earlier tests, so they are reset before the activity is
        // built.
        AppClass.isHomeClicked = false;
        AppOpenManager.startAdShowed = 0;
        app = (AppClass) RuntimeEnvironment.getApplication();
        // setup() drives the activity to resumed, so onCreate has already started the interstitial
        // loads, but no ad has arrived yet.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        helper = activity.interstitialHelper;
        interstitial = activity.findViewById(R.id.native_fullscreen_interstitial);
    }

    @After
    public void tearDown() {
        // The managers' isShowingAd flags are static: every shown ad is dismissed, and the ads
        // fetched then are kept and not shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        adsArrive();
    }

    private static void adsArrive() {
        // One second of looper time runs every task due by then, which covers the 500 ms loads.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The unit of the app-open ad shown now, or null. */
    private static String shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, and that counts as no ad shown.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // Reads the unit id that AppOpenAd.show puts in the dialog's single TextView.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("!!!")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /** The README's start command: launch, and the start ad is shown over MainActivity once. */
    @Test
    public void launchShowsStartAd() {
        adsArrive();
        // The start manager shows its ad once its load lands, with MainActivity already resumed.
        assertEquals(BuildConfig.AppOpen_Start, shownAd());
        assertEquals(1, AppOpenManager.startAdShowed);
        Dialog first = ShadowDialog.getLatestDialog();

        first.dismiss();
        adsArrive();
        // Dismissing fetches a replacement, which arrives without being shown, so no new dialog
        // appears.
        assertSame(first, ShadowDialog.getLatestDialog());
        assertTrue(app.appOpenManager.isAdAvailable());
    }

    @Test
    public void adsArrivingWithNoActivityAreKept() {
        app.appOpenManager.showAdIfAvailable();
        // Before the loads arrive there is nothing to show, so the counter stays 0.
        assertEquals(0, AppOpenManager.startAdShowed);

        controller.pause().stop().destroy();
        adsArrive();
        // With the activity destroyed, the arriving ad is kept but not shown.
        assertNull(shownAd());
        assertTrue(app.appOpenManager.isAdAvailable());

        app.appOpenManagerResume.showAdIfAvailable();
        assertNull(shownAd());
        assertTrue(app.appOpenManagerResume.isAdAvailable());
    }

    @Test
    public void resumeAdShowsOnlyAfterHome() {
        adsArrive();
        Dialog startAd = ShadowDialog.getLatestDialog();
        controller.pause().stop().restart().start().resume();
        // A stop and restart without userLeaving leaves isHomeClicked false, so no new dialog
        // appears.
        assertSame(startAd, ShadowDialog.getLatestDialog());

        // userLeaving() calls onUserLeaveHint before pausing, which sets the flag.
        controller.userLeaving().pause().stop().restart().start().resume();
        assertEquals(BuildConfig.AppOpen_Resume, shownAd());
        assertFalse(AppClass.isHomeClicked);

        Dialog resumeAd = ShadowDialog.getLatestDialog();
        resumeAd.dismiss();
        adsArrive();
        assertSame(resumeAd, ShadowDialog.getLatestDialog());
        assertTrue(app.appOpenManagerResume.isAdAvailable());
    }

    @Test
    public void interstitialLoadedAtStartShows() {
        adsArrive();
        assertTrue(helper.CallInterstitial(activity, "level"));
        assertTrue(helper.isShown());
    }

    @Test
    public void clickOnInterstitialReachesActivity() {
        adsArrive();
        helper.CallInterstitial(activity, "level");
        // Child 0 is the UnifiedNativeAdView; its click opens the ad, and the event reaches
        // MainActivity's log.
        interstitial.getChildAt(0).performClick();
        assertTrue(logged("main OnNativeOpened"));
    }

    @Test
    public void closeButtonHidesAndNextCallLoadsFreshAd() {
        adsArrive();
        helper.CallInterstitial(activity, "level");
        interstitial.getChildAt(1).performClick();
        assertFalse(helper.isShown());

        // The test expects false until a fresh ad has loaded, then true after one adsArrive.
        assertFalse(helper.CallInterstitial(activity, "level"));
        adsArrive();
        assertTrue(helper.CallInterstitial(activity, "level"));
    }

    @Test
    public void backClosesInterstitialThenFinishes() {
        adsArrive();
        helper.CallInterstitial(activity, "level");
        // The first Back closes the shown interstitial and reports InterstitialClosed instead of
        // finishing.
        activity.onBackPressed();
        assertFalse(helper.isShown());
        assertTrue(logged("main InterstitialClosed"));
        assertFalse(activity.isFinishing());
        assertFalse(helper.CallInterstitial(activity, "level"));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
