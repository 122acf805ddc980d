// Stand-in for the ad network SDK (not the SDK itself): what its full-screen ads share here. A show
// reports shown, impression, the reward if any, then dismissed, as if the user watched and closed it.
package com.google.android.gms.ads;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Plays the whole show at once. The SDK waits for the user.
     */
    protected void present(Runnable reward) {
        FullScreenContentCallback callback = this.callback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (reward != null) {
            reward.run();
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
