/*
 * Loads one unified interstitial ad for a placement id and shows it as soon as it arrives. loadAd
 * checks the id, initializes the channel key, reports and records an ask, then builds a new
 * UnifiedInterstitialAD. That ad's listener sends load, click, close and render events to the
 * caller's ADInteractionAdListener, and load outcomes to the ADLoopListener. The loop listener is
 * kept in a field, so SDK callbacks that fire later read the one most recently passed to loadAd.
 * Before a new ad replaces an existing one, the old one is closed and destroyed; destory releases
 * the current one.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADInteractionAd;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.utils.DeveloperLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds at most one interstitial in iad at a time, so one object can serve repeated loadAd calls.
 */
public class GdtInterActionAdImpl {

    private UnifiedInterstitialAD iad;
    private String interadId;
    private Activity mActivity;
    private ADInteractionAd.ADInteractionAdListener listener;
    protected ADLoopListener adSplashAdListener;
    protected int fetchDelay;

    public GdtInterActionAdImpl(Activity activity, String interadId, ADInteractionAd.ADInteractionAdListener listener) {
        this.mActivity = activity;
        this.interadId = interadId;
        this.listener = listener;
    }

    /**
     * A null id is reported as ADCONFIG_NULL and an empty id as CHANNEL_POSITION_NULL. Both return
     * before any SDK call or report. These early failures reach the loop listener whenever it is
     * set.
     */
    public void loadAd(ADLoopListener adSplashAdListener) {
        // Stored before the id checks so that the SDK callbacks, which read the field rather than
        // the parameter, report to this listener.
        this.adSplashAdListener = adSplashAdListener;
        final String placeId;
        if (interadId == null) {
            if (adSplashAdListener != null) adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            return;
        } else if (!TextUtils.isEmpty(interadId)) {
            placeId = interadId;
        } else {
            if (this.adSplashAdListener != null) {
                this.adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }
        if (!TextUtils.isEmpty(placeId)) {

        } else {
            this.adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
            return;
        }
        try {
            // Runs on every load, before the ad object is constructed, so the channel key is set
            // up before the SDK is used.
            SadManager.getInstance().initChannelAppKey(mActivity, "gdt");
            SReporter.getInstance().eventCollect(mActivity, placeId, 202, interadId);
            DeveloperLog.LogE("GDT_L   ", "start load ad 202");
            // The ask, and later the success and the click, are all recorded under
            // RULER_TYPE_SPLASH keyed by interadId, so these three updates count together.
            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, interadId, SARuler.RULER_ASK);
            //清楚之前的广告
            if (iad != null) {
                // Must run before iad is reassigned below; after that, the earlier instance can no
                // longer be reached through this object to be closed or destroyed.
                iad.close();
                iad.destroy();
            }
            // Callbacks capture the final placeId and reach the loop listener through
            // GdtInterActionAdImpl.this, so they use the field value at the moment the SDK calls
            // them.
            iad = new UnifiedInterstitialAD(mActivity, placeId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    DeveloperLog.LogE("GDT_L   ", "onADLoaded");
                    SReporter.getInstance().eventCollect(mActivity, placeId, 203, interadId);
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, interadId, SARuler.RULER_SUC);
                    if (listener != null) {
                        listener.onAdSuccess();
                    }
                    if (GdtInterActionAdImpl.this.adSplashAdListener != null) {
                        GdtInterActionAdImpl.this.adSplashAdListener.onAdTurnsLoad(placeId);
                    }
                    // The ad is shown only after both listeners have been told it loaded, and only
                    // if the SDK still reports it as valid.
                    if (null != iad && iad.isValid()) {
                        iad.show();
                    }
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onNoAD(AdError error) {
                    DeveloperLog.LogE("GDT_L   ", "onAdFailed " + error.getErrorMsg() + " code="+ error.getErrorCode());
                    if (GdtInterActionAdImpl.this.adSplashAdListener != null) {
                        // The SDK error is folded into the message, e.g. code 123 with message "x"
                        // becomes "code= 123 sdkmsg= x".
                        GdtInterActionAdImpl.this.adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD, "code= " + error.getErrorCode() + " sdkmsg= " + error.getErrorMsg());
                    }
                    // A no-ad result sends event 400, whereas an exception during setup sends 402
                    // in the catch block below.
                    SReporter.getInstance().eventCollect(mActivity, placeId, 400, interadId);
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onADExposure() {
                }

                @Override
                public void onADClicked() {
                    DeveloperLog.LogE("GDT_L   ", "onADClicked");
                    if (listener != null) {
                        listener.onAdClicked();
                    }

                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, interadId, SARuler.RULER_CLK);
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADClosed() {
                    DeveloperLog.LogE("GDT_L   ", "onAdDismissed");
                    if (listener != null) {
                        listener.onADClosed();
                    }
                }

                @Override
                public void onRenderSuccess() {
                    // The caller learns the ad is visible only when rendering succeeds, not when
                    // it is received.
                    DeveloperLog.LogE("GDT_L  ", "onRenderSuccess ");
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onRenderFail() {
                    DeveloperLog.LogE("GDT_L  ", "onRenderFail ");
                    if (GdtInterActionAdImpl.this.adSplashAdListener != null) {
                        // A render failure goes only to the loop listener: the caller's listener
                        // gets no call, and no event is reported.
                        GdtInterActionAdImpl.this.adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD, " sdkmsg= onRenderFail");
                    }
                }
            });
            iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady(long duration) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError(AdError error) {

                }

                @Override
                public void onVideoPageOpen() {

                }

                @Override
                public void onVideoPageClose() {

                }
            });
            // Attaches the dev-extra map {custom_key=interstitial} built by getLoadAdParams.
            iad.setLoadAdParams(getLoadAdParams("interstitial"));
            VideoOption.Builder builder = new VideoOption.Builder();
            VideoOption option = builder.build();
            // Video always autoplays muted, and the detail page is muted too; no setting on this
            // class changes that.
            option= builder.setAutoPlayMuted(true)
                    .setDetailPageMuted(true)
                    .build();
            iad.setVideoOption(option);
            // The request completes asynchronously, and its outcome arrives through the listener
            // set above.
            iad.loadAD();
        } catch (Exception e) {
            DeveloperLog.LogE("GDT_L   ","exception occur");
            if (adSplashAdListener != null) {
                adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
            }
            SReporter.getInstance().eventCollect(mActivity, placeId, 402, interadId);
        }
    }


    /**
     * Wraps one key into the load params, e.g. "interstitial" gives the dev extra
     * {custom_key=interstitial}.
     */
    public LoadAdParams getLoadAdParams(String customkey){
        Map<String, String> extMap = new HashMap<String, String>();
        extMap.put("custom_key", customkey);
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setDevExtra(extMap);
        return  loadAdParams;
    }

    public void destory() {
        // iad is not cleared here, so a later loadAd will run close and destroy on this same
        // instance again before replacing it.
        if (iad != null) {
            iad.destroy();
        }
    }
}
