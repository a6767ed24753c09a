/*
 * Wraps one-time start-up of TTAdSdk and access to its TTAdManager. init builds a TTAdConfig from
 * the given app key and starts the SDK, and the result of the start-up is logged from its
 * callback. The static sInit flag makes every later init call do nothing, even when a different
 * key is passed. get returns the SDK's manager and does not start the SDK itself.
 */
package com.beltetra.ad.ad.impl;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {
    private static final String TAG = "TTAdManagerHolder";

    /**
     * Set right after TTAdSdk.init is called, not when its callback reports success, so a failed
     * start-up is not retried by later calls.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String channelAppKey) {
        doInit(context, channelAppKey);
    }

    //step1:接入网盟广告sdk的初始化操作
    private static void doInit(Context context, String channelAppKey) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context, channelAppKey), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    Log.i(TAG, "success: " + TTAdSdk.isInitSuccess());
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
                }
            });
            sInit = true;
        }
    }

    /**
     * appId comes from the key passed to init; every other builder option is the same on every
     * call.
     */
    private static TTAdConfig buildConfig(Context context, String channelAppKey) {
        return new TTAdConfig.Builder()
                .appId(channelAppKey)
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .allowShowNotify(false) //是否允许sdk展示通知栏提示
                .debug(false)           //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .needClearTaskReset()
                .build();
    }

}
