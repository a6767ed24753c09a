// Stand-in for the Pangle ad SDK (see TTAdSdk): splash ad. getSplashView() is a "广告" TextView whose
// click gives onAdClicked; setting the interaction listener posts onAdShow then onAdTimeOver.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * onAdTimeOver is posted right after onAdShow, with no countdown or skip, unlike the real splash,
 * which ends after its display time or a skip.
 */
public class TTSplashAd {

    private static final int INTERACTION_TYPE = 3;

    private final Context context;
    private AdInteractionListener listener;
    private View splashView;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        if (splashView == null) {
            TextView text = new TextView(context);
            text.setText("广告");
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(v, INTERACTION_TYPE);
                    }
                }
            });
            splashView = text;
        }
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TTSplashAd.this.listener == null) {
                    return;
                }
                TTSplashAd.this.listener.onAdShow(getSplashView(), INTERACTION_TYPE);
                TTSplashAd.this.listener.onAdTimeOver();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
