/*
 * Loads one express ad for the slot id and puts the view that the SDK renders into the supplied
 * container. loadAd checks the id, records an ask, empties the container and queues the request.
 * On a result, the first ad gets its interaction listener through bindAdListener and render() is
 * called. The SDK's render and show callbacks then swap the view into mAdContainer. The express
 * listener receives onAdcomplete, onADExposed and onAdClicked, and the loop listener receives load
 * success or failure.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.ad.ADNativeExpressAd;
import com.beltetra.ad.ad.ADNativeVideolistener;
import com.beltetra.ad.model.NativADInfo;
import com.beltetra.ad.utils.DeveloperLog;

import java.util.List;

public class TTNativExpressAdImpl {
    private Activity mActivity;
    /**
     * Emptied before each request and on a load error, and given the SDK view on render success
     * and on show. Each insert first removes all views, so this class leaves at most one ad view
     * in it.
     */
    private ViewGroup mAdContainer;


    private NativADInfo mNativeInfo = new NativADInfo();
    private TTAdNative mTTAdNative;
    private ADNativeExpressAd.NativeExpressAdListener listener;

    /**
     * Set only in onNativeExpressAdLoad and set to null by destroyAd.
     */
    private TTNativeExpressAd mTTAd;
    private String feedadId;
    private boolean videoSoundEnable;
    private ADNativeVideolistener adVideolistener;
    /**
     * Replaced on each loadAd call. Callbacks read the current value when they fire, not the value
     * at request time.
     */
    private ADLoopListener adNativAdListener;

    public TTNativExpressAdImpl(Activity mActivity, String feedadId, ViewGroup mAdContainer,
                                ADNativeExpressAd.NativeExpressAdListener listener, ADNativeVideolistener adVideolistener) {
        this.mActivity = mActivity;
        this.feedadId = feedadId;
        this.mAdContainer = mAdContainer;
        this.listener = listener;
        this.adVideolistener = adVideolistener;

    }


    //加载广告
    public void loadAd(ADLoopListener adMoreFullAdListener) {
        this.adNativAdListener = adMoreFullAdListener;
        final String loadId = feedadId;
        //1.检验广告配置
        if (loadId == null) {
            if (adMoreFullAdListener != null) {
                adMoreFullAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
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
            SadManager.getInstance().initChannelAppKey(mActivity, "csj");
            SReporter.getInstance().eventCollect(mActivity, loadId, 202, feedadId);
            DeveloperLog.LogE("TT_L:   ", "start load ad 202");
            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE, feedadId,
                    SARuler.RULER_ASK);
            mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
            TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);
            //请求前先移除原有的view
            mAdContainer.removeAllViews();
            // Asks for one ad with an accepted express view size of width 350 and height 0, as
            // given.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(loadId) //广告位id
                    .setAdCount(1) //请求广告数量为1条
                    .setExpressViewAcceptedSize(350, 0)
                    .build();
            //3.加载广告

            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String s) {
                    DeveloperLog.LogE("TT_L:   ", "onAdLoadedFail  " + code + "  " + s);
                    // The container was already emptied before the request, so after a failed load
                    // it stays empty. No ruler update is made on this path, only event 400.
                    mAdContainer.removeAllViews();
                    SReporter.getInstance().eventCollect(mActivity, feedadId, 400, feedadId);
                    if (adNativAdListener != null) {
                        adNativAdListener.onAdTurnsLoadFailed(
                                ErrorMsg.NATIVE_LOAD_NOAD, ErrorMsg.LOAD_FAILE_NOAD + " sdkcode= " + code + " sdkmsg= " + s);
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // A null or empty result is reported as a failure through the loop listener,
                    // without a ruler update or event.
                    if (list == null || list.size() == 0) {
                        if (adNativAdListener != null) {
                            adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.NATIVE_LOAD_NOAD, ErrorMsg.LOAD_FAILE_NOAD);
                        }
                        return;
                    }

                    // The interaction listener is bound before render() so the render result
                    // callbacks have a receiver.
                    mTTAd = list.get(0);
                    bindAdListener(mTTAd);
                    mTTAd.render();


                    // onAdcomplete and onAdTurnsLoad fire once render has been requested, not once
                    // it succeeds. A later onRenderFail therefore reaches the loop listener after
                    // onAdTurnsLoad has already been sent.
                    if (listener != null) {
                        listener.onAdcomplete();
                    }
                    if (adNativAdListener != null) {
                        adNativAdListener.onAdTurnsLoad(loadId);
                    }
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE, feedadId,
                            SARuler.RULER_SUC);
                    SReporter.getInstance().eventCollect(mActivity, feedadId, 203, feedadId);


                }
            });
            // This runs right after the request is queued, not after it completes. It clears
            // mTTAdNative and destroys the previously loaded ad, neither of which the pending
            // callback uses.
            destroyAd();
        } catch (Exception e) {
            DeveloperLog.LogE("TT_L:   ", "exception occur");
            if (adNativAdListener != null) {
                adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
            }
            SReporter.getInstance().eventCollect(mActivity, loadId, 402, feedadId);


        }
    }

    /**
     * Routes the SDK interaction events for one ad to the express listener, the ruler, the
     * reporter and the container.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            // A click notifies the listener, records RULER_CLK and records event 205.
            @Override
            public void onAdClicked(View view, int type) {
                DeveloperLog.LogE("TT_L:   ", "onClick");
                if (listener != null) {
                    listener.onAdClicked();

                }
                SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE, feedadId,
                        SARuler.RULER_CLK);
                SReporter.getInstance().eventCollect(mActivity, feedadId, 205, feedadId);
            }

            // Exposure notifies the listener and records event 204, with no ruler update. It then
            // replaces the container's content with the shown view, so the view is in place even
            // if onRenderSuccess was not seen first.
            @Override
            public void onAdShow(View view, int type) {
                DeveloperLog.LogE("TT_L:   ", "onADShow");
                if (listener != null) {
                    listener.onADExposed();
                }
                SReporter.getInstance().eventCollect(mActivity, feedadId, 204, feedadId);
                mAdContainer.removeAllViews();
                mAdContainer.addView(view);
            }

            // Reports REWARDVIDEO_LOAD_NOAD with a fixed message. The SDK's message and code are
            // not passed on, and the container is left as it was.
            @Override
            public void onRenderFail(View view, String s, int i) {
                DeveloperLog.LogE("TT_L   ", "onError");
                if (adNativAdListener != null) {
                    adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.REWARDVIDEO_LOAD_NOAD, " sdkmsg= " + "onRenderFail");
                }
            }

            // The reported width and height are ignored. The view is added at whatever size the
            // container gives it.
            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                mAdContainer.removeAllViews();
                mAdContainer.addView(view);
            }
        });
        //可选，下载监听设置（仅交互类型为4时）
        if (ad.getInteractionType() != 4) {
            return;
        }
        // Every callback is empty, so download progress is not forwarded anywhere.
        ad.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }


    /**
     * Destroys the current ad and drops the ad native reference. Nothing happens if no load has
     * succeeded.
     */
    public void adDestroy() {
        destroyAd();
    }

    private void destroyAd() {
        // Drops the ad native reference and destroys the loaded mTTAd.
        if (mTTAdNative != null) {
            mTTAdNative = null;
        }
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }

    /**
     * Has no effect for this ad type.
     */
    public void adResume() {

    }
}
