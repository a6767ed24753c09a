/*
 * Fetches a splash ad through the SDK's SplashAD and shows it in the given container in a single
 * call. loadAd checks the place id, initializes the channel app key, reports event 202, records an
 * ask in SARuler and then calls fetchAndShowIn with the fetch delay from the constructor. On load,
 * SARuler records success and both the ADSplashAdListener and the loop listener are told. When
 * there is no ad, only the loop listener hears of it. Exposure, click and dismissal go to the
 * ADSplashAdListener alone.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.ad.ADSplashAd;
import com.beltetra.ad.utils.DeveloperLog;

public class GDTSplashAdImpl {

    protected ADLoopListener adSplashAdListener;
    /**
     * Set from durTime by a plain int cast: 3000L stays 3000, but a long above Integer.MAX_VALUE
     * keeps only its low 32 bits.
     */
    protected int fetchDelay;
    private Activity mActivity;
    private String splashadId;
    /**
     * Container into which fetchAndShowIn places the splash.
     */
    protected ViewGroup mViewGroup;
    private ADSplashAd.ADSplashAdListener listener;


    public GDTSplashAdImpl(Activity mActivity, String splashadId, ViewGroup viewGroup, ADSplashAd.ADSplashAdListener listener, long durTime) {
        this.mActivity = mActivity;
        this.splashadId = splashadId;
        this.mViewGroup = viewGroup;
        this.listener = listener;
        fetchDelay = (int) durTime;
    }

    public void loadAd(ADLoopListener adSplashAdListener) {
        this.adSplashAdListener = adSplashAdListener;
        String placeId = splashadId;

        // Null must be tested before TextUtils.isEmpty, which also returns true for null, to keep
        // the ADCONFIG_NULL code apart from CHANNEL_POSITION_NULL.
        if (placeId == null) {
            if (adSplashAdListener != null) {
                adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }

        if (TextUtils.isEmpty(placeId)) {
            if (adSplashAdListener != null) {
                adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }


        if (TextUtils.isEmpty(placeId)) {
            adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
            return;
        }
        try {
            SadManager.getInstance().initChannelAppKey(mActivity, "gdt");
            SReporter.getInstance().eventCollect(mActivity, placeId, 202,splashadId);
            DeveloperLog.LogE("GD_L   ", "start load ad 202");
            DeveloperLog.LogE("GD_L   ", placeId);
            DeveloperLog.LogE("GD_L   ", splashadId);
            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, splashadId, SARuler.RULER_ASK);
            // The SplashAD instance is not stored; once fetchAndShowIn is called, the rest of the
            // flow runs only through this listener.
            new SplashAD(mActivity, placeId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    // Dismissal becomes onClose, with no report event or SARuler update.
                    DeveloperLog.LogE("GD_L   ", "onADDismissed");
                    if (listener != null) {
                        listener.onClose();
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    DeveloperLog.LogE("GD_L   ", "onNoAD");
                    if (GDTSplashAdImpl.this.adSplashAdListener != null) {
                        // The SDK message and code are appended to the failure text. SARuler gets
                        // no update on this path.
                        GDTSplashAdImpl.this.adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD, " sdkmsg= " + adError.getErrorMsg() + "&code=" + adError.getErrorCode());
                    }
                    SReporter.getInstance().eventCollect(mActivity, placeId, 400, splashadId);
                }

                @Override
                public void onADPresent() {
                    // Presentation is only logged; exposure is reported from onADExposure.
                    DeveloperLog.LogE("GD_L   ", "onADPresent");
                }

                @Override
                public void onADClicked() {
                    DeveloperLog.LogE("GD_L   ", "onADClicked");
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, splashadId, SARuler.RULER_CLK);
                    SReporter.getInstance().eventCollect(mActivity, placeId, 205,splashadId);
                }

                @Override
                public void onADExposure() {
                    // Exposure is forwarded as onAdShow and reported as event 204.
                    DeveloperLog.LogE("GD_L   ", "onADExposure");
                    if (listener != null) {
                        listener.onAdShow();
                    }
                    SReporter.getInstance().eventCollect(mActivity, placeId, 204, splashadId);
                }

                @Override
                public void onADTick(long tickTime) {

                }

                @Override
                public void onADLoaded(long timeLong) {
                    // The timeLong argument is not used. The report and SARuler success are
                    // recorded before either listener is notified.
                    DeveloperLog.LogE("GD_L   ", "onADLoaded");
                    SReporter.getInstance().eventCollect(mActivity, placeId, 203, splashadId);
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, splashadId, SARuler.RULER_SUC);
                    if (listener != null) {
                        listener.onAdSuccess();
                    }
                    if (GDTSplashAdImpl.this.adSplashAdListener != null) {
                        GDTSplashAdImpl.this.adSplashAdListener.onAdTurnsLoad(placeId);
                    }
                }
            }, fetchDelay).fetchAndShowIn(mViewGroup);
        } catch (Exception e) {

            // An exception while building or starting the splash becomes SPLEASH_LOAD_FAILE with
            // the exception message, and event 402 is reported.
            DeveloperLog.LogE("GD_L   ", "exception occur");
            if (adSplashAdListener != null) {
                adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
            }
            SReporter.getInstance().eventCollect(mActivity, placeId, 402, splashadId);
        }


    }
}
