/*
 * Routes game ad calls for banner, native, interstitial, reward and float ads to the objects
 * AdFactory hands out, cast to their AdMob types. Every entry point first checks the global
 * adSwitchEnabled flag. Most do this through a reject helper that reports error code -4 with
 * "switch disabled" to any listener it is given, on the main thread, and returns true so the
 * caller stops. showNativeAd checks the flag itself and returns silently. Banner, float and native
 * view work runs on the main thread, posted through AdInitializer's mainHandler when called from
 * elsewhere. Interstitial and reward loads run on SingleThreadPoolUtil's worker thread.
 */
package com.transsion.gamead;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.transsion.gamead.impl.admob.AdMobBannerAd;
import com.transsion.gamead.impl.admob.AdMobInterstitialAd;
import com.transsion.gamead.impl.admob.AdMobNativeAd;
import com.transsion.gamead.impl.admob.AdMobRewardAd;
import com.transsion.gamead.proguard.AdShowController;
import com.transsion.gamecore.util.GameSDKUtils;
import com.transsion.gamecore.util.SingleThreadPoolUtil;

@SuppressWarnings({"WeakerAccess"})
public final class GameAdManager{
    // Receives the shared manager from provideInstance.
    static interface InstanceConsumer {
        void accept(GameAdManager manager);
    }
    // The one shared manager, created on first need by provideInstance or showNativeAd; volatile
    // makes the stored reference visible to every thread.
    private static volatile GameAdManager instance;


    // Creates the manager on the first call, then passes the stored instance to the consumer.
    static void provideInstance(InstanceConsumer consumer) {
        if (instance == null) {
            instance = new GameAdManager();
        }
        consumer.accept(instance);
    }

    // Despite the name, destroyBannerInternal tears down the native ad from AdFactory, not the
    // AdMob banner view, and it does so only on the main thread.
    public void destroyBanner() {
        if (isMainThread()) {
            destroyBannerInternal(this);
        } else {
            AdInitializer.get().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    destroyBannerInternal(GameAdManager.this);
                }
            });
        }
    }

    // When the switch is off this returns without calling listener, where the show paths report
    // -4; the native ad is then shown on the calling thread with no main-thread hop.
    public void showNativeAd(GameNativeAdView parent, GameNativeAdViewBinder viewBinder, GameAdShowListener listener) {
        if (!AdInitializer.get().adSwitchEnabled) {
            return;
        }
        // Only ensures the shared field is set; the native ad itself comes from AdFactory, not
        // from this instance.
        if (instance == null) {
            instance = new GameAdManager();
        }
        ((AdMobNativeAd)AdFactory.getNativeAd()).showNativeAd(parent, viewBinder, listener);
    }

    // Destroys the AdMob banner that AdFactory holds for this activity, hopping to the main thread
    // when needed.
    void destroyBannerFor(final Activity activity) {
        if (isMainThread()) {
            destroyBannerForActivity(this, activity);
        } else {
            AdInitializer.get().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    destroyBannerForActivity(GameAdManager.this, activity);
                }
            });
        }
    }

    // Uses the float helper, so a disabled switch reports -4 through listener.onAdFailedToLoad;
    // otherwise LoadBannerTask is queued on the single worker thread.
    void loadBannerAd(Activity activity, ViewGroup.LayoutParams lp, GameAdLoadListener listener) {
        if (rejectFloatIfDisabled(listener, null)) return;
        Runnable load = new LoadBannerTask(this, activity, lp, listener);
        SingleThreadPoolUtil.execute(load);
    }

    // Same main-thread check as isMainThread, written inline; the disabled check happens later in
    // showBannerAdInternal, once on the main thread.
    void showBanner(final Activity activity, final ViewGroup.LayoutParams lp,
                           final GameAdBannerListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            showBannerAdInternal(this, activity, lp, listener);
        } else {
            AdInitializer.get().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showBannerAdInternal(GameAdManager.this, activity, lp, listener);
                }
            });
        }
    }

    // The switch is checked on the caller's thread before queuing; the interstitial load itself
    // runs on the worker thread.
    void loadAd(final Activity context,final GameAdLoadListener listener) {
        if (rejectIfDisabled(listener, null)) return;
        SingleThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                ((AdMobInterstitialAd) AdFactory.getInterstitialAd(context)).load(listener);
            }
        });
    }

    // Non-float variant: showAdInternal calls controller.showAd rather than showFloatAd.
    void showAd(Activity context, ViewGroup.LayoutParams lp, GameAdShowListener listener) {
        showAdOnMainThread(context, lp, listener, false);
    }

    // Runs on the caller's thread; only the disabled-switch callback is moved to the main thread.
    void showRewardAd(Activity context, GameAdRewardShowListener callback) {
        if (rejectRewardIfDisabled(null, callback)) return;
        AdMobRewardAd rewardAd = (AdMobRewardAd) AdFactory.getRewardAd(context);
        rewardAd.show(callback);
    }

    // Like showRewardAd, the show itself is not moved to the main thread.
    void showInterstitialAd(final Activity activity, final GameAdShowListener callback) {
        if (rejectIfDisabled(null, callback)) return;
        AdMobInterstitialAd interstitialAd =
                (AdMobInterstitialAd) AdFactory.getInterstitialAd(activity);
        interstitialAd.show(callback);
    }

    void showFloatAd(Activity context, ViewGroup.LayoutParams lp, GameAdShowListener listener) {
        showAdOnMainThread(context, lp, listener, true);
    }


    // Preloads the reward ad, not the interstitial, on the worker thread; the reward helper
    // handles a disabled switch.
    void preloadAd(final Activity activity, final GameAdLoadListener listener) {
        if (rejectRewardIfDisabled(listener, null)) return;
        SingleThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                ((AdMobRewardAd) AdFactory.getRewardAd(activity)).load(listener);
            }
        });
    }

    // A disabled switch reports onShowFailed(-4) to callback instead of dismissing.
    void dismissRewardAd(final Activity activity, final GameAdRewardShowListener callback) {
        if (rejectRewardIfDisabled(null, callback)) return;
        AdMobRewardAd rewardAd = (AdMobRewardAd) AdFactory.getRewardAd(activity);
        rewardAd.dismiss(callback);
    }
    // Interstitial counterpart of dismissRewardAd.
    void dismissInterstitialAd(final Activity context, final GameAdShowListener callback) {
        if (rejectIfDisabled(null, callback)) return;
        AdMobInterstitialAd interstitialAd =
                (AdMobInterstitialAd) AdFactory.getInterstitialAd(context);
        interstitialAd.dismiss(callback);
    }

    // No listener is passed, so a disabled switch only logs and returns; otherwise the float
    // controller for this activity is hidden on the main thread.
    void hideBannerFor(final Activity context) {
        if (rejectFloatIfDisabled(null, null)) return;
        if (isMainThread()) {
            AdShowController controller = AdFactory.getFloatAd(context, null);
            controller.hideAd();
        } else {
            AdInitializer.get().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AdShowController controller = AdFactory.getFloatAd(context, null);
                    controller.hideAd();
                }
            });
        }
    }

    // The flag is read here, when the work actually runs, so a posted call sees its value at
    // execution time rather than when it was queued.
    static void showAdInternal(GameAdManager self, Activity activity ,
                                       ViewGroup.LayoutParams lp, GameAdShowListener listener,
                                       boolean floatAdType) {
        if (rejectFloatIfDisabled(null, listener)) return;
        AdShowController controller = AdFactory.getFloatAd(activity, lp);
        if (floatAdType){
            controller.showFloatAd(listener);
        }else {
            controller.showAd(listener);
        }
    }

    // Shared by showAd and showFloatAd; floatAdType selects the controller method.
    private void showAdOnMainThread(
            final Activity activity, final ViewGroup.LayoutParams lp,
            final GameAdShowListener listener, final boolean floatAdType) {
        if (isMainThread()) {
            showAdInternal(this, activity, lp, listener, floatAdType);
        } else {
            AdInitializer.get().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showAdInternal(GameAdManager.this, activity, lp, listener, floatAdType);
                }
            });
        }
    }

    // Main-thread only; a disabled switch logs and stops with no callback.
    static void destroyBannerInternal(GameAdManager self) {
        if (rejectBannerIfDisabled(null)) return;
        AdMobNativeAd nativeAd = (AdMobNativeAd) AdFactory.getNativeAd();
        nativeAd.destroyNativeAd();
    }

    // Passing null layout params fetches the activity's banner for destruction.
    static void destroyBannerForActivity(GameAdManager self, final Activity activity) {
        if (rejectBannerIfDisabled(null)) return;
        AdMobBannerAd bannerAd = (AdMobBannerAd) AdFactory.getBannerAd(activity, null);
        bannerAd.destroyAd();
    }

    // Error -4 reaches listener through rejectBannerIfDisabled before AdFactory is asked for a
    // banner.
    static void showBannerAdInternal(GameAdManager self, final Activity activity,
                                             final ViewGroup.LayoutParams lp,
                                             final GameAdBannerListener listener) {
        if (rejectBannerIfDisabled(listener)) return;
        AdMobBannerAd bannerAd = (AdMobBannerAd) AdFactory.getBannerAd(activity, lp);
        bannerAd.showWithListener(listener);
    }

    // Private, so instances come only from provideInstance or showNativeAd.
    private GameAdManager() {
    }

    // Calls callback directly on the current thread; all three callers reach it on the main
    // thread.
    private static boolean rejectBannerIfDisabled(GameAdBannerListener callback) {
        if (!AdInitializer.get().adSwitchEnabled) {
            GameSDKUtils.LOG.w("bannerDoUnavailableCallback()-> total switch is disabled");
            if (callback != null) {
                callback.onAdFailedToLoad(-4,
                        "switch disabled");
            }
            return true;
        }
        return false;
    }

    // With both listeners null it only logs. Otherwise each non-null one gets -4, load listener
    // first, directly when already on the main thread, else posted to mainHandler.
    private static boolean rejectRewardIfDisabled(final GameAdLoadListener loadListener,
                                           final GameAdRewardShowListener callback) {
        if (!AdInitializer.get().adSwitchEnabled) {
            GameSDKUtils.LOG.w("gameRewardDoUnavailableCallback()-> total switch is disabled");
            if (loadListener == null && callback == null) return true;
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                if (loadListener != null) {
                    loadListener.onAdFailedToLoad(-4,
                            "switch disabled");
                }
                if (callback != null) {
                    callback.onShowFailed(-4,
                            "switch disabled");
                }
            } else {
                AdInitializer.get().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadListener != null) {
                            loadListener.onAdFailedToLoad(-4,
                                    "switch disabled");
                        }
                        if (callback != null) {
                            callback.onShowFailed(-4,
                                    "switch disabled");
                        }
                    }
                });
            }
            return true;
        }
        return false;
    }

    // Same as the reward helper, but the show listener is notified before the load listener.
    private static boolean rejectFloatIfDisabled(final GameAdLoadListener loadListener,
                                           final GameAdShowListener showListener) {
        if (!AdInitializer.get().adSwitchEnabled) {
            GameSDKUtils.LOG.w("gameFloatDoUnavailableCallback()-> total switch is disabled");
            if (showListener == null && loadListener == null) return true;
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                if (showListener != null) {
                    showListener.onShowFailed(-4,
                            "switch disabled");
                }
                if (loadListener != null) {
                    loadListener.onAdFailedToLoad(-4,
                            "switch disabled");
                }
            } else {
                AdInitializer.get().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (showListener != null) {
                            showListener.onShowFailed(-4,
                                    "switch disabled");
                        }
                        if (loadListener != null) {
                            loadListener.onAdFailedToLoad(-4,
                                    "switch disabled");
                        }
                    }
                });
            }
            return true;
        }
        return false;
    }

    private static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    // Same pattern as the reward helper, but it does not log.
    private static boolean rejectIfDisabled(final GameAdLoadListener loadListener,
                                     final GameAdShowListener callback) {
        if (!AdInitializer.get().adSwitchEnabled) {
            if (loadListener == null && callback == null) return true;
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                if (loadListener != null) {
                    loadListener.onAdFailedToLoad(-4,
                            "switch disabled");
                }
                if (callback != null) {
                    callback.onShowFailed(-4,
                            "switch disabled");
                }
            } else {
                AdInitializer.get().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadListener != null) {
                            loadListener.onAdFailedToLoad(-4,
                                    "switch disabled");
                        }
                        if (callback != null) {
                            callback.onShowFailed(-4,
                                    "switch disabled");
                        }
                    }
                });
            }
            return true;
        }
        return false;
    }
}
