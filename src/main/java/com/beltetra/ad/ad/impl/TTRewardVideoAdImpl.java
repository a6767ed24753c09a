/*
 * Loads a reward video for mediaadId and shows it on the stored activity as soon as it loads.
 * loadAd checks the id, records an ask and queues the request. onRewardVideoAdLoad records event
 * 203, attaches a listener that forwards show, click, close, completion and a verified reward to
 * ADRewardVideoAd, shows the ad and then notifies the loop listener. RULER_SUC is recorded on show
 * rather than on load, and RULER_CLK on a click. Load failures reach the loop listener with event
 * 400, and setup exceptions with event 402.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.ad.ADRewardVideoAd;
import com.beltetra.ad.utils.DeveloperLog;

public class TTRewardVideoAdImpl {

    /**
     * Read inside the asynchronous callbacks, so a later loadAd call redirects any pending result
     * to the newer listener.
     */
    private ADLoopListener adRewardAdListener;
    private Activity mActivity;
    private String mediaadId;
    /**
     * Receives every playback callback, and its methods are called without a null check, so it
     * must be non-null before a load succeeds.
     */
    private ADRewardVideoAd adRewardVideoAd;
    private TTAdNative mTTAdNative;

    public TTRewardVideoAdImpl(Activity mActivity, ADRewardVideoAd adRewardVideoAd, String mediaadId) {
        this.mActivity = mActivity;
        this.adRewardVideoAd = adRewardVideoAd;
        this.mediaadId = mediaadId;
    }


    //加载广告
    public void loadAd(ADLoopListener adAdRewardAdListener) {

        // Set before validation so every failure path below reports to the caller's listener.
        adRewardAdListener = adAdRewardAdListener;
        final String loadId = mediaadId;
        //1.检验广告配置
        if (loadId == null) {
            if (adRewardAdListener != null) {
                adRewardAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }
        // Unlike the null case above, the empty id is reported without checking the listener.
        if (TextUtils.isEmpty(loadId)) {
            {
                adRewardAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
                return;
            }
        }
        try {
            SadManager.getInstance().initChannelAppKey(mActivity, "csj");
            // The ask is recorded as event 202 and RULER_ASK before the SDK objects are created.
            // Exceptions from here on end in the catch.
            SReporter.getInstance().eventCollect(mActivity, loadId, 202, mediaadId);
            DeveloperLog.LogE("TT_L   ", "start load ad 202");
            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_REWARD_VIDEO, mediaadId,
                    SARuler.RULER_ASK);

            TTAdManager ttAdManager = TTAdManagerHolder.get();
            TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);
            //step3:创建TTAdNative对象
            mTTAdNative = ttAdManager.createAdNative(mActivity);
            //step4:创建广告请求参数AdSlot,具体参数含义参考文档
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(loadId)
                    .build();
            //step5:请求广告
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    DeveloperLog.LogE("TT_L   ", "onError" + "  code=" + code + "  msg=" + message);
                    // Reports REWARDVIDEO_LOAD_NOAD with the SDK message and code, then records
                    // event 400. No ruler update is made.
                    adRewardAdListener.onAdTurnsLoadFailed(
                            ErrorMsg.REWARDVIDEO_LOAD_NOAD, " sdkmsg= " + message + "   code=" + code);
                    SReporter.getInstance().eventCollect(mActivity, loadId, 400, mediaadId);
                }

                // The cache callbacks only log. Playback does not wait for them, because the ad is
                // shown from onRewardVideoAdLoad.
                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {
                    DeveloperLog.LogE("TT_L   ", "onADLoad");

                }

                @Override
                public void onRewardVideoCached() {

                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    // Event 203 is recorded before the interaction listener is attached and before
                    // the ad is shown.
                    SReporter.getInstance().eventCollect(mActivity, loadId, 203, mediaadId);
                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            DeveloperLog.LogE("TT_L   ", "onADShow");
                            adRewardVideoAd.onAdShow();
                            // Success in the ruler counts as a shown ad, so a loaded ad that never
                            // shows records no RULER_SUC.
                            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_REWARD_VIDEO, mediaadId,
                                    SARuler.RULER_SUC);
                            SReporter.getInstance().eventCollect(mActivity, loadId, 204, mediaadId);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            DeveloperLog.LogE("TT_L   ", "onADClick");
                            adRewardVideoAd.onAdClicked();
                            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_REWARD_VIDEO, mediaadId,
                                    SARuler.RULER_CLK);
                            SReporter.getInstance().eventCollect(mActivity, loadId, 205, mediaadId);
                        }

                        @Override
                        public void onAdClose() {
                            DeveloperLog.LogE("TT_L   ", "onADClose");
                            // Close is only forwarded, with no ruler update or event.
                            adRewardVideoAd.onAdClose();
                        }

                        @Override
                        public void onVideoComplete() {
                            DeveloperLog.LogE("TT_L   ", "onVideoComplete");
                            adRewardVideoAd.onPlayCompleted();
                            // Completion records event 206 in addition to notifying the reward
                            // video object.
                            SReporter.getInstance().eventCollect(mActivity, loadId, 206, mediaadId);
                        }

                        @Override
                        public void onVideoError() {
                        }

                        // A verified reward is forwarded; skips and video errors are ignored
                        // here, no callback or event is sent for them.
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            if (rewardVerify) {
                                adRewardVideoAd.onAdReward();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });

                    // The ad is shown right away on the stored activity. The else branch only
                    // logs.
                    if (ad != null) {
                        ad.showRewardVideoAd(mActivity);
                    } else {
                        Log.d("admore", "请先加载广告: ");

                    }

                    // The loop listener learns of the load only after the show request has been
                    // made.
                    if (adRewardAdListener != null) {
                        adRewardAdListener.onAdTurnsLoad(loadId);
                    }
                }
            });

        } catch (Exception e) {
            // Any exception from the setup or SDK calls above is reported as SPLEASH_LOAD_FAILE
            // with its message, followed by event 402.
            DeveloperLog.LogE("TT_L   ", "exception occur");
            if (adRewardAdListener != null) {
                adRewardAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
            }
            SReporter.getInstance().eventCollect(mActivity, loadId, 402, mediaadId);


        }
    }

}
