/*
 * Checks startup and the total ad switch. The first test checks that the application initialised
 * its SDKs once and filled AdInitializer: the application, a handler on the main looper, and the
 * switch read as on. Turning the meta-data key off and running init again then reads the switch as
 * off. The second test sets the switch off and calls each public ad method from the main thread
 * and from another thread. It expects only failures with code -4, all delivered on the main
 * thread, and no ad request logged.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beldemex.game.GameApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

public class AppStartTest extends AdTestSupport {
    @Test
    public void startInitialisesTheSdksAndTheAdLibrary() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        // Each startup line appears exactly once, so the application's initialisation ran a single
        // time.
        assertEquals(1, logged("init appId=YOUR_PANGLE_APP_ID"));
        assertEquals(1, logged("init appId=YOUR_TALKINGDATA_APP_ID channel=taptap"));
        AdInitializer ads = AdInitializer.get();
        assertSame(RuntimeEnvironment.getApplication(), ads.application);
        // The handler is on the main looper, so work posted through it runs where the Recorder
        // expects callbacks.
        assertSame(Looper.getMainLooper(), ads.mainHandler.getLooper());
        assertTrue(ads.adSwitchEnabled);


        metaData().putBoolean("gamead.switch", false);
        // init reads the meta-data again, and AdConfig caches nothing, so the new false reaches
        // adSwitchEnabled.
        ads.init(RuntimeEnvironment.getApplication());
        assertFalse(ads.adSwitchEnabled);
    }

    @Test
    public void switchOffRejectsEveryJobOnTheMainThread() throws Exception {
        // The flag is set directly rather than through the meta-data, so nothing else about setup
        // changes.
        AdInitializer.get().adSwitchEnabled = false;
        final ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(600, 100);
        Runnable everyJob = () -> call(m -> {
            m.loadBannerAd(activity, lp, listener);
            m.showBanner(activity, lp, listener);
            m.loadAd(activity, listener);
            m.showInterstitialAd(activity, listener);
            m.dismissInterstitialAd(activity, listener);
            m.preloadAd(activity, listener);
            m.showRewardAd(activity, listener);
            m.dismissRewardAd(activity, listener);
            m.showAd(activity, lp, listener);
            m.showFloatAd(activity, lp, listener);
            m.showNativeAd(new GameNativeAdView(activity, null), null, listener);
        });
        // The same eleven calls run once on the test thread and once on another thread. This
        // checks that callbacks come back on the main thread either way.
        everyJob.run();
        Thread other = new Thread(everyJob);
        other.start();
        other.join();
        // idle drains the pool and then the main looper, so every posted rejection has been
        // delivered before counting.
        idle();

        // Eleven calls run twice give twenty events, ten per run: four load failures and six show
        // failures, each with code -4 and no " off main" suffix.
        assertEquals(20, events.size());
        assertEquals(8, Collections.frequency(events, "failed -4 switch disabled"));
        assertEquals(12, Collections.frequency(events, "show failed -4 switch disabled"));
        // No "event=request" line means no call got as far as starting an ad request.
        assertEquals(0, logged("event=request"));
    }
}
