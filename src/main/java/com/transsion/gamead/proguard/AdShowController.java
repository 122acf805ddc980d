package com.transsion.gamead.proguard;

import com.transsion.gamead.GameAdShowListener;

/** An ad shown over an activity's content. */
public interface AdShowController {
    /**
     * Both shows report through the listener, including failures that happen before any load.
     */
    void showAd(GameAdShowListener listener);

    void showFloatAd(GameAdShowListener listener);

    void hideAd();
}
