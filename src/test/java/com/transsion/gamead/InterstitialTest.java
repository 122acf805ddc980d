/*
 * Checks interstitial loads, waiting shows, dismissals and load failures by the listener's events
 * and by counts of logged placement events.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class InterstitialTest extends AdTestSupport {
    private static final String PLACEMENT = "placement=ca-app-pub-1000000000000001/1000000002 event=";

    @Test
    public void loadAdThenShowShowsAndClosesIt() throws Exception {
        call(m -> m.loadAd(activity, listener));
        idle();
        call(m -> m.showInterstitialAd(activity, listener));
        idle();
        assertEquals(Arrays.asList("loaded", "show", "close"), events);
        // Each of these four log lines appears exactly once; the event doubles as the assertion
        // message.
        for (String event : new String[] {"request", "load success=true", "show success=true", "close"}) {
            assertEquals(event, 1, logged(PLACEMENT + event));
        }
    }

    @Test
    public void aShowWithNothingLoadedWaitsForTheLoadAndUsesTheAdUp() throws Exception {
        // Nothing is loaded, so the show waits: no event arrives until idle() lets the load
        // answer.
        call(m -> m.showInterstitialAd(activity, listener));
        assertEquals(0, events.size());
        idle();
        // The first ad was used up, so this show sends a second request.
        call(m -> m.showInterstitialAd(activity, listener));
        idle();
        assertEquals(Arrays.asList("show", "close", "show", "close"), events);
        assertEquals(2, logged(PLACEMENT + "request"));
    }

    @Test
    public void dismissDropsTheLoadedAndTheWaitingAd() throws Exception {
        call(m -> m.loadAd(activity, listener));
        idle();
        // Drops the loaded ad and reports close, so the show below must request again.
        call(m -> m.dismissInterstitialAd(activity, listener));
        call(m -> m.showInterstitialAd(activity, listener));
        // Drops the show still waiting for its load: the second close, and no show after idle().
        call(m -> m.dismissInterstitialAd(activity, listener));
        idle();
        assertEquals(Arrays.asList("loaded", "close", "close"), events);
        assertEquals(2, logged(PLACEMENT + "request"));
    }

    @Test
    public void loadFailuresReachTheLoadAndTheWaitingShow() throws Exception {
        metaData().putString("gamead.interstitial.placeId", "refused");
        call(m -> m.loadAd(activity, listener));
        idle();
        call(m -> m.showInterstitialAd(activity, listener));
        idle();
        AdFactory.interstitialAd = null;
        metaData().putString("gamead.interstitial.placeId", "");
        // An empty id fails at once, so this show's -2 comes before the load's.
        call(m -> m.showInterstitialAd(activity, listener));
        call(m -> m.loadAd(activity, listener));
        idle();
        assertEquals(Arrays.asList("failed 1 invalid ad unit id: refused",
                "show failed 1 invalid ad unit id: refused",
                "show failed -2 no place id.", "failed -2 no place id."), events);
    }
}
