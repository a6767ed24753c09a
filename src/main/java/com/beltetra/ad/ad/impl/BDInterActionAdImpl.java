/*
 * Loads a Baidu express interstitial for one rotation turn and shows it as soon as it has loaded.
 * loadAd checks the position id, reports a 202 request and records an ask in SARuler. It then
 * builds an ExpressInterstitialAd, attaches a load listener and a download-window listener,
 * selects SDK-drawn dialogs and calls load. As in the banner wrapper, callbacks fan out to the
 * ADInteractionAdListener given at construction for success, show, click and close, and to the
 * ADLoopListener from loadAd for the turn's outcome. destory drops the ad reference.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.InterstitialAd;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADInteractionAd;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.utils.DeveloperLog;

public class BDInterActionAdImpl {
    protected int fetchDelay;
    protected ViewGroup mViewGroup;
    /**
     * Replaced on each loadAd call; the anonymous load listener reads this field, so every
     * callback reports to the most recent loop listener.
     */
    protected  ADLoopListener adSplashAdListener;
    private ADInteractionAd.ADInteractionAdListener listener;
    private String interadId;
    private Activity mActivity;
    private String mAdType;
    /**
     * Created anew on each loadAd call and cleared by destory; callbacks null-check it before
     * showing or querying readiness.
     */
    private ExpressInterstitialAd expressInterstitialAd;
    private InterstitialAd mInterAd;

    /**
     * Only stores references; no SDK object exists until loadAd.
     */
    public BDInterActionAdImpl(Activity mActivity, String interadId, ADInteractionAd.ADInteractionAdListener listener) {
        this.mActivity = mActivity;
        this.interadId = interadId;
        this.listener = listener;
    }

    /**
     * Validation matches the banner path: null gives ADCONFIG_NULL, empty gives
     * CHANNEL_POSITION_NULL. Both notify the loop listener whenever it is set.
     */
    public void loadAd(ADLoopListener adSplashAdListener) {
        // Stored before validation so the early failures can also reach it.
        this.adSplashAdListener = adSplashAdListener;
        String posId = interadId;
        if (null == posId) {
            if (null != adSplashAdListener) {
                adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        } else {
            if (TextUtils.isEmpty(posId)) {
                if (null != this.adSplashAdListener) {
                    this.adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
                }
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                this.adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
                return;
            }
        }
        // Only Exception is caught, so an Error thrown during setup propagates to the caller
        // rather than becoming a 402 report.
        try {
            SadManager.getInstance().initChannelAppKey(mActivity, "bd");
            /**
             * 上报 202 请求广告中
             */
            SReporter.getInstance().eventCollect(mActivity, posId, 202, interadId);
            DeveloperLog.LogE("BD_L   ", "start load ad 202");
            // Ask, success and click are all recorded under RULER_TYPE_SPLASH with interadId, so
            // the three updates stay under one type and id.
            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, interadId, SARuler.RULER_ASK);
            expressInterstitialAd = new ExpressInterstitialAd(mActivity, posId);
            expressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {
                @Override
                public void onADLoaded() {
                    //加载成功后，需要手动调用 show 展示,如果不调用show可能不会初始化view
                    if (expressInterstitialAd != null) {
                        // show is requested before anything is reported, so 203 and the success
                        // callbacks follow the request to display.
                        expressInterstitialAd.show();
                    }

                    DeveloperLog.LogE("BD_L   ", "onADLoaded");
                    SReporter.getInstance().eventCollect(mActivity, posId, 203, interadId);
                    // After show, success is recorded in the ruler, then the display listener and
                    // then the loop listener with posId are notified.
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, interadId, SARuler.RULER_SUC);
                    if (listener != null) {
                        listener.onAdSuccess();
                    }
                    if (null != adSplashAdListener) {
                        adSplashAdListener.onAdTurnsLoad(posId);
                    }
                    if (expressInterstitialAd != null) {
                        // Readiness is only logged and does not change the flow.
                        DeveloperLog.LogE("BD_L   ", "isReady  " + expressInterstitialAd.isReady());
                    }
                }

                @Override
                public void onAdClick() {
                    DeveloperLog.LogE("BD_L   ", "onADClicked");
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                    // A click updates the ruler and reports 205 after the display listener is
                    // told.
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, interadId, SARuler.RULER_CLK);
                    SReporter.getInstance().eventCollect(mActivity, posId, 205, interadId);
                }

                @Override
                public void onAdClose() {
                    DeveloperLog.LogE("BD_L   ", "onAdDismissed");
                    if (listener != null) {
                        // Closing reaches only the display listener; nothing is reported.
                        listener.onADClosed();
                    }
                }

                @Override
                public void onAdFailed(int i, String s) {
                    DeveloperLog.LogE("BD_L   ", "onAdFailed " + s + "  code=" + i);
                    // Both onAdFailed and onNoAd send SPLEASH_LOAD_NOAD with the SDK message and
                    // report 400; the numeric code appears only in the log.
                    if (adSplashAdListener != null) {
                        adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD, " sdkmsg= " + s);
                    }
                    SReporter.getInstance().eventCollect(mActivity, posId, 400, interadId);
                }

                @Override
                public void onNoAd(int i, String s) {
                    DeveloperLog.LogE("BD_L  ", "onNoAd " + s);
                    if (adSplashAdListener != null) {
                        adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD, " sdkmsg= " + s);
                    }
                    SReporter.getInstance().eventCollect(mActivity, posId, 400, interadId);
                }

                @Override
                public void onADExposed() {
                    // Exposure only notifies the display listener; no event is reported here.
                    if (listener != null) {
                        listener.onAdShow();
                    }
                    DeveloperLog.LogE("BD_L  ", "onADExposed ");
                }

                @Override
                public void onLpClosed() {

                }

                @Override
                public void onADExposureFailed() {
                    // A failed exposure is only logged; neither listener hears of it.
                    DeveloperLog.LogE("BD_L  ", "onADExposureFailed ");
                }

                @Override
                public void onVideoDownloadSuccess() {
                    DeveloperLog.LogE("BD_L   ", "onVideoDownloadSuccess  ");
                }

                @Override
                public void onVideoDownloadFailed() {
                    DeveloperLog.LogE("BD_L   ", "onVideoDownloadFailed  ");
                }

            });

            //设置下载相关的监听
            expressInterstitialAd.setDownloadListener(new ExpressInterstitialAd.InterAdDownloadWindowListener() {
                // All download-window and privacy callbacks are left empty.
                @Override
                public void onADPrivacyClick() {

                }

                @Override
                public void adDownloadWindowShow() {

                }

                @Override
                public void adDownloadWindowClose() {

                }

                @Override
                public void onADPrivacyClose() {

                }

                @Override
                public void onADPermissionShow() {

                }

                @Override
                public void onADPermissionClose() {

                }
            });

            //在调用load方法前设置弹框方式，传true时由SDK内部弹框
            expressInterstitialAd.setDialogFrame(true);

            // load is called last, after both listeners and the dialog mode are set, so every SDK
            // callback already has a handler.
            expressInterstitialAd.load();
        } catch (Exception e) {
            // Setup exceptions become SPLEASH_LOAD_FAILE with the exception message, followed by a
            // 402 report.
            DeveloperLog.LogE("BD_L   ", "exception occur");
            if (null != this.adSplashAdListener) {
                this.adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
            }
            /**
             * 上报402
             */
            SReporter.getInstance().eventCollect(mActivity, posId, 402, interadId);
        }
    }



    /**
     * Only drops the reference without calling into the SDK. A load callback arriving afterwards
     * skips show and isReady, but still reports 203 and notifies both listeners.
     */
    public void destory() {
        if (null != expressInterstitialAd) {
            expressInterstitialAd = null;
        }
    }
}
