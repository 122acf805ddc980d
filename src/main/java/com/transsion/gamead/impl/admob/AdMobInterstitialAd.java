/*
 * Interstitial form of the full-screen cycle. The place id comes from the meta-data at
 * construction. requestAd loads through the application context and routes both results into the
 * shared onLoaded and onLoadFailed. present shows on the activity that AdFactory last set.
 */
package com.transsion.gamead.impl.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.transsion.gamead.AdConfig;
import com.transsion.gamead.AdInitializer;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.proguard.InterstitialAdProvider;

public class AdMobInterstitialAd extends AdMobFullScreenAd<InterstitialAd> implements InterstitialAdProvider {
    public AdMobInterstitialAd() {
        super("GameInterstitialAd", AdConfig.getInterstitialPlaceId());
    }

    @Override
    protected void requestAd() {
        // The load uses the application rather than an activity, so it doesn't depend on which
        // activity is current. Only the show needs one.
        InterstitialAd.load(AdInitializer.get().application, placeId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        onLoaded(ad);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        onLoadFailed(loadAdError);
                    }
                });
    }

    @Override
    protected void present(InterstitialAd ad, FullScreenContentCallback callback,
                           GameAdShowListener listener) {
        // The callback is attached before show, so the show, click and dismiss events reach the
        // stats and the listener.
        ad.setFullScreenContentCallback(callback);
        ad.show(activity);
    }
}
