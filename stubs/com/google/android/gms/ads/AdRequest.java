// Stand-in for the ad network SDK (not the SDK itself): no network. A load answers on the main
// looper: an ad unit id of the form ca-app-pub-<digits>/<digits> loads, any other fails with code 1.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * Always true here. The SDK checks the device.
     */
    public boolean isTestDevice(Context context) {
        return true;
    }

    public <T> void answer(final String adUnitId, final T ad, final AdLoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                    callback.onAdLoaded(ad);
                } else {
                    callback.onAdFailedToLoad(new LoadAdError(1, "invalid ad unit id: " + adUnitId));
                }
            }
        });
    }
}
