// Stand-in for the Tencent GDT ad SDK (see GDTAdSdk): interstitial. loadAD() posts onADReceive then
// onRenderSuccess (or onNoAD for an "error..." id); show() posts onADOpened and onADExposure; close()
// on a shown ad gives onADClosed. It does not close by itself. Nothing is delivered after destroy().
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

/**
 * Answers loads from the main Looper with no network request, and show() opens no ad window: it
 * only posts onADOpened and onADExposure, while the real library displays the ad. The activity is
 * ignored; load params, video option and media listener are only stored, and no video event is
 * ever fired.
 */
public class UnifiedInterstitialAD {

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private LoadAdParams loadAdParams;
    private VideoOption videoOption;
    private boolean loaded;
    private boolean showing;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void setLoadAdParams(LoadAdParams params) {
        loadAdParams = params;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (posId != null && posId.startsWith("error")) {
                    listener.onNoAD(new AdError(5004, "no ad (stand-in error for " + posId + ")"));
                    return;
                }
                loaded = true;
                listener.onADReceive();
                listener.onRenderSuccess();
            }
        });
    }

    /** True between a successful load and show()/destroy(). */
    public boolean isValid() {
        return loaded && !destroyed;
    }

    public void show() {
        if (!isValid()) {
            return;
        }
        loaded = false;
        showing = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                listener.onADOpened();
                listener.onADExposure();
            }
        });
    }

    public void close() {
        if (!showing || destroyed) {
            return;
        }
        showing = false;
        if (listener != null) {
            listener.onADClosed();
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
