/*
 * Checks the manager's banner calls, each followed by idle() because this build's AdRequest
 * answers loads in a task posted to the main looper. Each test then reads the banner_ad_container
 * view, the listener's recorded events and counts of log lines. AdRequest loads only ids like
 * ca-app-pub-digits/digits, so a placeId of "refused" fails with code 1.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class BannerTest extends AdTestSupport {
    private final ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(600, 100);

    /**
     * Null until a banner call adds the container, as checked after the null-params call.
     */
    private ViewGroup container() {
        return activity.findViewById(R.id.banner_ad_container);
    }

    @Test
    public void showBannerAddsALoadedAdViewToANewContainerOnce() throws Exception {
        call(m -> m.showBanner(activity, lp, listener));
        idle();
        // A repeat show for the same activity reuses the banner: one child, one impression and one
        // logged load.
        call(m -> m.showBanner(activity, lp, listener));
        idle();
        assertEquals(1, container().getChildCount());
        assertTrue(container().findViewById(R.id.banner_ad) instanceof AdView);
        assertEquals(Arrays.asList("impression"), events);
        assertEquals(1, logged("placement=ca-app-pub-1000000000000001/1000000001 event=load success=true"));
    }

    @Test
    public void destroyBannerForRemovesItAndAShowBuildsANewOne() throws Exception {
        call(m -> m.showBanner(activity, lp, listener));
        idle();
        // Removal is immediate; the count is checked without idle().
        call(m -> m.destroyBannerFor(activity));
        assertEquals(0, container().getChildCount());
        call(m -> m.showBanner(activity, lp, listener));
        idle();
        assertEquals(1, container().getChildCount());
        assertEquals(Arrays.asList("impression", "impression"), events);
    }

    @Test
    public void loadBannerAdTellsTheLoadListener() throws Exception {
        call(m -> m.loadBannerAd(activity, lp, listener));
        idle();
        metaData().putString("gamead.banner.placeId", "refused");
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        call(m -> m.loadBannerAd(other, lp, listener));
        idle();
        assertEquals(Arrays.asList("loaded", "failed 1 invalid ad unit id: refused"), events);
    }

    @Test
    public void configurationErrorsAndADestroyBeforeTheDeferredSetup() throws Exception {
        call(m -> m.showBanner(activity, null, listener));
        assertNull(container());
        // Destroyed before idle() runs the show's deferred setup, so the container exists but
        // stays empty.
        call(m -> m.showBanner(activity, lp, listener));
        call(m -> m.destroyBannerFor(activity));
        idle();
        assertEquals(0, container().getChildCount());

        // A blank id means no place id; its -2 failure needs no idle().
        metaData().putString("gamead.banner.placeId", " ");
        call(m -> m.showBanner(Robolectric.buildActivity(Activity.class).setup().get(), lp, listener));
        assertEquals(Arrays.asList("failed -1 activity is null or destroyed", "failed -2 no place id."),
                events);
    }
}
