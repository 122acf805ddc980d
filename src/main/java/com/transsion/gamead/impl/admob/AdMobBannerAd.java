/*
 * Shows an AdMob anchored adaptive banner inside a container view of an activity and forwards its
 * events to a GameAdBannerListener and to AdPlacementStats. BannerAdBuilder finds or creates the
 * container. The constructor checks place id and activity and stores an error code rather than
 * throwing. showWithListener then drives showBanner. adSetupState goes 0 (idle) to 1 (view
 * created, waiting for a width) to 2 (request sent), and destroyAd resets it to 0. When the
 * container has no measured width yet, setup is deferred to a BannerPreDrawListener on its view
 * tree.
 */
package com.transsion.gamead.impl.admob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.transsion.gamead.AdConfig;
import com.transsion.gamead.AdInitializer;
import com.transsion.gamead.GameAdBannerListener;
import com.transsion.gamead.R;
import com.transsion.gamead.proguard.AdPlacementStats;
import com.transsion.gamead.proguard.BannerAdApi;
import com.transsion.gamead.proguard.BaseAdController;
import com.transsion.gamecore.util.GameSDKUtils;

/**
 * pendingListener and showPending come from BaseAdController; this class stores the listener there
 * so showPending can replay a show.
 */
public class AdMobBannerAd extends BaseAdController implements BannerAdApi {
    public static class BannerAdBuilder {
        private final ViewGroup container;
        private final Activity activity;

        public AdMobBannerAd build() {
            return new AdMobBannerAd(this);
        }

        /**
         * An existing ViewGroup with id banner_ad_container is reused. If no such view exists and
         * params are given, a new FrameLayout is added to the activity. Otherwise, with no params
         * or a non-ViewGroup holding that id, container stays null, which the constructor turns
         * into error -1.
         */
        public BannerAdBuilder(Activity contextActivity, ViewGroup.LayoutParams params) {
            activity = contextActivity;
            if (contextActivity == null){
                container = null;
                return;
            }
            View ads = contextActivity.findViewById(R.id.banner_ad_container);
            ViewGroup containerV;
            if (ads instanceof ViewGroup){
                containerV = (ViewGroup) ads;
            }
            else if (ads==null && params!=null){
                containerV = createContainer(contextActivity,params);
            }else {
                containerV = null;
            }
            container = containerV;
        }

    }

    private static class BannerAdListener extends AdListener {
        AdMobBannerAd owner;
        AdPlacementStats stats;

        private BannerAdListener(AdMobBannerAd adMobBannerAd,AdPlacementStats stat) {
            this.owner=adMobBannerAd;
            this.stats = stat;
        }

        @Override
        public void onAdLoaded() {
            GameSDKUtils.LOG.d("Banner AD onAdLoaded");
            // Reports the load to stats before notifying through BaseAdController's notifyLoaded.
            stats.loadEvent(true).report();
            owner.notifyLoaded();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            GameSDKUtils.LOG.d("Banner AD onAdFailedToLoad-> reason = " +
                    loadAdError.toString());
            stats.loadEvent(false).report();
            // Forwards AdMob's own error code and message, not the -1/-2 codes used here.
            owner.notifyLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
        }

        @Override
        public void onAdImpression() {
            GameSDKUtils.LOG.d("Banner AD onAdImpression");
            stats.showEvent(true).report();
            // listener is null when showWithListener was given no callback.
            if (owner.listener !=null){
                owner.listener.onAdImpression();
            }
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            // Clicks are only counted in stats, not forwarded to the listener.
            stats.clickEvent().report();
        }

        @Override
        public void onAdClosed() {
            GameSDKUtils.LOG.d("Banner AD onAdClosed");
            stats.closeEvent().report();
            if (owner.listener !=null){
                owner.listener.onAdClosed();
            }
        }

        @Override
        public void onAdOpened() {
            GameSDKUtils.LOG.d("Banner AD onAdOpened");
            if (owner.listener !=null){
                owner.listener.onAdOpened();
            }
        }
    }

    /**
     * The id lets later builders for the same activity find and reuse this container instead of
     * adding another.
     */
    static ViewGroup createContainer(Activity activity,ViewGroup.LayoutParams params) {
        ViewGroup container = new FrameLayout(activity);
        container.setId(R.id.banner_ad_container);
        activity.addContentView(container,params);
        return container;
    }

    /**
     * Read once when the class loads, so later log-level changes have no effect here.
     */
    static final boolean logEnabled = Log.isLoggable("GameBannerAd", Log.VERBOSE);

    private final ViewGroup container;
    private AdView adView;
    private final BannerAdListener adListener;
    private GameAdBannerListener listener;

    /**
     * 0 idle, 1 AdView created and waiting for setupAdView, 2 request sent; showBanner acts only
     * in state 0.
     */
    private int adSetupState = 0;
    private final String placeId = AdConfig.getBannerPlaceId();
    private AdPlacementStats stats = new AdPlacementStats(placeId);

    /**
     * Non-null marks an unusable instance whose adListener and container are null; showBanner and
     * destroyAd check it first.
     */
    private final Integer errorCode;
    private String errorMessage;
    /**
     * A null or blank place id gives -2 whatever the activity. Otherwise a missing container or
     * activity, or a destroyed activity, gives -1.
     */
    private AdMobBannerAd(BannerAdBuilder builder) {
        super("GameBannerAd");
        ViewGroup container = builder.container;
        Activity activity = builder.activity;
        Integer errorCode = null;
        String errMsg = "";
        if (placeId !=null &&placeId.trim().length()!=0) {
            if (container == null || activity == null || activity.isDestroyed()){
                errorCode = -1;
                errMsg = "activity is null or destroyed";
            }
        }else{
            errorCode = -2;
            errMsg = "no place id.";
        }
        if (errorCode !=null){
            this.errorCode=errorCode;
            this.errorMessage=errMsg;
            this.adListener=null;
            this.container=null;
        }
        else {
            this.errorCode=null;
            this.adListener=new BannerAdListener(this,stats);
            this.container=container;
        }
    }

    /**
     * Converts the container's pixel width to dp with the display density, then asks for the
     * anchored adaptive size for the current orientation. For example 1080 px at density 2.75
     * gives (int) 392.7 = 392 dp. Only state 1 proceeds, so a call after destroyAd (state 0) or a
     * second call (state 2) does nothing.
     */
    final void setupAdView(AdView adView, ViewGroup parent, int refWidth) {
        if (adSetupState != 1) {
            if (logEnabled) {
                Log.v("GameBannerAd", "setupAdView()-> adSetupState = " + adSetupState +
                        " ad may be has closed");
            }
            return;
        }
        Context context = AdInitializer.get().application;
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int adWidth = (int) (refWidth / outMetrics.density);
        if (logEnabled) {
            Log.v("GameBannerAd", "setupAdView()-> size = "+refWidth+" , formatSize = "+adWidth);
        }
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(parent.getContext(), adWidth);
        adView.setAdSize(adSize);
        // Full container width; height follows the adaptive banner size set above.
        adView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(adView);
        AdRequest request = new AdRequest.Builder().build();
        if (logEnabled) {
            Log.v("GameBannerAd", "setupAdView()-> isTestDevice = "+request.isTestDevice(context));
        }
        adView.loadAd(request);
        // Moving to 2 makes a later deferred call return at the state check.
        adSetupState =2;
    }

    /**
     * Error instances report their stored code and message to callback. A healthy instance shows
     * only in state 0; in states 1 and 2 the call returns with no callback.
     */
    private void showBanner(GameAdBannerListener callback){
        Integer errorCode = this.errorCode;
        boolean doShow = false;
        if (errorCode !=null) {
            if (callback !=null) {
                callback.onAdFailedToLoad(errorCode, errorMessage);
            }
        }
        else if (adSetupState ==0){
            doShow=true;
        }
        if (!doShow ){
            return;
        }
        GameSDKUtils.LOG.d("Banner AD begin show");
        // Set before the view exists, so a repeat call during setup is ignored.
        adSetupState =1;
        ViewGroup container = this.container;
        // Removes any AdView with id banner_ad already in this container, clearing its id and
        // listener before destroy so its events no longer reach stats.
        View child = container.findViewById(R.id.banner_ad);
        if (child instanceof AdView) {
            AdView adView = (AdView) child;
            container.removeView(adView);
            adView.setId(0);
            adView.setAdListener(null);
            adView.destroy();
        }
        Application context = AdInitializer.get().application;
        AdView adView = new AdView(context);
        adView.setId(R.id.banner_ad);
        adView.setAdUnitId(placeId);
        adView.setAdListener(adListener);
        if (logEnabled) {
            Log.v("GameBannerAd", "createAdView()-> adUnitId = "+placeId);
        }
        this.adView = adView;
        // Zero before the container's first layout, which is why setup may be deferred.
        int adWidth = container.getMeasuredWidth();
        if (adWidth>0){
            setupAdView(adView, container,adWidth);
        }
        else {
            // Container not measured yet: set up the ad view once it is about to draw.
            ViewTreeObserver observer = container.getViewTreeObserver();
            observer.addOnPreDrawListener(new BannerPreDrawListener(this,container,adView));
        }
    }

    /**
     * Reports a request event on every call, even when showBanner then ignores it because a banner
     * is already set up.
     */
    public void showWithListener(GameAdBannerListener callback) {
        this.listener= callback;
        this.pendingListener=callback;
        stats.requestEvent().report();
        showBanner(this.listener);
    }

    /**
     * Replays showBanner with the listener saved by the last showWithListener.
     */
    @Override
    protected void showPending() {
        showBanner((GameAdBannerListener) pendingListener);
    }

    /**
     * Returns early for error instances and when no view was ever created.
     */
    public void destroyAd() {
        if (errorCode !=null) return;
        AdView adView = this.adView;
        if (adView == null) return;
        // Resetting to 0 both lets showBanner build a new view and makes a still-pending
        // setupAdView return early.
        adSetupState =0;
        this.adView = null;
        container.removeView(adView);
        adView.setId(0);
        adView.setAdListener(null);
        adView.destroy();
    }
}
