/*
 * Checks showNativeAd: after a load, the ad's texts fill the game's views and a NativeAdView is
 * added to the parent; failures reach the show listener.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;

import java.util.Arrays;

public class NativeAdTest extends AdTestSupport {
    private GameNativeAdView parent;
    private final GameNativeAdViewBinder binder = new GameNativeAdViewBinder(1, 2, 3);

    /**
     * Builds a fresh parent each time, with TextViews of ids 1, 2 and 3, the ids the binder names.
     */
    private void showNativeAd() throws Exception {
        parent = new GameNativeAdView(activity, null);
        for (int id = 1; id <= 3; id++) {
            TextView view = new TextView(activity);
            view.setId(id);
            parent.addView(view);
        }
        call(m -> m.showNativeAd(parent, binder, listener));
        idle();
    }

    @Test
    public void showNativeAdFillsTheGamesViewsThenDestroyBannerRemovesIt() throws Exception {
        showNativeAd();

        String id = "ca-app-pub-1000000000000001/1000000004";
        // The headline, body and call to action land in the views of ids 1, 2 and 3, the order the
        // binder was given them.
        assertEquals("Ad " + id, ((TextView) parent.getChildAt(0)).getText().toString());
        assertEquals("An ad of " + id, ((TextView) parent.getChildAt(1)).getText().toString());
        assertEquals("Open " + id, ((TextView) parent.getChildAt(2)).getText().toString());
        assertTrue(parent.getChildAt(3) instanceof NativeAdView);
        assertEquals(Arrays.asList("show"), events);

        // destroyBanner takes away only the added NativeAdView, leaving the game's three views.
        call(m -> m.destroyBanner());
        assertEquals(3, parent.getChildCount());
    }

    @Test
    public void errorsReachTheShowListener() throws Exception {
        // "refused" fails AdRequest's id check with code 1.
        metaData().putString("gamead.native.placeId", "refused");
        showNativeAd();
        AdFactory.nativeAd = null;
        metaData().putString("gamead.native.placeId", "");
        showNativeAd();

        assertEquals(Arrays.asList("show failed 1 invalid ad unit id: refused",
                "show failed -2 no place id."), events);
    }
}
