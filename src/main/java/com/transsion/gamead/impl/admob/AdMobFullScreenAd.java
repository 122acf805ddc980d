/*
 * Runs the shared load and show cycle of full-screen ads. At most one loaded ad is held, and at
 * most one request is in flight. load, posted to the main thread, either answers at once from a
 * held ad or records its listener and requests. show either presents the held ad or parks its
 * listener as pending and requests, and BaseAdController.notifyLoaded later replays that show
 * through showPending. Subclasses supply requestAd, which must end in onLoaded or onLoadFailed,
 * and present. Each loaded ad is shown once.
 */
package com.transsion.gamead.impl.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.transsion.gamead.AdInitializer;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.proguard.AdPlacementStats;
import com.transsion.gamead.proguard.BaseAdController;
import com.transsion.gamecore.util.GameSDKUtils;

/** Load, show and dismiss of a full-screen ad. A show with no ad loaded waits for a load. */
public abstract class AdMobFullScreenAd<T> extends BaseAdController {
    /** Set by AdFactory. */
    public Activity activity;
    protected final String placeId;
    protected final AdPlacementStats stats;
    private T ad;
    /**
     * The flag is set by requestIfIdle and cleared on either outcome, and it keeps a second
     * request from starting.
     */
    private boolean loading;

    protected AdMobFullScreenAd(String tag, String placeId) {
        super(tag);
        this.placeId = placeId;
        this.stats = new AdPlacementStats(placeId);
    }

    /** The ad network's load, ending in onLoaded or onLoadFailed. */
    protected abstract void requestAd();

    protected abstract void present(T ad, FullScreenContentCallback callback,
                                    GameAdShowListener listener);

    // The ad network is called on the main thread.
    public void load(final GameAdLoadListener listener) {
        AdInitializer.get().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A held ad answers the load at once, with no network request and no stats event.
                if (ad != null) {
                    listener.onAdLoaded();
                    return;
                }
                // This replaces any earlier load listener, so only the latest caller hears the
                // outcome.
                loadListener = listener;
                requestIfIdle();
            }
        });
    }

    public void show(final GameAdShowListener listener) {
        T shown = ad;
        if (shown == null) {
            // A later show with no ad replaces the waiting listener, so only the last caller is
            // answered.
            pendingListener = listener;
            requestIfIdle();
            return;
        }
        // The ad is cleared before presenting so it is used once. The next show or load starts a
        // new request.
        ad = null;
        GameSDKUtils.LOG.d(tag + " begin show");
        present(shown, new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                stats.showEvent(true).report();
                listener.onShow();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                stats.showEvent(false).report();
                listener.onShowFailed(adError.getCode(), adError.getMessage());
            }

            @Override
            public void onAdClicked() {
                stats.clickEvent().report();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                GameSDKUtils.LOG.d(tag + " closed");
                stats.closeEvent().report();
                listener.onClose();
            }
        }, listener);
    }

    @Override
    protected void showPending() {
        // Only show sets pendingListener in this class, so it holds a GameAdShowListener here.
        GameAdShowListener listener = (GameAdShowListener) pendingListener;
        pendingListener = null;
        // notifyLoaded has just stored the ad, so this show presents it rather than waiting again.
        show(listener);
    }

    public void dismiss(GameAdShowListener listener) {
        // Dismissing drops the held ad and any waiting show, then reports the close directly. A
        // request in flight still completes, and its ad is held.
        ad = null;
        pendingListener = null;
        listener.onClose();
    }

    protected void onLoaded(T ad) {
        this.ad = ad;
        // loading is cleared before the listeners are told, so their callbacks can start a fresh
        // request.
        loading = false;
        stats.loadEvent(true).report();
        notifyLoaded();
    }

    protected void onLoadFailed(LoadAdError loadAdError) {
        loading = false;
        stats.loadEvent(false).report();
        notifyLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
    }

    private void requestIfIdle() {
        // A blank or missing place id fails at once with -2 to both the load listener and any
        // waiting show. No request is sent, and loading stays false.
        if (placeId == null || placeId.trim().length() == 0) {
            notifyLoadFailed(-2, "no place id.");
            return;
        }
        // While a load is in flight, a new caller just waits on it. For example, two shows in a
        // row send one request.
        if (loading) {
            return;
        }
        loading = true;
        stats.requestEvent().report();
        requestAd();
    }
}
