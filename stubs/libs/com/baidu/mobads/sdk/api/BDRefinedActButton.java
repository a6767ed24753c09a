// Stand-in for the Baidu Mobads SDK (see BDAdConfig): action button of a feed ad, here a TextView
// showing "查看详情" (view details).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.TextView;

public class BDRefinedActButton extends TextView {

    public BDRefinedActButton(Context context) {
        super(context);
    }

    public void setAdData(NativeResponse response) {
        setText("查看详情");
    }
}
