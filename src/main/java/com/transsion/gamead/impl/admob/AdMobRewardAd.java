/*
 * Rewarded form of the full-screen cycle. It loads like the interstitial, through the application
 * context into onLoaded and onLoadFailed. It presents with an extra earned-reward listener, so
 * besides onShow, onShowFailed and onClose from the shared callback, the caller hears onRewarded.
 */
package com.transsion.gamead.impl.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.transsion.gamead.AdConfig;
import com.transsion.gamead.AdInitializer;
import com.transsion.gamead.GameAdRewardShowListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.proguard.RewardAdProvider;
import com.transsion.gamecore.util.GameSDKUtils;

public class AdMobRewardAd extends AdMobFullScreenAd<RewardedAd> implements RewardAdProvider {
    public AdMobRewardAd() {
        super("GameRewardAd", AdConfig.getRewardPlaceId());
    }

    @Override
    protected void requestAd() {
        // A rewarded load uses the same request path as the interstitial, and only the ad type
        // differs.
        RewardedAd.load(AdInitializer.get().application, placeId, new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        onLoaded(ad);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        onLoadFailed(loadAdError);
                    }
                });
    }

    // The listener of a reward show is a GameAdRewardShowListener (GameAdManager.showRewardAd).
    @Override
    protected void present(RewardedAd ad, FullScreenContentCallback callback,
                           final GameAdShowListener listener) {
        ad.setFullScreenContentCallback(callback);
        // The reward arrives through this listener and not through the content callback. It is the
        // only path to onRewarded.
        ad.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                GameSDKUtils.LOG.d("Reward AD onUserEarnedReward");
                ((GameAdRewardShowListener) listener).onRewarded();
            }
        });
    }
}
