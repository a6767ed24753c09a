/*
 * Loads a splash-screen ad for one placement through KsAdSDK and puts its view into the container
 * passed to the constructor as soon as it loads. loadAd checks the id, sets up the "ks" channel,
 * records the request and registers a load listener. On success it notifies both the
 * ADSplashAdListener and the ADLoopListener, makes the container visible and calls addView.
 * addView obtains the SDK view together with an interaction listener that forwards click, show,
 * end and show-error events. Load outcomes go to the loop listener; display events go to the
 * splash listener.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.ad.ADSplashAd;
import com.beltetra.ad.utils.DeveloperLog;

public class KSTSplashAdImpl {
    private Activity mActivity;
    protected ViewGroup mViewGroup;

    private ADSplashAd.ADSplashAdListener listener;
    protected ADLoopListener adSplashAdListener;

    /**
     * Holds the constructor's long narrowed to int by a cast, which keeps only the low 32 bits; a
     * value such as 3000 passes through unchanged.
     */
    protected int fetchDelay;
    private String splashadId;

    public KSTSplashAdImpl(Activity context, String splashadId, ViewGroup viewGroup, ADSplashAd.ADSplashAdListener adListener, long fetchDelay) {
        mActivity = context;
        this.splashadId = splashadId;
        mViewGroup = viewGroup;
        listener = adListener;
        this.fetchDelay = (int) fetchDelay;
    }

    /**
     * Returns as soon as the request is queued; success or failure is delivered later through the
     * SDK listener. The callbacks read the stored loop listener when they run, so a later loadAd
     * call redirects pending results to the newer listener.
     */
    public void loadAd(ADLoopListener adSplashAdListener) {
        this.adSplashAdListener = adSplashAdListener;
        final String placeId = splashadId;

        // Failures in this method are passed on whenever a loop listener was given.
        if (placeId == null) {
            if (adSplashAdListener != null) {
                adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg
                        .ADCONFIG_ERROR);
            }
            return;
        }

        // An empty string, unlike null above, is reported with CHANNEL_POSITION_NULL.
        if (TextUtils.isEmpty(placeId)) {
            if (adSplashAdListener != null) {
                adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL,
                        ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }

        if (TextUtils.isEmpty(placeId)) {
            adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL,
                    ErrorMsg.ADCONFIG_ERROR);
            return;
        }


        try {


            // Sets up the "ks" channel before the SDK is asked for an ad. Because it is inside the
            // try, a failure here is reported with SPLEASH_LOAD_FAILE and event 402.
            SadManager.getInstance().initChannelAppKey(mActivity, "ks");

            SReporter.getInstance().eventCollect(mActivity, placeId,
                    202, splashadId);
            DeveloperLog.LogE("KS_L   ", "start load ad 202");

            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, splashadId, SARuler.RULER_ASK);



            // A non-numeric placement id makes Long.parseLong throw here, which is handled by the
            // catch below.
            KsScene scene = new KsScene.Builder(Long.parseLong(placeId)) // 此处传入广告位ID
                    .needShowMiniWindow(false)
                    .build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int i, String s) {
                    DeveloperLog.LogE("KS_L   ", "onNoAD" + "  code=" + i + "  msg=" + s);
                    if (KSTSplashAdImpl.this.adSplashAdListener != null) {
                        KSTSplashAdImpl.this.adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD, " sdkmsg= " + s);
                    }
                    SReporter.getInstance().eventCollect(mActivity, placeId,
                            400, splashadId);
                }

                @Override
                public void onRequestResult(int i) {
                    DeveloperLog.LogE("KS_L   ", "onNoAD");
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {

                    DeveloperLog.LogE("KS_L   ", "onADLoaded");
                    SReporter.getInstance().eventCollect(mActivity, placeId,
                            203, splashadId);
                    // Unlike the reward video, the splash counts as successful (RULER_SUC) at load
                    // time, before its view is attached.
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, splashadId, SARuler.RULER_SUC);
                    if (listener != null) {
                        listener.onAdSuccess();
                    }
                    if (KSTSplashAdImpl.this.adSplashAdListener != null) {
                        KSTSplashAdImpl.this.adSplashAdListener.onAdTurnsLoad(placeId);
                    }
                    // The container is made visible first, so the ad appears as soon as addView
                    // attaches its view.
                    mViewGroup.setVisibility(View.VISIBLE);
                    addView(ksSplashScreenAd, placeId);

                }
            });
        } catch (Exception e) {

            DeveloperLog.LogE("KS_L   ", "exception " + e.getMessage());
            if (adSplashAdListener != null) {
                adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
            }
            SReporter.getInstance().eventCollect(mActivity, placeId,
                    402, splashadId);
        }

    }

    /**
     * Builds the SDK view for the loaded ad, with the interaction callbacks tied to it, and makes
     * that view the container's only child.
     */
    private void addView(KsSplashScreenAd ksSplashScreenAd, String placeId) {


        View view = ksSplashScreenAd.getView(mActivity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                DeveloperLog.LogE("KS_L   ", "onADClicked");
                if (listener != null) {
                    listener.onAdClicked();
                }
                SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, splashadId, SARuler.RULER_CLK);
                SReporter.getInstance().eventCollect(mActivity, placeId,
                        205, splashadId);
            }

            @Override
            public void onAdShowError(int i, String s) {
                DeveloperLog.LogE("KS_L   ", "onNoAD");
                if (adSplashAdListener != null) {
                    // A show error after a successful load is reported to the loop listener as a
                    // load failure with event 400. The same request can therefore produce
                    // onAdTurnsLoad followed by onAdTurnsLoadFailed.
                    adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD, " sdkmsg= " + s);
                }
                SReporter.getInstance().eventCollect(mActivity, placeId,
                        400, splashadId);
            }

            @Override
            public void onAdShowEnd() {
                // The end of the splash only closes through the splash listener; it records
                // nothing in SReporter or SARuler.
                DeveloperLog.LogE("KS_L   ", "onADDismissed");
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void onAdShowStart() {
                DeveloperLog.LogE("KS_L   ", "onADExposure");
                if (listener != null) {
                    listener.onAdShow();
                }
                // Event 204 marks the start of display, while event 205 in onAdClicked marks a
                // click.
                SReporter.getInstance().eventCollect(mActivity, placeId,
                        204, splashadId);
            }

            @Override
            public void onSkippedAd() {

            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });
        // Existing children are removed first, so the container holds exactly one ad view even
        // when loadAd runs more than once.
        mViewGroup.removeAllViews();
        mViewGroup.addView(view);
    }


}
