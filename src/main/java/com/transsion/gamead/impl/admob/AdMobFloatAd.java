/*
 * Shows an ad view laid over the activity's content at the layout params given at construction.
 * showAd asks for a medium rectangle and showFloatAd for a standard banner, and both go through
 * show(). show checks the place id, then the activity and params, removes any view shown before,
 * adds the new view and starts its load. A load that ends loaded reaches the listener as onShow,
 * and a failure reaches it as onShowFailed. hideAd removes and destroys the current view, and does
 * nothing when none is shown.
 */
package com.transsion.gamead.impl.admob;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.transsion.gamead.AdConfig;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.proguard.AdShowController;
import com.transsion.gamecore.util.GameSDKUtils;

/** An ad view over the activity's content at the given layout params. Main thread only. */
public class AdMobFloatAd implements AdShowController {
    private final Activity activity;
    private final ViewGroup.LayoutParams lp;
    /**
     * The place id is read once at construction, so later meta-data changes don't reach this
     * instance.
     */
    private final String placeId = AdConfig.getFloatPlaceId();
    private AdView adView;

    public AdMobFloatAd(Activity activity, ViewGroup.LayoutParams lp) {
        this.activity = activity;
        this.lp = lp;
    }

    @Override
    public void showAd(GameAdShowListener listener) {
        show(AdSize.MEDIUM_RECTANGLE, listener);
    }

    @Override
    public void showFloatAd(GameAdShowListener listener) {
        show(AdSize.BANNER, listener);
    }

    private void show(AdSize adSize, final GameAdShowListener listener) {
        // A blank or missing place id fails with -2 before the activity is even checked.
        if (placeId == null || placeId.trim().length() == 0) {
            listener.onShowFailed(-2, "no place id.");
            return;
        }
        // An instance built without layout params, as AdFactory builds for a hide, always ends
        // here with -1.
        if (activity == null || activity.isDestroyed() || lp == null) {
            listener.onShowFailed(-1, "activity is null or destroyed");
            return;
        }
        // Only one view is kept at a time, so a second show replaces the first rather than
        // stacking another view.
        hideAd();
        GameSDKUtils.LOG.d("Float AD begin show");
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(placeId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onShow();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                listener.onShowFailed(loadAdError.getCode(), loadAdError.getMessage());
            }

            @Override
            public void onAdClosed() {
                listener.onClose();
            }
        });
        // The view is added before loadAd, so it sits in place and displays the ad as soon as the
        // load finishes.
        activity.addContentView(adView, lp);
        // The view is remembered so that hideAd, or the next show, can remove it.
        this.adView = adView;
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void hideAd() {
        AdView adView = this.adView;
        if (adView == null) {
            return;
        }
        // The field is cleared first, so a repeated hide returns early instead of removing the
        // view twice.
        this.adView = null;
        ((ViewGroup) adView.getParent()).removeView(adView);
        adView.destroy();
    }
}
