/*
 * Banner callbacks: load failure with a code, impression, opening, closing.
 */
package com.transsion.gamead;

public interface GameAdBannerListener {
    void onAdFailedToLoad(int code, String message);

    void onAdImpression();

    void onAdClosed();

    void onAdOpened();
}
