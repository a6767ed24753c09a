/*
 * Requests one feed ad for the stored slot id and reports the result to two listeners and to the
 * SARuler and SReporter singletons. The constructor only stores its arguments. loadAd checks the
 * id, records an ask, builds an AdSlot and passes a callback to the SDK. On a non-empty result the
 * first ad is kept, the native listener receives mNativeInfo and the loop listener receives the
 * slot id. Any failure goes to the loop listener's onAdTurnsLoadFailed, and adDestroy later
 * destroys the kept ad.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.qq.e.ads.nativ.MediaView;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.ad.ADNativeAd;
import com.beltetra.ad.ad.ADNativeVideolistener;
import com.beltetra.ad.model.NativADInfo;
import com.beltetra.ad.utils.DeveloperLog;

import java.util.List;

public class TTNativAdImpl {

    private Activity mActivity;

    /**
     * Passed unchanged to the native listener's onAdcomplete after each successful load.
     */
    private NativADInfo mNativeInfo = new NativADInfo();
    private TTAdNative mTTAdNative;
    private ADNativeAd.ADNativListener listener;
    private AQuery mAQuery;
    /**
     * Holds the first ad of the most recent non-empty result. It is set only in renderAd and
     * destroyed through destroyAd.
     */
    private TTFeedAd mNativeExpressADData2;
    private LinearLayout mRootView;
    private String feedadId;
    private boolean videoSoundEnable;
    /**
     * Replaced on every loadAd call, and the SDK callbacks read the field when they run. If loadAd
     * is called again before the first result arrives, that first result goes to the newer
     * listener.
     */
    private ADLoopListener adNativAdListener;
    private ADNativeVideolistener adVideolistener;
    protected XNativeView mXMediaView;
    protected MediaView mMediaView;
    protected Button mDownloadButton;
    protected ImageView mImagePoster;


    protected LinearLayout mNative3imgAdContainer;

    public TTNativAdImpl(Activity mActivity, String feedadId,
                         ADNativeAd.ADNativListener listener, ADNativeVideolistener adVideolistener, boolean videoSoundEnable) {
        this.mActivity = mActivity;
        this.feedadId = feedadId;
        this.listener = listener;
        this.videoSoundEnable = videoSoundEnable;
        this.adVideolistener = adVideolistener;


    }

    //加载广告
    public void loadAd(ADLoopListener adLoopListener) {
        // Stored before validation so the early failure returns and the later asynchronous
        // callbacks can all reach the same listener.
        this.adNativAdListener = adLoopListener;
        final String loadId = feedadId;
        //1.检验广告配置
        if (loadId == null) {
            if (adLoopListener != null) {
                adLoopListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }
        if (TextUtils.isEmpty(loadId)) {
            {
                if (adNativAdListener != null) {
                    adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
                }
                return;
            }
        }
        try {
            // The channel key is set up and the ask is recorded as event 202 and RULER_ASK before
            // the SDK objects are created. An exception in a later step therefore follows a
            // recorded ask and ends in the catch with event 402.
            SadManager.getInstance().initChannelAppKey(mActivity, "csj");
            SReporter.getInstance().eventCollect(mActivity, loadId, 202, feedadId);
            DeveloperLog.LogE("TT_L:   ", "start load ad 202");
            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE, feedadId,
                    SARuler.RULER_ASK);
            mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
            TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);
            // Asks for one ad with an accepted image size of 640 by 320.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(loadId) //广告位id
                    .setImageAcceptedSize(640, 320)
                    .setAdCount(1) //请求广告数量为1条
                    .build();
            //3.加载广告

            mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    DeveloperLog.LogE("TT_L:   ", "onAdLoadedFail");
                    SReporter.getInstance().eventCollect(mActivity, feedadId, 400, feedadId);
                    if (adNativAdListener != null) {
                        adNativAdListener.onAdTurnsLoadFailed(
                                ErrorMsg.NATIVE_LOAD_NOAD, ErrorMsg.LOAD_FAILE_NOAD + " sdkcode= " + code + " sdkmsg= " + message);
                    }
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> list) {
                    // An empty or null list is treated like onError, with event 400 and
                    // NATIVE_LOAD_NOAD, but the message carries no SDK code.
                    if (list == null || list.isEmpty()) {
                        SReporter.getInstance().eventCollect(mActivity, feedadId, 400, feedadId);
                        if (adNativAdListener != null) {
                            adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.NATIVE_LOAD_NOAD, ErrorMsg.LOAD_FAILE_NOAD);
                        }
                        return;
                    }
                    // On success the order is: keep the ad, notify the native listener, notify the
                    // loop listener, record RULER_SUC, then record event 203.
                    renderAd(list, loadId);
                    if (listener != null) {
                        listener.onAdcomplete(mNativeInfo);
                    }
                    if (adNativAdListener != null) {
                        adNativAdListener.onAdTurnsLoad(loadId);
                    }
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE, feedadId,
                            SARuler.RULER_SUC);
                    SReporter.getInstance().eventCollect(mActivity, feedadId, 203, feedadId);

                }
            });
        } catch (Exception e) {
            // Reached when an exception is thrown by the init, reporting, ruler or SDK setup calls
            // above. It reports SPLEASH_LOAD_FAILE with the exception message and records event
            // 402.
            DeveloperLog.LogE("TT_L:   ", "exception occur");
            if (adNativAdListener != null) {
                adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
            }
            SReporter.getInstance().eventCollect(mActivity, loadId, 402, feedadId);


        }
    }


    /**
     * Keeps only the first element. The request asks for one ad, so any further elements are
     * ignored.
     */
    private void renderAd(List<TTFeedAd> ads, String loadId) {
        if (ads.size() > 0) {
            mNativeExpressADData2 = ads.get(0);

        }


    }


    public void adDestroy() {
        destroyAd();
    }

    /**
     * Does nothing if no ad has loaded yet.
     */
    private void destroyAd() {
        if (mNativeExpressADData2 != null) {
            mNativeExpressADData2.destroy();
        }
    }

    /**
     * Has no effect for this ad type.
     */
    public void adResume() {

    }
}
