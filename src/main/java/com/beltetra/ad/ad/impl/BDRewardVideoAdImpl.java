/*
 * Loads a rewarded video for one placement and shows it as soon as the SDK reports it loaded.
 * loadAd checks the id, records the request with SReporter (event 202) and SARuler, then builds a
 * RewardVideoAd. Its listener sends show, click, close, completion and reward callbacks to the
 * ADRewardVideoAd passed in, and load failures to the loop listener. The has flag limits reloading
 * after a failed video download to one retry.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.ad.ADRewardVideoAd;
import com.beltetra.ad.utils.DeveloperLog;

public class BDRewardVideoAdImpl {

    private ADRewardVideoAd adRewardVideoAd;
    private Activity mActivity;
    private String mediaadId;
    /**
     * Set once the retry after a download failure has been made; it is never reset, so one
     * instance retries at most once across all loadAd calls.
     */
    private boolean has = false;
    private ADLoopListener adRewardAdListener;
    private RewardVideoAd rewardVideoAD;

    public BDRewardVideoAdImpl(Activity ctx, ADRewardVideoAd videoAd, String id) {
        mActivity = ctx;
        adRewardVideoAd = videoAd;
        mediaadId = id;
    }

    /**
     * 加载视频
     */
    public void loadAd(ADLoopListener loopListener) {
        adRewardAdListener = loopListener;
        // Null is tested first because TextUtils.isEmpty also accepts null; an empty id reports
        // CHANNEL_POSITION_NULL instead.
        if (mediaadId == null) {
            if (adRewardAdListener != null) {
                adRewardAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }
        if (TextUtils.isEmpty(mediaadId)) {
            adRewardAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
            return;
        }

        try {
            SadManager.getInstance().initChannelAppKey(mActivity, "bd");
            String placeId = mediaadId;
            SReporter.getInstance().eventCollect(mActivity, placeId, 202, mediaadId);
            DeveloperLog.LogE("BD_L   ", "start load ad 202");
            //添加策略
            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_REWARD_VIDEO, mediaadId, SARuler.RULER_ASK);
            rewardVideoAD = new RewardVideoAd(mActivity, placeId, new RewardVideoAd.RewardVideoAdListener() {

                @Override
                public void onAdShow() {
                    DeveloperLog.LogE("BD_L   ", "onADShow");
                    adRewardVideoAd.onAdShow();
                    // Unlike the native ad, success goes to SARuler when the video is shown, not
                    // when it loads, along with event 204.
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_REWARD_VIDEO, mediaadId, SARuler.RULER_SUC);
                    SReporter.getInstance().eventCollect(mActivity, placeId, 204, mediaadId);
                }

                @Override
                public void onAdClick() {
                    DeveloperLog.LogE("BD_L   ", "onADClick");
                    adRewardVideoAd.onAdClicked();
                    // Clicks are recorded in SARuler as CLK and reported as event 205.
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_REWARD_VIDEO, mediaadId, SARuler.RULER_CLK);
                    SReporter.getInstance().eventCollect(mActivity, placeId, 205, mediaadId);
                }

                @Override
                public void onAdClose(float playScale) {
                    DeveloperLog.LogE("BD_L   ", "onADClose");
                    // Close is forwarded without any report, and playScale is not used.
                    adRewardVideoAd.onAdClose();
                }

                @Override
                public void onAdFailed(String reason) {
                    DeveloperLog.LogE("BD_L   ", "onError  msg=" + reason);
                    // Only the SDK reason is passed on, e.g. reason "timeout" yields " sdkmsg=
                    // timeout", then event 400 is reported.
                    adRewardAdListener.onAdTurnsLoadFailed(ErrorMsg.REWARDVIDEO_LOAD_NOAD, " sdkmsg= " + reason);
                    SReporter.getInstance().eventCollect(mActivity, placeId, 400, mediaadId);
                }

                @Override
                public void onVideoDownloadSuccess() {
                    DeveloperLog.LogE("BD_L   ", "onVideoDownloadSuccess,isReady=" + rewardVideoAD.isReady());
                }

                @Override
                public void onVideoDownloadFailed() {
                    DeveloperLog.LogE("BD_L   ", "onVideoDownloadFailed");
                    // 仅重试一次加载
                    if (!has) {
                        has = true;
                        // Reloads the same RewardVideoAd, so a successful retry ends in onAdLoaded
                        // and is shown.
                        rewardVideoAD.load();
                    }
                }

                @Override
                public void playCompletion() {
                    DeveloperLog.LogE("BD_L   ", "onVideoComplete");
                    adRewardVideoAd.onPlayCompleted();
                    SReporter.getInstance().eventCollect(mActivity, placeId, 206, mediaadId);
                }

                @Override
                public void onAdLoaded() {
                    // Shows at once on load, before onAdTurnsLoad and event 203, so the caller
                    // hears of the load after show has been requested.
                    if (rewardVideoAD != null) {
                        rewardVideoAD.show();
                    }
                    if (adRewardVideoAd != null) {
                        adRewardVideoAd.onAdTurnsLoad(placeId);
                    }
                    SReporter.getInstance().eventCollect(mActivity, placeId, 203, mediaadId);
                }

                @Override
                public void onAdSkip(float v) {
                    Log.d("RewardDebug", "onAdSkip: ");
                }

                @Override
                public void onRewardVerify(boolean b) {
                    Log.d("RewardDebug", "onRewardVerify: ");
                    // The reward is forwarded only when the SDK reports true; false is only
                    // logged.
                    if (b) {
                        adRewardVideoAd.onAdReward();
                    }
                }
            });
            // Starts loading; every result arrives through the listener above.
            rewardVideoAD.load();
        } catch (Exception e) {
            //捕获异常
            DeveloperLog.LogE("BD_L   ", "exception occur");
            // Exceptions while building or starting the load report SPLEASH_LOAD_FAILE with the
            // exception message, and event 402.
            if (adRewardAdListener != null) {
                adRewardAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
            }
            SReporter.getInstance().eventCollect(mActivity, mediaadId, 402, mediaadId);
        }
    }
}
