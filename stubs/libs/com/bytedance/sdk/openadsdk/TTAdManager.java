// Stand-in for the Pangle ad SDK (see TTAdSdk): hands out loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** No permission is asked for. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
