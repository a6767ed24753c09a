// Stand-in for the Tencent GDT ad SDK (com.qq.e.*, a vendor ad service that is not rebuilt here):
// only the classes and members the ad aggregator com.beltetra.ad calls.
//
// How the GDT stand-in behaves (all ad classes under com.qq.e.ads):
// - init() always succeeds and does nothing else; no network is used.
// - Every load answers asynchronously on the main Looper (Handler(Looper.getMainLooper()).post) with
//   the listener's "loaded" callback; show()/showAD()/render()/fetchAndShowIn() answer with the
//   exposure callbacks (rewarded video: onADShow, onADExpose, onVideoComplete, onReward, onADClose;
//   splash: onADLoaded, onADPresent, onADExposure, onADDismissed).
// - A placement id that equals "error" or starts with "error" makes the load answer with the SDK's own
//   error callback instead (onNoAD / onError) with an AdError of code 5004 and the message
//   "no ad (stand-in error for <id>)".
// - Ad views are a simple TextView saying "广告"; a click callback fires only when such a view is
//   clicked (performClick).
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    private static String appId;

    /** Always succeeds. */
    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }
}
