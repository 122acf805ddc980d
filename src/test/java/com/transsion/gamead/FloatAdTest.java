/*
 * Checks the manager's float ads: each show puts an AdView on top of the activity's content and
 * reports "show", or reports "show failed" with the error's code and message.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class FloatAdTest extends AdTestSupport {
    private final ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(300, 250);

    /**
     * The content view's last child, the one added most recently.
     */
    private View topView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void showAdAddsAMediumRectangleOverTheContent() throws Exception {
        call(m -> m.showAd(activity, lp, listener));
        idle();
        // showAd gives the 300 by 250 medium rectangle and keeps the caller's own params object,
        // not a copy.
        assertSame(AdSize.MEDIUM_RECTANGLE, ((AdView) topView()).getAdSize());
        assertSame(lp, topView().getLayoutParams());
        assertEquals(Arrays.asList("show"), events);
    }

    @Test
    public void showFloatAdShowsABannerAndHideRemovesIt() throws Exception {
        call(m -> m.showFloatAd(activity, lp, listener));
        idle();
        assertSame(AdSize.BANNER, ((AdView) topView()).getAdSize());
        // hideBannerFor removes the view at once, and a later showFloatAd builds a new banner.
        call(m -> m.hideBannerFor(activity));
        assertFalse(topView() instanceof AdView);
        call(m -> m.showFloatAd(activity, lp, listener));
        idle();
        assertSame(AdSize.BANNER, ((AdView) topView()).getAdSize());
        assertEquals(Arrays.asList("show", "show"), events);
    }

    @Test
    public void errorsReachTheShowListener() throws Exception {
        metaData().putString("gamead.float.placeId", "refused");
        call(m -> m.showAd(activity, lp, listener));
        idle();
        metaData().putString("gamead.float.placeId", " ");
        // This activity is never set up, yet the expected failure is -2 for the blank id.
        call(m -> m.showAd(Robolectric.buildActivity(Activity.class).get(), lp, listener));
        // This id fits AdRequest's pattern, so only the destroyed activity can fail the next show,
        // with -1.
        metaData().putString("gamead.float.placeId", "ca-app-pub-1/1");
        controller.pause().stop().destroy();
        call(m -> m.showFloatAd(activity, lp, listener));
        assertEquals(Arrays.asList("show failed 1 invalid ad unit id: refused",
                "show failed -2 no place id.", "show failed -1 activity is null or destroyed"), events);
    }
}
