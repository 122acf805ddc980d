/*
 * Waits for the container's first pre-draw, when its size is known. It then hands the ad view and
 * the measured width to AdMobBannerAd.setupAdView.
 */
package com.transsion.gamead.impl.admob;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdView;

/** Sets the banner up on its container's first pre-draw, when the container has been measured. */
final class BannerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final AdMobBannerAd owner;
    private final ViewGroup container;
    private final AdView adView;

    BannerPreDrawListener(AdMobBannerAd owner, ViewGroup container, AdView adView) {
        this.owner = owner;
        this.container = container;
        this.adView = adView;
    }

    @Override
    public boolean onPreDraw() {
        // The listener removes itself first so setup runs only once, even if more frames follow.
        container.getViewTreeObserver().removeOnPreDrawListener(this);
        owner.setupAdView(adView, container, container.getMeasuredWidth());
        // Returning true lets the frame draw.
        return true;
    }
}
