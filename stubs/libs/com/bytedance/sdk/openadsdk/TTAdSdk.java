// Stand-in for the Pangle (ByteDance "穿山甲") ad SDK (com.bytedance.sdk.openadsdk, a vendor ad service
// that is not rebuilt here): only the classes and members the ad aggregator com.beltetra.ad calls.
//
// How the Pangle stand-in behaves (all ad classes of this package):
// - init() always succeeds: it posts InitCallback.success() on the main Looper, after which
//   isInitSuccess() is true. No network is used.
// - Every TTAdNative load answers asynchronously on the main Looper (Handler(Looper.getMainLooper())
//   .post) with the listener's "loaded" callback; render()/show answer with the exposure callbacks
//   (rewarded video: onAdShow, onVideoComplete, onRewardVerify(true, 1, "奖励", 0, ""), onAdClose;
//   splash: onAdShow then onAdTimeOver once its listener is set).
// - A code id (AdSlot.Builder.setCodeId) that equals "error" or starts with "error" makes the load
//   answer with the listener's onError(20001, "no ad (stand-in error for <id>)") instead.
// - Views are a simple TextView saying "广告"; a click callback fires only when such a view (or a view
//   passed to registerViewForInteraction) is clicked (performClick).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static boolean initSuccess;

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    /** Always succeeds: callback.success() is posted on the main Looper. */
    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initSuccess = true;
                if (callback != null) {
                    callback.success();
                }
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
