// Stand-in for the Tencent GDT ad SDK (see GDTAdSdk): one express native ad. render() posts
// onRenderSuccess then onExposed; getAdView() is a "广告" TextView (the same one each time) whose
// click gives onClick. Nothing is delivered after destroy().
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * render() reports success at once without drawing anything, and the ad view is a plain TextView.
 * The media and download-confirm listeners are only stored and never called, whereas the real
 * library plays video ads and can ask before a download.
 */
public class NativeExpressADData2 {

    private final Context context;
    private AdEventListener adEventListener;
    private MediaEventListener mediaListener;
    private DownloadConfirmListener downloadConfirmListener;
    private View adView;
    private boolean destroyed;

    NativeExpressADData2(Context context) {
        this.context = context;
    }

    public void setAdEventListener(AdEventListener listener) {
        adEventListener = listener;
    }

    public void setMediaListener(MediaEventListener listener) {
        mediaListener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || adEventListener == null) {
                    return;
                }
                adEventListener.onRenderSuccess();
                adEventListener.onExposed();
            }
        });
    }

    public View getAdView() {
        if (adView == null) {
            TextView text = new TextView(context);
            text.setText("广告");
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!destroyed && adEventListener != null) {
                        adEventListener.onClick();
                    }
                }
            });
            adView = text;
        }
        return adView;
    }

    public void destroy() {
        destroyed = true;
    }
}
