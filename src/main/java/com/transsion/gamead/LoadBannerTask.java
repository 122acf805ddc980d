package com.transsion.gamead;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Loads the activity's banner, on the main thread, and tells the load listener how it ended. A
 * banner shows as soon as it has loaded, so its impression is the load listener's onAdLoaded.
 */
final class LoadBannerTask implements Runnable {
    private final GameAdManager manager;
    private final Activity activity;
    private final ViewGroup.LayoutParams lp;
    private final GameAdLoadListener listener;

    LoadBannerTask(GameAdManager manager, Activity activity, ViewGroup.LayoutParams lp,
                   GameAdLoadListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.lp = lp;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The caller's load listener hears only failures and impressions. The banner's close and
        // open events are dropped, because a load listener has no calls for them.
        manager.showBanner(activity, lp, new GameAdBannerListener() {
            @Override
            public void onAdFailedToLoad(int code, String message) {
                listener.onAdFailedToLoad(code, message);
            }

            @Override
            public void onAdImpression() {
                listener.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }
}
