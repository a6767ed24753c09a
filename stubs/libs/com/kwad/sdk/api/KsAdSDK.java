// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, a vendor ad service that is not rebuilt here):
// only the classes and members the ad aggregator com.beltetra.ad calls.
//
// How the Kuaishou stand-in behaves (all ad classes of this package):
// - init() always succeeds (returns true) and does nothing else; no network is used.
// - Every load answers asynchronously on the main Looper (Handler(Looper.getMainLooper()).post) with
//   onRequestResult (where the listener has it) and the listener's "loaded" callback; showing answers
//   with the exposure callbacks (rewarded video: onVideoPlayStart, onVideoPlayEnd, onRewardVerify,
//   onPageDismiss; splash view: onAdShowStart then onAdShowEnd; native: onAdShow on
//   registerViewForInteraction).
// - Error switch: Kuaishou position ids are numbers (KsScene.Builder(long)), and the aggregator parses
//   the configured id with Long.parseLong, so an id "error..." fails inside the aggregator
//   (NumberFormatException, its own code -1) before it reaches this SDK. To get the SDK's own error
//   callback (onError(40003, "no ad (stand-in error for <id>)")), use a negative position id, e.g.
//   "-1"; this is the numeric stand-in of the "error..." ids of the other networks.
// - Views are a simple TextView saying "广告"; a click callback fires only when a view passed to
//   registerViewForInteraction (or the splash view) is clicked (performClick).
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /** Always succeeds. */
    public static boolean init(Context context, SdkConfig config) {
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
