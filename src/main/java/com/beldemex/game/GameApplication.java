/*
 * Starts the app's ad and analytics SDKs once per process as the application is created, in a
 * fixed order: the game ad initializer, then the TTAd SDK from a built config, then TalkingData.
 */
package com.beldemex.game;

import android.app.Application;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tendcloud.tenddata.TalkingDataGA;
import com.transsion.gamead.AdInitializer;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.w("Unity", "[step][1]init application");
        // This call is outside the try block, so an exception here stops onCreate before the later
        // SDKs start.
        AdInitializer.get().init(this);
        // A failure while building the config or starting TTAdSdk is only printed, so TalkingData
        // still initializes.
        try {
            TTAdConfig config = new TTAdConfig.Builder()
                    .appId("YOUR_PANGLE_APP_ID")
                    .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(false)  //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                    .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                    .supportMultiProcess(false)//是否支持多进程
                    .needClearTaskReset()
                    .build();
            //初始化TTAdSdk
            TTAdSdk.init(this, config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The third argument is passed as the channel ID.
        TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "taptap");
    }
}
