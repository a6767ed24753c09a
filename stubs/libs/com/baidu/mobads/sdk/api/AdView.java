// Stand-in for the Baidu Mobads SDK (see BDAdConfig): banner view. It starts loading as soon as it
// is built; the listener set right after construction gets onAdReady then onAdShow (or onAdFailed for
// an "error..." id). Clicking the view gives onAdClick.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class AdView extends RelativeLayout {

    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        TextView text = new TextView(context);
        text.setText("广告");
        addView(text);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick(new JSONObject());
                }
            }
        });
        final boolean error = adPlaceId != null && adPlaceId.startsWith("error");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error) {
                    listener.onAdFailed("no ad (stand-in error for " + adPlaceId + ")");
                    return;
                }
                listener.onAdReady(AdView.this);
                listener.onAdShow(new JSONObject());
            }
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    /** Drops the listener and the shown ad: a load still pending reports nothing. */
    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
