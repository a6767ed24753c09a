/*
 * Loads and immediately shows one splash ad through the SDK's SplashAd in a container supplied by
 * the caller. SDK callbacks go to two listeners. The app-facing ADSplashAdListener hears success,
 * show, click and close. The ADLoopListener passed to loadAd hears only load success (with the
 * place id) or load failure (with an error code and message). Each stage is also reported to
 * SReporter as a numeric event code and counted in SARuler under the splash type. destory releases
 * the SplashAd created by the last loadAd.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.ad.ADSplashAd;
import com.beltetra.ad.utils.DeveloperLog;

public class BDSplashAdImpl {
    private Activity mActivity;
    private ADSplashAd.ADSplashAdListener listener;
    private String splashadId;
    protected ViewGroup mViewGroup;
    /**
     * Narrowed from the constructor's long by a cast, so a value above Integer.MAX_VALUE wraps
     * around.
     */
    protected int fetchDelay;
    /**
     * Replaced on every loadAd. The callbacks read it through BDSplashAdImpl.this when they fire,
     * not when they are created.
     */
    protected ADLoopListener adSplashAdListener;
    /**
     * Null until loadAd reaches the SDK call, and null again after destory.
     */
    private SplashAd splashAd;

    public BDSplashAdImpl(Activity activity, String splashadId, ViewGroup mViewGroup,
                          ADSplashAd.ADSplashAdListener listener, long fetchDelay) {
        this.mActivity = activity;
        this.splashadId = splashadId;
        this.mViewGroup = mViewGroup;
        this.listener = listener;
        this.fetchDelay = (int) fetchDelay;
    }

    public void loadAd(ADLoopListener adSplashAdListener) {
        this.adSplashAdListener = adSplashAdListener;
        // A null id reports ADCONFIG_NULL, while an empty id below reports CHANNEL_POSITION_NULL.
        // Both return before any SDK, SReporter or SARuler call. With a null loop listener the
        // failure is silent.
        if (splashadId == null) {
            if (adSplashAdListener != null)
                adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            return;
        }
        if (TextUtils.isEmpty(splashadId)) {
            if (adSplashAdListener != null)
                adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
            return;
        }
        final String placeId = splashadId;
        if (TextUtils.isEmpty(placeId)) {
            adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
            return;
        }
        try {
            // The "bd" channel key is registered before the SplashAd is built. Event 202 and an
            // SARuler ask are recorded before any SDK callback can fire.
            SadManager.getInstance().initChannelAppKey(mActivity, "bd");
            SReporter.getInstance().eventCollect(mActivity, placeId,
                    202, splashadId);
            DeveloperLog.LogE("BD_L   ", "start load ad 202");
            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, splashadId, SARuler.RULER_ASK);
            SplashInteractionListener adListener = new SplashInteractionListener() {

                @Override
                public void onAdCacheSuccess() {
                }

                @Override
                public void onAdCacheFailed() {
                }

                @Override
                public void onAdDismissed() {
                    DeveloperLog.LogE("BD_L   ", "onADDismissed");
                    if (listener != null)
                        listener.onClose();
                }

                @Override
                public void onADLoaded() {
                    DeveloperLog.LogE("BD_L   ", "onADLoaded");
                    SReporter.getInstance().eventCollect(mActivity, placeId,
                            203, splashadId);
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, splashadId, SARuler.RULER_SUC);
                    if (listener != null)
                        listener.onAdSuccess();
                    if (BDSplashAdImpl.this.adSplashAdListener != null)
                        BDSplashAdImpl.this.adSplashAdListener.onAdTurnsLoad(placeId);
                }

                @Override
                public void onAdFailed(String s) {
                    DeveloperLog.LogE("BD_L   ", "onNoAD  msg=" + s);
                    if (BDSplashAdImpl.this.adSplashAdListener != null)
                        BDSplashAdImpl.this.adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD,
                                " sdkmsg= " + s);
                    SReporter.getInstance().eventCollect(mActivity, placeId,
                            400, splashadId);
                }

                @Override
                public void onAdPresent() {
                    DeveloperLog.LogE("BD_L   ", "onAdPresent");
                    if (listener != null)
                        listener.onAdShow();
                    SReporter.getInstance().eventCollect(mActivity, placeId,
                            204, splashadId);
                }

                @Override
                public void onAdClick() {
                    DeveloperLog.LogE("BD_L   ", "onADClicked");
                    if (listener != null)
                        listener.onAdClicked();
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, splashadId, SARuler.RULER_CLK);
                    SReporter.getInstance().eventCollect(mActivity, placeId,
                            205, splashadId);
                }

                @Override
                public void onLpClosed() {}
            };

            // All extras are passed as strings, including the booleans and the "timeout" value.
            RequestParameters.Builder builder = new RequestParameters.Builder();
            builder.addExtra("timeout", "3000");
            builder.addExtra("displayDownloadInfo", "true");
            builder.addExtra("region_click", "false");
            builder.addExtra("display_region", "true");
            builder.addExtra("use_dialog_frame", "true");
            RequestParameters requestParameters = builder.build();

            // loadAndShow both requests the ad and places it into mViewGroup. Every further result
            // arrives through adListener.
            splashAd = new SplashAd(mActivity, placeId, requestParameters, adListener);
            splashAd.loadAndShow(mViewGroup);
        } catch (Exception e) {
            DeveloperLog.LogE("BD_L   ", "exception occur");
            if (adSplashAdListener != null)
                adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
            SReporter.getInstance().eventCollect(mActivity, placeId,
                    402, splashadId);
        }
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    public void destory() {
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }
}
