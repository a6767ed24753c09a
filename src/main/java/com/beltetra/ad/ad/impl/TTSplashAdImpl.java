/*
 * Requests one splash ad from the TTAdNative SDK for a single ad position id, places the returned
 * splash view in a caller-supplied container, and forwards outcomes to two listeners. The
 * ADLoopListener passed to loadAd hears whether this attempt loaded or failed. The
 * ADSplashAdListener given to the constructor hears success, show, click and close. At each stage
 * SReporter is sent an event code and SARuler is updated for the splash type, so the constructor
 * must run before loadAd.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.ad.ADSplashAd;
import com.beltetra.ad.utils.DeveloperLog;

public class TTSplashAdImpl {

    private Activity mActivity;
    //adver position Id
    private String splashadId;
    //splash ad container
    protected ViewGroup mViewGroup;
    //ad loading callback
    private ADSplashAd.ADSplashAdListener listener;
    //ad loading timeout duration
    protected int fetchDelay;
    //ad loading control callback
    protected ADLoopListener adSplashAdListener;

    private TTAdNative mTTAdNative;


    private TTSplashAd mSplashAd;


    /**
     * timeOut is narrowed to int, so 3000L stays 3000 but values above Integer.MAX_VALUE wrap
     * around; it is later passed unchanged as the SDK load timeout.
     */
    public TTSplashAdImpl(final Activity activity, String splashadId, ViewGroup mViewGroup, ADSplashAd.ADSplashAdListener listener, long timeOut) {
        this.mActivity = activity;
        this.splashadId = splashadId;
        this.mViewGroup = mViewGroup;
        this.listener = listener;
        this.fetchDelay = (int) timeOut;
    }

    /**
     * Validates the position id, records the request, then loads asynchronously. Every failure
     * path goes to the ADLoopListener given here, never to the constructor listener.
     */
    public void loadAd(ADLoopListener adSplashAdListener){
        this.adSplashAdListener = adSplashAdListener;
        String codeId =(splashadId);
        // Null is checked before TextUtils.isEmpty, which also treats null as empty; this order
        // lets a null id report ADCONFIG_NULL while "" reports CHANNEL_POSITION_NULL.
        if (codeId==null) {
            if (adSplashAdListener!=null){
                adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL,ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }
        if (TextUtils.isEmpty(codeId)) {
            if (adSplashAdListener!=null){
                adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL,ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }

        if (TextUtils.isEmpty(codeId)){
            adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL,ErrorMsg.ADCONFIG_ERROR);
            return;
        }
        try {
            // The "csj" channel key is initialised before the native loader is created at the line
            // below.
            SadManager.getInstance().initChannelAppKey(mActivity, "csj");
            SReporter.getInstance().eventCollect(mActivity, codeId, 202,splashadId);
            DeveloperLog.LogE("TT_L   ", "start load ad 202");
            // Marks the splash position with RULER_ASK before the request; success later records
            // RULER_SUC and a click records RULER_CLK.
            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, splashadId, SARuler.RULER_ASK);
            mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
            // The slot carries only the position id and a preferred image size of 1080 by 1920.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(1080, 1920)
                    .build();

            // These callbacks read adSplashAdListener through the field rather than the parameter,
            // so a later loadAd call redirects results from an earlier request too.
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    DeveloperLog.LogE("TT_L   ", "onError  code="+code+"  msg="+message);
                    // Errors and timeouts both map to SPLEASH_LOAD_NOAD; only the message, which
                    // carries the SDK code and text, tells them apart.
                    if (TTSplashAdImpl.this.adSplashAdListener!=null){
                        TTSplashAdImpl.this.adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD, "code= "+code+" sdkmsg= "+message);
                    }
                    SReporter.getInstance().eventCollect(mActivity, codeId, 400,splashadId);
                }

                @Override
                public void onTimeout() {
                    DeveloperLog.LogE("TT_L   ", "onTimeout");
                    if (TTSplashAdImpl.this.adSplashAdListener!=null){
                        TTSplashAdImpl.this.adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD, " onTimeout ");
                    }
                    SReporter.getInstance().eventCollect(mActivity, codeId, 400,splashadId);
                }

                @Override
                public void onSplashAdLoad(final TTSplashAd ad) {
                    DeveloperLog.LogE("TT_L   ", "onADLoaded");
                    SReporter.getInstance().eventCollect(mActivity, codeId, 203,splashadId);
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, splashadId, SARuler.RULER_SUC);
                    // Both listeners hear success before the null check below, so a null ad still
                    // counts as loaded but shows nothing.
                    if (listener!=null){
                        listener.onAdSuccess();
                    }
                    if (TTSplashAdImpl.this.adSplashAdListener!=null){
                        TTSplashAdImpl.this.adSplashAdListener.onAdTurnsLoad(codeId);
                    }
                    if(ad == null) {
                        return;
                    } else {
                        mSplashAd = ad;
                        View view = ad.getSplashView();
                        // Clearing the container first leaves the splash view as its only child,
                        // even if loadAd ran before.
                        mViewGroup.removeAllViews();
                        mViewGroup.addView(view);
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                DeveloperLog.LogE("TT_L   ", "onADClicked");
                                if (listener!=null){
                                    listener.onAdClicked();
                                }
                                SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, splashadId, SARuler.RULER_CLK);
                                SReporter.getInstance().eventCollect(mActivity, codeId, 205,splashadId);
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                DeveloperLog.LogE("TT_L   ", "onAdShow");
                                if (listener!=null){
                                    listener.onAdShow();
                                }
                                // Showing reports event 204 but, unlike clicking, does not update
                                // SARuler.
                                SReporter.getInstance().eventCollect(mActivity, codeId, 204,splashadId);
                            }

                            @Override
                            public void onAdSkip() {
                                // Skipping and the countdown ending both reach listener.onClose,
                                // so the caller cannot tell them apart.
                                DeveloperLog.LogE("TT_L   ", "onAdSkip");
                                if (listener!=null){
                                    listener.onClose();
                                }
                            }

                            @Override
                            public void onAdTimeOver() {
                                DeveloperLog.LogE("TT_L   ", "onAdTimeOver");
                                if (listener!=null){
                                    listener.onClose();
                                }
                            }
                        });
                    }
                }
            }, fetchDelay);
        } catch (Exception ex) {
            // Catches exceptions thrown while setting up or starting the request, not ones raised
            // later inside SDK callbacks; ex.getMessage() may be null.
            DeveloperLog.LogE("TT_L   ", "exception occur");
            if (this.adSplashAdListener!=null){
                this.adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, ex.getMessage());
            }
            SReporter.getInstance().eventCollect(mActivity, codeId, 402,splashadId);
        }
    }

}
