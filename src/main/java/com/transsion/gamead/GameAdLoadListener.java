/*
 * Tells how an ad load ended: loaded, or failed with a code.
 */
package com.transsion.gamead;

public interface GameAdLoadListener {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);
}
