// Stand-in for the Tencent GDT ad SDK (see GDTAdSdk): splash ad. fetchAndShowIn posts onADLoaded, puts
// a "广告" TextView into the container, then onADPresent, onADExposure and onADDismissed (or onNoAD for
// an "error..." id). Clicking the view gives onADClicked.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * fetchDelay is stored but unused and onADTick never fires. One posted task loads, shows and
 * dismisses at once, whereas the real library runs a countdown, ticking, before onADDismissed. The
 * expiry it reports is thirty minutes after the current uptime.
 */
public class SplashAD {

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (posId != null && posId.startsWith("error")) {
                    listener.onNoAD(new AdError(5004, "no ad (stand-in error for " + posId + ")"));
                    return;
                }
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
                TextView view = new TextView(context);
                view.setText("广告");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                if (container != null) {
                    container.removeAllViews();
                    container.addView(view);
                }
                listener.onADPresent();
                listener.onADExposure();
                listener.onADDismissed();
            }
        });
    }
}
