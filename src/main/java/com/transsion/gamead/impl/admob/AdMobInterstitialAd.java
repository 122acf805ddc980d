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

public class AdMobInterstitialAd extends AdMobFullScreenAd implements InterstitialAdProvider {
    private InterstitialAd interstitialAd;

    public AdMobInterstitialAd() {
        super("GameInterstitialAd", AdConfig.getInterstitialPlaceId());
    }

    @Override
    protected void requestAd() {
        InterstitialAd.load(AdInitializer.get().application, placeId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        onLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        onLoadFailed(loadAdError);
                    }
                });
    }

    @Override
    protected boolean hasAd() {
        return interstitialAd != null;
    }

    @Override
    protected void present(FullScreenContentCallback callback, GameAdShowListener listener) {
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        ad.setFullScreenContentCallback(callback);
        ad.show(activity);
    }

    @Override
    protected void drop() {
        interstitialAd = null;
    }
}
