// Stand-in for the Tencent GDT ad SDK (see GDTAdSdk): native video container; the ad code only
// declares fields of this type.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
