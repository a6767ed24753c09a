// Stand-in for the Kuaishou ad SDK (see KsAdSDK): splash ad. getView returns a "广告" TextView and
// posts onAdShowStart then onAdShowEnd; clicking the view gives onAdClicked.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class KsSplashScreenAd {

    KsSplashScreenAd() {
    }

    /**
     * The view is only a "广告" label and not the ad. onAdShowStart and onAdShowEnd fire together
     * right away, with no countdown or skip as in the SDK.
     */
    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        TextView view = new TextView(context);
        view.setText("广告");
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked();
                }
            });
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShowStart();
                    listener.onAdShowEnd();
                }
            });
        }
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
