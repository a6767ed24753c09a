// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, a vendor ad service that is not rebuilt
// here): only the classes and members the ad aggregator com.beltetra.ad calls.
//
// How the Baidu stand-in behaves (all ad classes of this package):
// - init() always succeeds and does nothing else; no network is used.
// - Every load answers asynchronously on the main Looper (Handler(Looper.getMainLooper()).post) with
//   the listener's "loaded" callback, and a show()/loadAndShow() answers with the exposure callback.
// - A placement id that equals "error" or starts with "error" makes the load answer with the SDK's own
//   error callback instead, with code 3040001 and the message "no ad (stand-in error for <id>)".
// - Views are a simple TextView saying "广告"; a click callback fires only when such a view is clicked
//   (performClick) or when the app calls a click method.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * SDK configuration; {@link #init()} starts the (fake) SDK.
 */
public class BDAdConfig {

    private final String appsid;

    private BDAdConfig(String appsid) {
        this.appsid = appsid;
    }

    /** Always succeeds. */
    public void init() {
    }

    public static class Builder {
        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
