// Stand-in for the Baidu Mobads SDK (see BDAdConfig): native video view; the ad code only declares
// fields of this type.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class XNativeView extends RelativeLayout {

    public XNativeView(Context context) {
        super(context);
    }
}
