/*
 * Loads a native ad on each showNativeAd call and writes its headline, body and call to action
 * into the game's TextViews, found through the binder's ids. It then registers them on a
 * NativeAdView added to the parent. At most one ad is kept: each arrival first destroys the
 * previous ad and removes its view. The listener hears onShow once the views are filled, or
 * onShowFailed with the load error. A blank place id fails with -2 before any request.
 */
package com.transsion.gamead.impl.admob;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.transsion.gamead.AdConfig;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.GameNativeAdView;
import com.transsion.gamead.GameNativeAdViewBinder;
import com.transsion.gamecore.util.GameSDKUtils;

/** The process's native ad, written into the game's own views. Main thread only. */
public class AdMobNativeAd {
    /**
     * The place id is read once, when AdFactory first builds the process's instance.
     */
    private final String placeId = AdConfig.getNativePlaceId();
    private NativeAd nativeAd;
    private NativeAdView nativeAdView;

    public void showNativeAd(final GameNativeAdView parent, final GameNativeAdViewBinder binder,
                             final GameAdShowListener listener) {
        if (placeId == null || placeId.trim().length() == 0) {
            listener.onShowFailed(-2, "no place id.");
            return;
        }
        // A new loader is built on each call, using the parent view's context.
        AdLoader adLoader = new AdLoader.Builder(parent.getContext(), placeId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        GameSDKUtils.LOG.d("Native AD onAdLoaded");
                        // The previous ad and its view are dropped before the new texts overwrite
                        // the shared TextViews.
                        destroyNativeAd();
                        TextView title = parent.findViewById(binder.titleId);
                        TextView body = parent.findViewById(binder.bodyId);
                        TextView callToAction = parent.findViewById(binder.callToActionId);
                        title.setText(ad.getHeadline());
                        body.setText(ad.getBody());
                        callToAction.setText(ad.getCallToAction());
                        NativeAdView adView = new NativeAdView(parent.getContext());
                        // Registering the game's TextViews as the asset views tells the SDK which
                        // views carry the headline, body and call to action. setNativeAd comes
                        // after, once the views are set.
                        adView.setHeadlineView(title);
                        adView.setBodyView(body);
                        adView.setCallToActionView(callToAction);
                        adView.setNativeAd(ad);
                        parent.addView(adView);
                        // Both are stored so that destroyNativeAd can release the ad and detach
                        // its view later.
                        nativeAd = ad;
                        nativeAdView = adView;
                        listener.onShow();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        listener.onShowFailed(loadAdError.getCode(), loadAdError.getMessage());
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void destroyNativeAd() {
        // With no ad shown this does nothing. Clearing both fields afterwards makes a repeat call
        // return here.
        if (nativeAd == null) {
            return;
        }
        nativeAd.destroy();
        ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
        nativeAd = null;
        nativeAdView = null;
    }
}
