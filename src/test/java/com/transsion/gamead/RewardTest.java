/*
 * Checks rewarded ads: preloading and showing, dismissing a loaded ad, and a show that waits for a
 * failing load.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class RewardTest extends AdTestSupport {
    @Test
    public void preloadThenShowRewardsAndCloses() throws Exception {
        call(m -> m.preloadAd(activity, listener));
        idle();
        call(m -> m.showRewardAd(activity, listener));
        idle();
        assertEquals(Arrays.asList("loaded", "show", "rewarded", "close"), events);
    }

    @Test
    public void dismissRewardAdDropsTheLoadedAd() throws Exception {
        call(m -> m.preloadAd(activity, listener));
        idle();
        // Dismiss reports close and drops the ad, so the next show must request again, which makes
        // two requests.
        call(m -> m.dismissRewardAd(activity, listener));
        call(m -> m.showRewardAd(activity, listener));
        idle();
        assertEquals(Arrays.asList("loaded", "close", "show", "rewarded", "close"), events);
        assertEquals(2, logged("placement=ca-app-pub-1000000000000001/1000000003 event=request"));
    }

    @Test
    public void aWaitingShowHearsTheLoadFailure() throws Exception {
        metaData().putString("gamead.reward.placeId", "refused");
        // Nothing is loaded, so the show starts a load and reports its code 1 failure as show
        // failed.
        call(m -> m.showRewardAd(activity, listener));
        idle();
        assertEquals(Arrays.asList("show failed 1 invalid ad unit id: refused"), events);
    }
}
