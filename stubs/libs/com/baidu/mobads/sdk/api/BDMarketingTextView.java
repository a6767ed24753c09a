// Stand-in for the Baidu Mobads SDK (see BDAdConfig): title view with a marketing label, usable from a
// layout. Here a plain TextView that shows the text given to setAdData.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class BDMarketingTextView extends TextView {

    private int labelVisibility;

    public BDMarketingTextView(Context context) {
        super(context);
    }

    public BDMarketingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BDMarketingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextFontSizeSp(int sizeSp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public void setTextMaxLines(int maxLines) {
        setMaxLines(maxLines);
    }

    public void setAdData(NativeResponse response, String text) {
        setText(text);
    }

    /** The stand-in has no label to show; the value is only kept. */
    public void setLabelVisibility(int visibility) {
        labelVisibility = visibility;
    }
}
