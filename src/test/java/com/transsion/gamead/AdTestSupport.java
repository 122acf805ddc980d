/*
 * Base class for the ad tests. Before each test it clears the factory's process-wide interstitial,
 * rewarded and native ads, then starts a fresh activity. Helpers let a test edit the manifest
 * meta-data, reach the manager, drain background and main-thread work, and count log lines.
 * Recorder appends each callback to events in order.
 */
package com.transsion.gamead;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.transsion.gamecore.util.SingleThreadPoolUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Robolectric starts GameApplication from the manifest; each test gets a started activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestSupport {
    protected final List<String> events = new ArrayList<>();
    protected final Recorder listener = new Recorder();
    protected ActivityController<Activity> controller;
    protected Activity activity;

    @Before
    public void startActivity() {
        // One of each per process: a new process per test.
        AdFactory.interstitialAd = null;
        // Place ids are read when these objects are built, so clearing them lets meta-data set in
        // a test reach new instances. Banner and float ads are weakly keyed by activity, and each
        // test gets a new activity.
        AdFactory.rewardAd = null;
        AdFactory.nativeAd = null;
        // setup() drives the activity to resumed and visible, so it isn't destroyed when a show
        // checks it.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    /** The manifest's meta-data, to change a setting. */
    protected static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        // This returns the live bundle behind the shadow package info. AdConfig reads through the
        // package manager on each call, so a key put here is seen on the next read.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    protected static void call(GameAdManager.InstanceConsumer consumer) {
        // Tests reach the manager's public calls through this consumer.
        GameAdManager.provideInstance(consumer);
    }

    /** Lets the pool's tasks, then the main looper's, run. */
    protected static void idle() throws InterruptedException {
        // The pool is a single thread that runs tasks in order. When this latch's task runs, every
        // task queued before it has finished.
        CountDownLatch drained = new CountDownLatch(1);
        SingleThreadPoolUtil.execute(drained::countDown);
        drained.await();
        // The main looper is drained after the pool, because pool tasks may post their callbacks
        // to the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** How many of the logged lines contain the text. */
    protected static long logged(String text) {
        // Counts every captured log line whose message contains the text, whatever its tag.
        return ShadowLog.getLogs().stream().filter(item -> item.msg.contains(text)).count();
    }

    /** Records every callback, and whether one came off the main thread. */
    protected class Recorder implements GameAdLoadListener, GameAdRewardShowListener,
            GameAdBannerListener {
        private void add(String event) {
            // An off-main callback gets a suffix. Tests compare whole strings, so such a callback
            // breaks their counts.
            events.add(Looper.myLooper() == Looper.getMainLooper() ? event : event + " off main");
        }

        @Override public void onAdLoaded() { add("loaded"); }
        @Override public void onAdFailedToLoad(int code, String message) { add("failed " + code + " " + message); }
        @Override public void onShow() { add("show"); }
        @Override public void onShowFailed(int code, String message) { add("show failed " + code + " " + message); }
        @Override public void onClose() { add("close"); }
        @Override public void onRewarded() { add("rewarded"); }
        @Override public void onAdImpression() { add("impression"); }
        @Override public void onAdClosed() { add("closed"); }
        @Override public void onAdOpened() { add("opened"); }
    }
}
