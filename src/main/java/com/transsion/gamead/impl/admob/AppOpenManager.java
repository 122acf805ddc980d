package com.transsion.gamead.impl.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.transsion.gamead.AdInitializer;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.proguard.AdPlacementStats;
import com.transsion.gamecore.util.GameSDKUtils;

import java.util.Date;

/**
 * Registers itself for activity callbacks and the process lifecycle in its constructor. Each time
 * the app returns to the foreground it tries to show an app-open ad, and loads one if none is
 * usable.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks,
        LifecycleObserver {

    private static final String LOG_TAG = "AppOpenManager";

    /**
     * Static, so the "already showing" state is shared by every instance in the process.
     */
    private static boolean isShowing = false;

    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    AdPlacementStats stats;
    private Application application;
    private String adUnitId;
    private Activity currentActivity;
    private long loadTime = 0;
    GameAdLoadListener listener;
    /**
     * A load that finishes within this many seconds of the last foreground start is shown at once.
     * For example, 5 means a load completing 3000 ms after onStart shows, but one at 6000 ms
     * waits. 0 disables this.
     */
    int minIntervalSeconds = 0;
    long lastStartTime = 0;
    boolean isLoading = false;

    /**
     * AdInitializer's application must already be set, or registerActivityLifecycleCallbacks
     * throws NullPointerException.
     */
    public AppOpenManager(String adUnitId,AdPlacementStats stats) {
        this.stats = stats;
        this.adUnitId = adUnitId;
        this.application = AdInitializer.get().application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }

    /** LifecycleObserver methods */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Recorded before showAd, so a load started by that call is measured against this start.
        lastStartTime = System.currentTimeMillis();
        showAd();
        Log.d(LOG_TAG, "onStart");
    }

    /**
     * A no-op while a usable ad exists or a load is in flight. Either load callback clears
     * isLoading, which allows the next request.
     */
    public void loadAd() {
        if (isAdAvailable()) return;
        if (!isLoading) {
            isLoading  = true;
            // Do not load ad if there is an unused ad or one is already loading.
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        /**
                         * Called when an app open ad has loaded.
                         *
                         * @param ad the loaded app open ad.
                         */
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            // Called when an app open ad has loaded.
                            isLoading = false;
                            appOpenAd = ad;
                            loadTime = (new Date()).getTime();
                            GameSDKUtils.LOG.d("AppOpen AD onAdLoaded.");
                            stats.loadEvent(true).report();
                            if (listener!=null) {
                                listener.onAdLoaded();
                            }

                            long now = System.currentTimeMillis();
                            // The late show runs only inside the window. minIntervalSeconds is
                            // then zeroed, so the immediate show happens at most once until it is
                            // set again.
                            if (now - lastStartTime < minIntervalSeconds*1000L){
                                showAd();
                                minIntervalSeconds = 0;
                            }
                        }

                        /**
                         * Called when an app open ad has failed to load.
                         *
                         * @param loadAdError the error.
                         */
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Called when an app open ad has failed to load.
                            isLoading = false;
                            GameSDKUtils.LOG.d("AppOpen AD onAdFailedToLoad. "+
                                    loadAdError.getCode()+";"+loadAdError.getMessage());
                            stats.loadEvent(false).report();
                            if (listener != null) {
                                listener.onAdFailedToLoad(
                                        loadAdError.getCode(),loadAdError.getMessage());
                            }
                        }
                    };
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(application, adUnitId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // An ad older than 4 hours counts as unavailable, even though it is still referenced.
        return this.appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public void showAd() {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowing || !isAdAvailable()) {
            Log.d(LOG_TAG, "Can not show ad.");
            loadAd();
            return;
        }
        Log.d(LOG_TAG, "Will show ad.");
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        isShowing = false;
                        loadAd();
                        stats.closeEvent().report();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        stats.showEvent(false).report();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Set only once the ad is actually on screen. A failed show leaves
                        // isShowing false, so later shows are not blocked.
                        isShowing = true;
                        stats.showEvent(true).report();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        stats.clickEvent().report();
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // Shows on the most recently started or resumed activity. This is null after that activity
        // is destroyed until another one starts.
        appOpenAd.show(currentActivity);
    }

    /** Check if ad was loaded less than n hours ago. */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        // For example, 4 hours is 3,600,000 × 4 = 14,400,000 ms.
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** ActivityLifecycleCallback methods */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference only when the current activity itself is destroyed.
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }
}
