/*
 * Runs one game session through the manager's calls in turn and prints the log and each call's
 * listener events rather than asserting anything. step() clears the events first, so each printed
 * list holds only that call's events. It also runs idle() so that answers from posted loads are
 * included.
 */
package com.transsion.gamead;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The README's start: GameApplication starts, then a game calls each job (Robolectric hosts). */
public class GameAdExample extends AdTestSupport {
    private void step(String job, GameAdManager.InstanceConsumer consumer) throws Exception {
        System.out.println("== " + job);
        events.clear();
        call(consumer);
        idle();
        System.out.println("== " + job + " -> listener: " + events);
    }

    @Test
    public void playAGame() throws Exception {
        // Prints what was logged before this point, then streams every later log line to standard
        // output.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        // The system creates the startup provider before the first activity.
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.beldemex.game.androidx-startup");
        // setup() takes the activity through create, start and resume, as a launched game would
        // be.
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        Activity a = game.get();
        idle();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: a full-width bottom banner and a centred,
        // wrap-sized float.
        ViewGroup.LayoutParams bottom = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
        ViewGroup.LayoutParams center = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER);

        step("showBanner", m -> m.showBanner(a, bottom, listener));
        step("destroyBannerFor", m -> m.destroyBannerFor(a));
        step("loadBannerAd", m -> m.loadBannerAd(a, bottom, listener));
        step("loadAd", m -> m.loadAd(a, listener));
        step("showInterstitialAd", m -> m.showInterstitialAd(a, listener));
        step("dismissInterstitialAd", m -> m.dismissInterstitialAd(a, listener));
        step("preloadAd", m -> m.preloadAd(a, listener));
        step("showRewardAd", m -> m.showRewardAd(a, listener));
        step("dismissRewardAd", m -> m.dismissRewardAd(a, listener));
        step("showAd", m -> m.showAd(a, center, listener));
        step("hideBannerFor", m -> m.hideBannerFor(a));
        step("showFloatAd", m -> m.showFloatAd(a, center, listener));

        GameNativeAdView parent = new GameNativeAdView(a, null);
        TextView text = new TextView(a);
        text.setId(1);
        parent.addView(text);
        a.addContentView(parent, center);
        // The binder names id 1 three times, so all three of its views resolve to the one
        // TextView.
        step("showNativeAd", m -> m.showNativeAd(parent, new GameNativeAdViewBinder(1, 1, 1), listener));
        System.out.println("   the game's text view shows: " + text.getText());
        step("destroyBanner", m -> m.destroyBanner());

        System.out.println("== app to the background and back: the app-open ad shows");
        // Pausing and stopping, then starting and resuming, with idle() after each, sends the app
        // to the background and back.
        game.pause().stop();
        idle();
        game.start().resume();
        idle();
    }
}
