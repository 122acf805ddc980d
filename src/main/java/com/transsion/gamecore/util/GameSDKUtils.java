/*
 * A shared logger that writes debug and warning lines to the Android log under the tag GameAd. The
 * tests read these back from the log.
 */
package com.transsion.gamecore.util;

import android.util.Log;

public final class GameSDKUtils {
    public static final Logger LOG = new Logger();

    public static final class Logger {
        public void d(String message) {
            Log.d("GameAd", message);
        }

        public void w(String message) {
            Log.w("GameAd", message);
        }
    }
}
