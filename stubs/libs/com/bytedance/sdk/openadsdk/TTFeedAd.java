// Stand-in for the Pangle ad SDK (see TTAdSdk): a feed ad, the native ad of loadFeedAd.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {

    TTFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public void destroy() {
    }
}
