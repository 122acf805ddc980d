package com.transsion.gamead.proguard;

import com.transsion.gamead.GameAdBannerListener;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamecore.util.GameSDKUtils;

/**
 * The load bookkeeping of every ad format: who waits on the load in flight, and telling them how
 * it ended. Runs on the main thread.
 */
public abstract class BaseAdController {
    protected final String tag;
    /** The listener of a show that waits for the load; showPending() replays that show. */
    protected Object pendingListener;
    /** Told once when the load in flight ends. */
    protected GameAdLoadListener loadListener;

    protected BaseAdController(String tag) {
        this.tag = tag;
    }

    protected abstract void showPending();

    public void notifyLoaded() {
        GameSDKUtils.LOG.d(tag + " loaded");
        // Cleared before the call, so a listener that loads again registers anew instead of being
        // wiped out.
        GameAdLoadListener listener = loadListener;
        loadListener = null;
        if (listener != null) {
            listener.onAdLoaded();
        }
        // The load listener is told first, then the waiting show is replayed.
        if (pendingListener != null) {
            showPending();
        }
    }

    public void notifyLoadFailed(int code, String message) {
        GameSDKUtils.LOG.w(tag + " load failed-> " + code + " " + message);
        GameAdLoadListener listener = loadListener;
        // Both are taken and cleared before either is told, so a new load started from a callback
        // is left undisturbed.
        Object waiting = pendingListener;
        loadListener = null;
        pendingListener = null;
        if (listener != null) {
            listener.onAdFailedToLoad(code, message);
        }
        // A waiting listener of any other type is dropped without a call.
        if (waiting instanceof GameAdShowListener) {
            ((GameAdShowListener) waiting).onShowFailed(code, message);
        } else if (waiting instanceof GameAdBannerListener) {
            ((GameAdBannerListener) waiting).onAdFailedToLoad(code, message);
        }
    }
}
