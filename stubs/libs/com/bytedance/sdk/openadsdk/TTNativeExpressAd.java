// Stand-in for the Pangle ad SDK (see TTAdSdk): one template-rendered ad (feed or interstitial).
// render() posts onRenderSuccess with a "广告" TextView; for a feed ad it then posts onAdShow, for an
// interstitial onAdShow comes from showInteractionExpressAd (it does not close by itself). Clicking
// the view gives onAdClicked. Nothing is delivered after destroy().
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {

    private static final int INTERACTION_TYPE = 3;

    private final Context context;
    private final AdSlot slot;
    private final boolean interaction;
    private ExpressAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private View adView;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot, boolean interaction) {
        this.context = context;
        this.slot = slot;
        this.interaction = interaction;
    }

    /** Takes an ExpressAdInteractionListener or its sub-interface AdInteractionListener. */
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** 2 = browser, 3 = landing page, 4 = app download, 5 = dial. */
    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    private View adView() {
        if (adView == null) {
            TextView text = new TextView(context);
            text.setText("广告");
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!destroyed && listener != null) {
                        listener.onAdClicked(v, INTERACTION_TYPE);
                    }
                }
            });
            adView = text;
        }
        return adView;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                listener.onRenderSuccess(adView(), slot.getExpressViewWidth(), slot.getExpressViewHeight());
                if (!interaction) {
                    listener.onAdShow(adView(), INTERACTION_TYPE);
                }
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onAdShow(adView(), INTERACTION_TYPE);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** Interstitial listener: also told when the ad is dismissed. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
