/*
 * Loads one rewarded video for a configured placement through KsAdSDK and shows it on the given
 * Activity as soon as it arrives. loadAd checks the placement id, sets up the "ks" channel,
 * records the request with SReporter and SARuler, then hands an anonymous load listener to the
 * SDK. Load outcomes go to the ADLoopListener passed to loadAd. Playback, click, reward and close
 * events go to the ADRewardVideoAd given to the constructor. mRewardVideoAd holds the ad from the
 * latest successful load and is cleared at the start of each request.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.ad.ADRewardVideoAd;
import com.beltetra.ad.utils.DeveloperLog;

import java.util.List;

public class KSRewardVideoAdImpl {
    private Activity mActivity;
    private ADLoopListener adRewardAdListener;
    /**
     * Receives the load notification and every interaction event of the shown ad; it is set once
     * in the constructor.
     */
    private ADRewardVideoAd adRewardVideoAd;
    private String mediaadId;
    private KsRewardVideoAd mRewardVideoAd;
    private boolean has = false;

    public KSRewardVideoAdImpl(Activity mActivity, ADRewardVideoAd adRewardVideoAd, String mediaadId) {
        this.mActivity = mActivity;
        this.adRewardVideoAd = adRewardVideoAd;
        this.mediaadId = mediaadId;
    }
    /**
     * Starts an asynchronous load. Unless the id check or a thrown exception ends it early, the
     * method returns before success or failure is known. Each call replaces the stored loop
     * listener, and the callbacks read that field when they run, so pending results from an
     * earlier request report to the newest listener.
     */
    public void loadAd(ADLoopListener adRewardAdListener) {
        this.adRewardAdListener = adRewardAdListener;

        final String placeId = mediaadId;

        // A null id is reported as missing configuration (ADCONFIG_NULL). The empty-string case
        // below reports CHANNEL_POSITION_NULL instead.
        if (placeId == null) {
            if (adRewardAdListener != null) {
                adRewardAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg
                        .ADCONFIG_ERROR);
            }
            return;
        }

        if (TextUtils.isEmpty(placeId)) {
            adRewardAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL,
                    ErrorMsg.ADCONFIG_ERROR);
            return;
        }

        try {

            // Sets up the "ks" channel before any KsAdSDK call. Because it sits inside the try, a
            // failure here is reported like any other exception, with event 402.
            SadManager.getInstance().initChannelAppKey(mActivity, "ks");

            // Event 202 is recorded for every request that passes the id checks. The later
            // outcomes record 203 on load, 400 on an SDK error, empty list or disabled ad, and 402
            // when this block throws.
            SReporter.getInstance().eventCollect(mActivity, placeId,
                    202, mediaadId);
            DeveloperLog.LogE("KS_L   ", "start load ad 202");

            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_REWARD_VIDEO, mediaadId, SARuler.RULER_ASK);

            // Drops the ad from any previous request, so mRewardVideoAd only ever refers to an ad
            // returned for the current request.
            mRewardVideoAd = null;


            // Long.parseLong throws NumberFormatException for a non-numeric id such as "abc". That
            // exception lands in the catch below and is reported as SPLEASH_LOAD_FAILE with event
            // 402.
            KsScene scene = new KsScene.Builder(Long.parseLong(placeId)) // 此处传入广告位ID
                    .build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    DeveloperLog.LogE("KS_L   ", "onError" + "  code=" + code + " msg=" + msg);
                    KSRewardVideoAdImpl.this.adRewardAdListener.onAdTurnsLoadFailed(ErrorMsg.REWARDVIDEO_LOAD_NOAD, " sdkmsg= " + msg);
                    SReporter.getInstance().eventCollect(mActivity, placeId,
                            400, mediaadId);
                }

                @Override
                public void onRequestResult(int i) {

                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {

                    // Only the first ad of the returned list is used. A null or empty list is
                    // reported as a failure with the message adlist empty.
                    if (adList != null && adList.size() > 0) {
                        mRewardVideoAd = adList.get(0);
                        if (adRewardVideoAd != null) {
                            adRewardVideoAd.onAdTurnsLoad(placeId);
                        }
                        SReporter.getInstance().eventCollect(mActivity, placeId,
                                203, mediaadId);

                        DeveloperLog.LogE("KS_L   ", "onADLoad");
                        // An ad that arrives but reports isAdEnable false is not shown; it is
                        // reported as a failure with the message adenable false and event 400.
                        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
                            // The interaction listener is attached before showRewardVideoAd so
                            // that the start, click, reward and close events of this showing are
                            // received.
                            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    DeveloperLog.LogE("KS_L   ", "onADClick");
                                    adRewardVideoAd.onAdClicked();
                                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_REWARD_VIDEO,
                                            mediaadId, SARuler.RULER_CLK);

                                    SReporter.getInstance().eventCollect(mActivity, placeId,
                                            205, mediaadId);
                                }

                                @Override
                                public void onPageDismiss() {
                                    DeveloperLog.LogE("KS_L   ", "onADClose");
                                    adRewardVideoAd.onAdClose();
                                }

                                @Override
                                public void onVideoPlayError(int what, int extra) {
                                    DeveloperLog.LogE("KS_L   ", "onVideoDownloadFailed");
                                    //播放失败
                                    if (!has) {
                                        has = true;
                                    }
                                    // what and extra are added as integers before being turned
                                    // into text, so what=1 and extra=-4 produce the string "-3".
                                    adRewardVideoAd.onVideoPlayError(what + extra + "");
                                }

                                @Override
                                public void onVideoPlayEnd() {
                                    DeveloperLog.LogE("KS_L   ", "onVideoComplete");
                                    adRewardVideoAd.onPlayCompleted();

                                    SReporter.getInstance().eventCollect(mActivity, placeId,
                                            206, mediaadId);
                                }

                                @Override
                                public void onVideoPlayStart() {
                                    DeveloperLog.LogE("KS_L   ", "onADShow");
                                    adRewardVideoAd.onAdShow();
                                    // For this ad type, the start of playback (not the load) marks
                                    // success in SARuler with RULER_SUC and records event 204.
                                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_REWARD_VIDEO,
                                            mediaadId, SARuler.RULER_SUC);

                                    SReporter.getInstance().eventCollect(mActivity, placeId,
                                            204, mediaadId);
                                }

                                @Override
                                public void onVideoSkipToEnd(long l) {

                                }

                                @Override
                                public void onRewardVerify() {
                                    // This is the only path that grants the reward to the caller.
                                    // Reaching the end of the video on its own calls
                                    // onPlayCompleted, not onAdReward.
                                    adRewardVideoAd.onAdReward();
                                }

                                @Override
                                public void onRewardStepVerify(int i, int i1) {

                                }
                            });
                            // The ad is shown at once on the constructor's Activity with a null
                            // play config, so for callers loading and showing are a single step.
                            mRewardVideoAd.showRewardVideoAd(mActivity, null);
                        } else {
                            DeveloperLog.LogE("KS_L   ", "onError");
                            KSRewardVideoAdImpl.this.adRewardAdListener.onAdTurnsLoadFailed(ErrorMsg.REWARDVIDEO_LOAD_NOAD, " sdkmsg= adenable false");
                            SReporter.getInstance().eventCollect(mActivity, placeId,
                                    400, mediaadId);
                        }
                    } else {
                        DeveloperLog.LogE("KS_L   ", "onError");
                        KSRewardVideoAdImpl.this.adRewardAdListener.onAdTurnsLoadFailed(ErrorMsg.REWARDVIDEO_LOAD_NOAD, " sdkmsg= adlist empty");
                        SReporter.getInstance().eventCollect(mActivity, placeId,
                                400, mediaadId);
                    }
                }
            });

        } catch (Exception e) {

            // Any exception thrown while building the request ends here, including one from
            // channel setup or id parsing. Failures reported by the SDK arrive in onError instead.
            DeveloperLog.LogE("KS_L   ", "exception occur");
            if (adRewardAdListener != null) {
                adRewardAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
            }
            SReporter.getInstance().eventCollect(mActivity, placeId,
                    402, mediaadId);
        }
    }

}
