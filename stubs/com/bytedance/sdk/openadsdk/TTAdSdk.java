// Stand-in for an ad SDK (not the SDK itself): shows no ads; logs the app id it was given.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public final class TTAdSdk {
    public static void init(Context context, TTAdConfig config) {
        // This only logs. The SDK initializes here.
        Log.i("TTAdSdk", "init appId=" + config.appId);
    }
}
