/*
 * Loads one interstitial ad for a placement through KsAdSDK and shows it over the Activity right
 * after it loads, with video sound on. loadAd checks the id, sets up the "ks" channel, records the
 * request and registers a load listener. The first ad of a non-empty result is kept in
 * mKsInterstitialAd and both listeners are notified. showInterstitialAd then attaches an
 * interaction listener and displays the ad. Load outcomes reach the ADLoopListener given to
 * loadAd, while click, show and close reach the ADInteractionAdListener from the constructor.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADInteractionAd;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.utils.DeveloperLog;

import java.util.List;

public class KsInterActionAdImpl {

    private Activity mActivity;

    private ADInteractionAd.ADInteractionAdListener listener;
    protected ADLoopListener adSplashAdListener;

    protected int fetchDelay;

    private TTNativeExpressAd mTTAd;
    private KsInterstitialAd mKsInterstitialAd;

    private String interadId;

    public KsInterActionAdImpl(Activity context, String interadId, ADInteractionAd.ADInteractionAdListener adListener) {
        mActivity = context;
        this.interadId = interadId;
        listener = adListener;
    }

    /**
     * Starts an asynchronous load that returns before any result is known, unless the id checks or
     * a thrown exception end it early. The callbacks read the stored loop listener when they run,
     * so each call redirects pending results to the newest listener.
     */
    public void loadAd(ADLoopListener adSplashAdListener) {
        this.adSplashAdListener = adSplashAdListener;
        final String placeId = interadId;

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

            // Sets up the "ks" channel before any KsAdSDK request. A failure here is caught below
            // and reported with event 402.
            SadManager.getInstance().initChannelAppKey(mActivity, "ks");

            SReporter.getInstance().eventCollect(mActivity, placeId,
                    202, interadId);
            DeveloperLog.LogE("KS_L   ", "start load ad 202");

            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, interadId, SARuler.RULER_ASK);


            // Long.parseLong throws for a non-numeric id; that exception is reported as
            // SPLEASH_LOAD_FAILE with event 402.
            KsScene scene = new KsScene.Builder(Long.parseLong(placeId)) // 此处传入广告位ID
                    .build();
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                @Override
                public void onError(int i, String s) {
                    DeveloperLog.LogE("KS_L   ", "onAdFailed " + s + " code=" + i);
                    if (listener != null) {
                        KsInterActionAdImpl.this.adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD, "code= " + i + " sdkmsg= " + s);
                    }
                    SReporter.getInstance().eventCollect(mActivity, placeId,
                            400, interadId);
                }

                @Override
                public void onRequestResult(int i) {

                }

                @Override
                public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
                    // A null or empty list is reported to the loop listener as a load failure.
                    if (adList != null && adList.size() > 0) {
                        // Only the first returned ad is kept and shown; any others in the list are
                        // ignored.
                        mKsInterstitialAd = adList.get(0);
                        if (adList == null || adList.size() == 0) {
                            return;
                        }

                        DeveloperLog.LogE("KS_L   ", "onADLoaded");
                        SReporter.getInstance().eventCollect(mActivity, placeId,
                                203, interadId);
                        // The request is marked successful in SARuler at load time, before the ad
                        // is displayed.
                        SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, interadId, SARuler.RULER_SUC);
                        if (listener != null) {
                            listener.onAdSuccess();
                        }
                        if (KsInterActionAdImpl.this.adSplashAdListener != null) {
                            KsInterActionAdImpl.this.adSplashAdListener.onAdTurnsLoad(placeId);
                        }



                        // The play config turns video sound on. It is built anew for each load and
                        // passed straight to showInterstitialAd.
                        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                                .videoSoundEnable(true)
                                .build();

                        showInterstitialAd(config);

                    } else if (KsInterActionAdImpl.this.adSplashAdListener != null) {
                        // On this path only the loop listener is told of the empty result; no
                        // SReporter event is recorded, whereas onError records 400.
                        KsInterActionAdImpl.this.adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD, "empty ad list");
                    }
                }
            });

        } catch (Exception e) {

            DeveloperLog.LogE("KS_L   ", "exception occur");
            if (adSplashAdListener != null) {
                adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
            }
            SReporter.getInstance().eventCollect(mActivity, placeId,
                    402, interadId);
        }

    }

    /**
     * Does nothing when no ad is stored. Otherwise the interaction listener is set before
     * showInterstitialAd, so the show and close of this display are forwarded.
     */
    private void showInterstitialAd(KsVideoPlayConfig config) {
        // ad load success and show
        if (mKsInterstitialAd != null) {
            mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    DeveloperLog.LogE("KS_L   ", "onADClicked");
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                    // A click updates SARuler but records no SReporter event, unlike the click
                    // handlers of the splash and reward classes.
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, interadId, SARuler.RULER_CLK);
                }

                @Override
                public void onAdShow() {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onAdClosed() {
                    DeveloperLog.LogE("KS_L   ", "onAdDismissed");
                    if (listener != null) {
                        listener.onADClosed();
                    }
                }

                @Override
                public void onPageDismiss() {

                }

                @Override
                public void onVideoPlayError(int what, int extra) {

                }

                @Override
                public void onVideoPlayEnd() {

                }

                @Override
                public void onVideoPlayStart() {

                }

                @Override
                public void onSkippedAd() {

                }
            });
            mKsInterstitialAd.showInterstitialAd(mActivity, config);
        }
    }

    /**
     * Releases mTTAd when it is set; mKsInterstitialAd is left as it is.
     */
    public void destory(){
        if(mTTAd!=null){
            mTTAd.destroy();
        }
    }

}
