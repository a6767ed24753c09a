// Stand-in for the Baidu Mobads SDK (see BDAdConfig): splash ad. loadAndShow posts onADLoaded,
// onAdCacheSuccess, puts a "广告" TextView into the container, then onAdPresent and onAdDismissed
// (or onAdFailed for an "error..." id). Clicking the view gives onAdClick.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The splash is dismissed the moment it is presented, unlike the real SDK, which keeps it on
 * screen for its countdown or until it is skipped. The RequestParameters are ignored. destroy()
 * only stops a load still pending; it does not remove a view already added.
 */
public class SplashAd {

    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private boolean destroyed;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters,
                    SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void loadAndShow(final ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (adPlaceId != null && adPlaceId.startsWith("error")) {
                    listener.onAdFailed("no ad (stand-in error for " + adPlaceId + ")");
                    return;
                }
                listener.onADLoaded();
                listener.onAdCacheSuccess();
                TextView view = new TextView(context);
                view.setText("广告");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                if (container != null) {
                    container.removeAllViews();
                    container.addView(view);
                }
                listener.onAdPresent();
                listener.onAdDismissed();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
