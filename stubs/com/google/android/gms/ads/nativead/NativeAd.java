// Stand-in for the ad network SDK (not the SDK itself): a native ad whose texts name its ad unit.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The real texts come from the served ad.
     */
    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "An ad of " + adUnitId;
    }

    public String getCallToAction() {
        return "Open " + adUnitId;
    }

    public void destroy() {
    }
}
