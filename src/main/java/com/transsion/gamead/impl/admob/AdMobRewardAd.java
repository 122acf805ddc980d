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

public class AdMobRewardAd extends AdMobFullScreenAd implements RewardAdProvider {
    private RewardedAd rewardedAd;

    public AdMobRewardAd() {
        super("GameRewardAd", AdConfig.getRewardPlaceId());
    }

    @Override
    protected void requestAd() {
        RewardedAd.load(AdInitializer.get().application, placeId, new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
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
        return rewardedAd != null;
    }

    // The listener of a reward show is a GameAdRewardShowListener (GameAdManager.showRewardAd).
    @Override
    protected void present(FullScreenContentCallback callback, final GameAdShowListener listener) {
        RewardedAd ad = rewardedAd;
        rewardedAd = null;
        ad.setFullScreenContentCallback(callback);
        ad.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                GameSDKUtils.LOG.d("Reward AD onUserEarnedReward");
                ((GameAdRewardShowListener) listener).onRewarded();
            }
        });
    }

    @Override
    protected void drop() {
        rewardedAd = null;
    }
}
