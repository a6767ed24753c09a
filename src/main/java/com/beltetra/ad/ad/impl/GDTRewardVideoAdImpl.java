/*
 * Loads a reward video through the SDK's RewardVideoAD and shows it as soon as it has loaded.
 * loadAd checks the place id, initializes the channel app key, reports event 202, records an ask
 * in SARuler, creates the SDK object with a listener and calls loadAD. The ADLoopListener given to
 * loadAd only ever receives failures. Successful load, show, reward, click, completion and close
 * events go to the ADRewardVideoAd passed to the constructor. SARuler records success when the ad
 * shows, not when it loads.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.ad.ADRewardVideoAd;
import com.beltetra.ad.utils.DeveloperLog;

import java.util.Map;

public class GDTRewardVideoAdImpl {
    private Activity mActivity;
    private ADRewardVideoAd adRewardVideoAd;
    /**
     * Place id for the SDK request. It is also the SARuler key and the last argument of every
     * report.
     */
    private String mediaadId;
    /**
     * Kept in a field so that onADLoad can call showAD on the same instance that loaded.
     */
    private RewardVideoAD rewardVideoAD;
    private ADLoopListener adRewardAdListener;


    public GDTRewardVideoAdImpl(Activity mActivity, ADRewardVideoAd adRewardVideoAd, String mediaadId) {
        this.mActivity = mActivity;
        this.adRewardVideoAd = adRewardVideoAd;
        this.mediaadId = mediaadId;
    }

    public void loadAd(ADLoopListener adRewardAdListener    ) {
        this.adRewardAdListener = adRewardAdListener;
        String placeId = mediaadId;
        // A null id is checked first because TextUtils.isEmpty also accepts null; null yields
        // ADCONFIG_NULL and empty yields CHANNEL_POSITION_NULL.
        if (placeId == null) {
            if (adRewardAdListener != null) {
                adRewardAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }

        if (TextUtils.isEmpty(placeId)) {
            adRewardAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
            return;
        }
        try {
            SadManager.getInstance().initChannelAppKey(mActivity, "gdt");
            SReporter.getInstance().eventCollect(mActivity, placeId, 202, mediaadId);
            DeveloperLog.LogE("GD_L   ", "start load ad 202");
            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_REWARD_VIDEO, mediaadId, SARuler.RULER_ASK);
            // The listener receives the SDK's load, show, reward, click, completion, close and
            // error callbacks.
            rewardVideoAD = new RewardVideoAD(mActivity, placeId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    DeveloperLog.LogE("GD_L   ", "onADLoad");
                    // Playback starts right away on load, before the load is reported, so callers
                    // have no separate show step.
                    rewardVideoAD.showAD();
                    if (adRewardVideoAd != null) {
                        // The load notice goes to adRewardVideoAd, not to the loop listener saved
                        // in loadAd.
                        adRewardVideoAd.onAdTurnsLoad(placeId);
                    }
                    SReporter.getInstance().eventCollect(mActivity, placeId, 203, mediaadId);
                }

                @Override
                public void onVideoCached() {
                    DeveloperLog.LogE("GD_L   ", "onVideoCached");
                }

                @Override
                public void onADShow() {
                    DeveloperLog.LogE("GD_L   ", "onADShow");
                    adRewardVideoAd.onAdShow();
                    // SARuler success for reward video is recorded here, when the ad shows, after
                    // the ask from loadAd.
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_REWARD_VIDEO, mediaadId, SARuler.RULER_SUC);
                    SReporter.getInstance().eventCollect(mActivity, placeId, 204, mediaadId);
                }

                @Override
                public void onADExpose() {
                    DeveloperLog.LogE("GD_L   ", "onADExpose");

                }

                @Override
                public void onReward(Map<String, Object> map) {
                    DeveloperLog.LogE("GD_L   ", "onReward");
                    if (adRewardVideoAd != null) {
                        adRewardVideoAd.onAdReward();
                    }
                }

                @Override
                public void onADClick() {
                    DeveloperLog.LogE("GD_L   ", "onADClick");
                    adRewardVideoAd.onAdClicked();
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_REWARD_VIDEO, mediaadId, SARuler.RULER_CLK);
                    SReporter.getInstance().eventCollect(mActivity, placeId, 205, mediaadId);
                }

                @Override
                public void onVideoComplete() {
                    DeveloperLog.LogE("GD_L   ", "onVideoComplete");
                    adRewardVideoAd.onPlayCompleted();
                    // Completion is forwarded as onPlayCompleted and reported as event 206.
                    SReporter.getInstance().eventCollect(mActivity, placeId, 206, mediaadId);
                }

                @Override
                public void onADClose() {
                    DeveloperLog.LogE("GD_L   ", "onADClose");
                    adRewardVideoAd.onAdClose();
                }

                @Override
                public void onError(AdError adError) {
                    // Only the SDK message is passed to the loop listener; the error code appears
                    // in the log alone.
                    DeveloperLog.LogE("GD_L   ", "onError  code=" + adError.getErrorCode() + "  msg=" + adError.getErrorMsg());
                    GDTRewardVideoAdImpl.this.adRewardAdListener.onAdTurnsLoadFailed(ErrorMsg.REWARDVIDEO_LOAD_NOAD, " sdkmsg= " + adError.getErrorMsg());
                    SReporter.getInstance().eventCollect(mActivity, placeId, 400, mediaadId);
                }
            });
            // Starts the request; onADLoad or onError continues the flow.
            rewardVideoAD.loadAD();
        } catch (Exception e) {
            // An exception while creating or starting the request becomes SPLEASH_LOAD_FAILE with
            // the exception message, and event 402 is reported.
            DeveloperLog.LogE("GD_L   ", "exception occur");
            if (adRewardAdListener != null) {
                adRewardAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
            }
            SReporter.getInstance().eventCollect(mActivity, mediaadId, 402, mediaadId);
        }
    }

}
