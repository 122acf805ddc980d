package com.transsion.gamead;

/** The ids of the TextViews, inside a GameNativeAdView, that a native ad's texts go into. */
public class GameNativeAdViewBinder {
    public final int titleId;
    public final int bodyId;
    public final int callToActionId;

    /**
     * Each id must name a TextView inside the GameNativeAdView; the ad's texts are written there.
     */
    public GameNativeAdViewBinder(int titleId, int bodyId, int callToActionId) {
        this.titleId = titleId;
        this.bodyId = bodyId;
        this.callToActionId = callToActionId;
    }
}
