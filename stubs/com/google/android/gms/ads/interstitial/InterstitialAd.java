// Stand-in for the ad network SDK (not the SDK itself): an interstitial; loads as AdRequest says.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        request.answer(adUnitId, new InterstitialAd(), callback);
    }

    public void show(Activity activity) {
        // Shows no screen, unlike the SDK.
        present(null);
    }
}
