/*
 * Keeps the process-wide application, a handler on the main looper and the ad switch, all filled
 * in by init. init also builds an AppOpenManager with its own stats when the app-open place id is
 * not blank.
 */
package com.transsion.gamead;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.transsion.gamead.impl.admob.AppOpenManager;
import com.transsion.gamead.proguard.AdPlacementStats;

/** Process-wide state of the ad library, set once by init from the application's onCreate. */
public final class AdInitializer {
    private static final AdInitializer INSTANCE = new AdInitializer();

    public Application application;
    public Handler mainHandler;
    public boolean adSwitchEnabled;

    public static AdInitializer get() {
        return INSTANCE;
    }

    public void init(Application application) {
        // This is stored before any AdConfig read, because AdConfig reaches the meta-data through
        // this field.
        this.application = application;
        mainHandler = new Handler(Looper.getMainLooper());
        // The switch is read once here and not again until init runs another time.
        adSwitchEnabled = AdConfig.isAdSwitchEnabled();
        String appOpenPlaceId = AdConfig.getAppOpenPlaceId();
        if (appOpenPlaceId != null && appOpenPlaceId.trim().length() != 0) {
            new AppOpenManager(appOpenPlaceId, new AdPlacementStats(appOpenPlaceId));
        }
    }
}
