package com.transsion.gamead;

import android.app.Activity;
import android.view.ViewGroup;

import com.transsion.gamead.impl.admob.AdMobBannerAd;
import com.transsion.gamead.impl.admob.AdMobFloatAd;
import com.transsion.gamead.impl.admob.AdMobInterstitialAd;
import com.transsion.gamead.impl.admob.AdMobNativeAd;
import com.transsion.gamead.impl.admob.AdMobRewardAd;
import com.transsion.gamead.proguard.AdShowController;
import com.transsion.gamead.proguard.BannerAdApi;
import com.transsion.gamead.proguard.InterstitialAdProvider;
import com.transsion.gamead.proguard.RewardAdProvider;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Hands out the ad controllers: the same banner and float ad for the same activity, and one
 * interstitial, one rewarded and one native ad for the process.
 */
final class AdFactory {
    /**
     * Weak keys, so an activity's banner and float ad go away once the activity is no longer
     * reachable.
     */
    private static final Map<Activity, AdMobBannerAd> bannerAds = new WeakHashMap<>();
    private static final Map<Activity, AdShowController> floatAds = new WeakHashMap<>();
    /**
     * Package-visible so tests can reset them. Each keeps the activity of the latest call, so a
     * call with another activity moves the show there.
     */
    static AdMobInterstitialAd interstitialAd;
    static AdMobRewardAd rewardAd;
    static AdMobNativeAd nativeAd;

    // One built with a configuration error (no place id, container or live activity) is not kept.
    static synchronized BannerAdApi getBannerAd(Activity activity, ViewGroup.LayoutParams lp) {
        AdMobBannerAd bannerAd = bannerAds.get(activity);
        if (bannerAd == null) {
            bannerAd = new AdMobBannerAd.BannerAdBuilder(activity, lp).build();
            String placeId = AdConfig.getBannerPlaceId();
            // Not cached when its show cannot work. The next call then builds a new one, which
            // sees a later fix to the manifest or the layout.
            if (placeId != null && placeId.trim().length() != 0 && activity != null
                    && !activity.isDestroyed()
                    && activity.findViewById(R.id.banner_ad_container) instanceof ViewGroup) {
                bannerAds.put(activity, bannerAd);
            }
        }
        return bannerAd;
    }

    // One built without layout params (by a hide) is not kept.
    static synchronized AdShowController getFloatAd(Activity activity, ViewGroup.LayoutParams lp) {
        AdShowController floatAd = floatAds.get(activity);
        if (floatAd == null) {
            floatAd = new AdMobFloatAd(activity, lp);
            // A null lp comes from a hide. Caching that instance would make every later show fail
            // with -1.
            if (lp != null) {
                floatAds.put(activity, floatAd);
            }
        }
        return floatAd;
    }

    static synchronized InterstitialAdProvider getInterstitialAd(Activity activity) {
        if (interstitialAd == null) {
            interstitialAd = new AdMobInterstitialAd();
        }
        // Set on every call: the process's one instance presents on the activity of the latest
        // call.
        interstitialAd.activity = activity;
        return interstitialAd;
    }

    static synchronized RewardAdProvider getRewardAd(Activity activity) {
        if (rewardAd == null) {
            rewardAd = new AdMobRewardAd();
        }
        rewardAd.activity = activity;
        return rewardAd;
    }

    static synchronized AdMobNativeAd getNativeAd() {
        if (nativeAd == null) {
            nativeAd = new AdMobNativeAd();
        }
        return nativeAd;
    }
}
