/*
 * Reads the library's settings from the application's manifest meta-data, through the package
 * manager of the application that AdInitializer holds. Nothing is cached: each getter queries the
 * package manager again, so a change to the meta-data shows on the next read. A missing key gives
 * a null place id, which callers treat as "no place id". The total switch is on unless the key is
 * set to false.
 */
package com.transsion.gamead;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The library's settings, read from the application's manifest meta-data. */
public final class AdConfig {
    public static String getBannerPlaceId() {
        return getString("gamead.banner.placeId");
    }

    public static String getInterstitialPlaceId() {
        return getString("gamead.interstitial.placeId");
    }

    public static String getRewardPlaceId() {
        return getString("gamead.reward.placeId");
    }

    public static String getNativePlaceId() {
        return getString("gamead.native.placeId");
    }

    public static String getFloatPlaceId() {
        return getString("gamead.float.placeId");
    }

    public static String getAppOpenPlaceId() {
        return getString("gamead.appopen.placeId");
    }

    /** The total switch; on unless the manifest turns it off. */
    static boolean isAdSwitchEnabled() {
        Bundle metaData = metaData();
        // Both a missing meta-data bundle and an absent key count as on. Only an explicit false
        // turns the switch off.
        return metaData == null || metaData.getBoolean("gamead.switch", true);
    }

    private static String getString(String key) {
        Bundle metaData = metaData();
        return metaData == null ? null : metaData.getString(key);
    }

    private static Bundle metaData() {
        // AdInitializer.init must have run first, because this dereferences the stored
        // application.
        Application application = AdInitializer.get().application;
        try {
            // This is queried afresh on each call, which is what lets later meta-data changes take
            // effect.
            return application.getPackageManager().getApplicationInfo(
                    application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package leaves every place id null and the switch on.
            return null;
        }
    }
}
