// Stand-in for an analytics SDK (not the SDK itself): sends nothing; logs app id and channel.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public final class TalkingDataGA {
    public static void init(Context context, String appId, String channel) {
        // This only logs. The SDK sends data.
        Log.i("TalkingDataGA", "init appId=" + appId + " channel=" + channel);
    }
}
