/*
 * Requests one express native ad through NativeExpressAD2 and renders the first item returned. SDK
 * events go to the app-facing ADNativListener and to the ADLoopListener passed to loadAd. loadAd
 * checks the id, registers the "gdt" channel key, and records event 202 and an SARuler ask. It
 * then starts an asynchronous load at 1280 by 720. On success, renderAd attaches event and media
 * listeners to the first item and calls render. The app then gets onAdcomplete with mNativeInfo,
 * and the loop listener gets the place id. mNativeExpressADData2 is the shared item released by
 * destroyAd, onAdClosed and adDestroy.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.baidu.mobads.sdk.api.XNativeView;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.comm.util.AdError;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.ad.ADNativeAd;
import com.beltetra.ad.ad.ADNativeVideolistener;
import com.beltetra.ad.ad.impl.tools.DownloadConfirmHelper;
import com.beltetra.ad.model.NativADInfo;
import com.beltetra.ad.utils.DeveloperLog;

import java.util.List;

public class GDTNativAdImpl {
    private NativeExpressAD2 mNativeExpressAD2;//Express广告
    /**
     * Holds the first item of the latest non-empty successful load. Each such load replaces it.
     */
    private NativeExpressADData2 mNativeExpressADData2;
    private Activity mActivity;
    private ADNativeAd.ADNativListener listener;
    private String feedadId;
    private boolean videoSoundEnable;
    private AQuery mAQuery;

    protected LinearLayout mNative3imgAdContainer;
    protected XNativeView mXMediaView;
    private LinearLayout mRootView;
    protected Button mDownloadButton;
    protected ImageView mImagePoster;
    private ADNativeVideolistener adVideolistener;
    protected MediaView mMediaView;

    private ADLoopListener adNativAdListener;
    /**
     * Created once per instance. The same object is passed to every onAdcomplete call.
     */
    private NativADInfo mNativeInfo = new NativADInfo();

    public GDTNativAdImpl(Activity activity, String feedadId, ADNativeAd.ADNativListener listener,
                          ADNativeVideolistener adListener, boolean videoSoundEnable) {
        this.mActivity = activity;
        this.feedadId = feedadId;
        this.listener = listener;
        this.videoSoundEnable = videoSoundEnable;
        this.adVideolistener = adListener;
    }

    public void loadAd(ADLoopListener adNativAdListener) {
        this.adNativAdListener = adNativAdListener;
        // A null id reports ADCONFIG_NULL and an empty id reports CHANNEL_POSITION_NULL. Each
        // returns before any SDK or reporting call.
        if (feedadId == null) {
            if (adNativAdListener != null)
                adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            return;
        }
        if (TextUtils.isEmpty(feedadId)) {
            if (adNativAdListener != null)
                adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
            return;
        }

        // A final copy of the id, so the anonymous callbacks can capture it.
        final String placeId = feedadId;
        try {
            SadManager.getInstance().initChannelAppKey(mActivity, "gdt");
            SReporter.getInstance().eventCollect(mActivity, placeId,
                    202, feedadId);
            DeveloperLog.LogE("FX_L:   ",
                    "start load ad 202");
            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE,
                    feedadId, SARuler.RULER_ASK);
            mNativeExpressAD2 = new NativeExpressAD2(mActivity, placeId, new NativeExpressAD2.AdLoadListener() {
                @Override
                public void onLoadSuccess(List<NativeExpressADData2> list) {
                    renderAd(list, placeId);
                    if (listener != null)
                        listener.onAdcomplete(mNativeInfo);
                    if (GDTNativAdImpl.this.adNativAdListener != null)
                        GDTNativAdImpl.this.adNativAdListener.onAdTurnsLoad(placeId);
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE, feedadId, SARuler.RULER_SUC);
                    SReporter.getInstance().eventCollect(mActivity, feedadId,
                            203, feedadId);
                }

                @Override
                public void onNoAD(AdError adError) {
                    DeveloperLog.LogE("FX_L:   ", "onAdLoadedFail");
                    SReporter.getInstance().eventCollect(mActivity, feedadId,
                            400, feedadId);
                    if (GDTNativAdImpl.this.adNativAdListener != null)
                        GDTNativAdImpl.this.adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.NATIVE_LOAD_NOAD,
                                ErrorMsg.LOAD_FAILE_NOAD + " sdkcode= "
                                        + adError.getErrorCode()
                                        + " sdkmsg= " + adError.getErrorMsg());
                }
            });
            // The size is set before loadAd, and loadAd(1) asks for a single ad.
            mNativeExpressAD2.setAdSize(1280, 720);
            mNativeExpressAD2.loadAd(1);
            // Runs right after the load starts and before any of its callbacks. It therefore
            // releases only an item kept from an earlier load.
            destroyAd();
        } catch (Exception e) {
            DeveloperLog.LogE("FX_L:   ", "exception occur");
            if (adNativAdListener != null)
                adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
            SReporter.getInstance().eventCollect(mActivity, placeId,
                    402, feedadId);
        }
    }

    /**
     * Only the first element is used; an empty list leaves the held item and listeners untouched.
     */
    private void renderAd(List<NativeExpressADData2> list, final String placeId) {
        if (list.size() > 0) {
            this.mNativeExpressADData2 = list.get(0);
            // The download confirm listener is attached only when the DownloadConfirmHelper flag
            // is set.
            if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                this.mNativeExpressADData2
                        .setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }
            this.mNativeExpressADData2.setAdEventListener(new AdEventListener() {
                @Override
                public void onClick() {
                    DeveloperLog.LogE("FX_L:   ", "onClick");
                    if (listener != null)
                        listener.onAdClicked();
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE,
                            feedadId, SARuler.RULER_CLK);
                    SReporter.getInstance().eventCollect(mActivity, feedadId,
                            205, feedadId);
                }

                @Override
                public void onRenderSuccess() {
                    DeveloperLog.LogE("FX_L:   ", "onADShow");
                    if (listener != null)
                        listener.onADExposed();
                    SReporter.getInstance().eventCollect(mActivity, feedadId,
                            204, feedadId);
                }

                @Override
                public void onExposed() {
                }

                @Override
                public void onRenderFail() {
                    DeveloperLog.LogE("GD_L   ", "onError");
                    adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.REWARDVIDEO_LOAD_NOAD,
                            " sdkmsg= " + "  onRenderFail");
                    SReporter.getInstance().eventCollect(mActivity, placeId,
                            402, feedadId);
                }

                @Override
                public void onAdClosed() {
                    mNativeExpressADData2.destroy();
                }
            });

            this.mNativeExpressADData2.setMediaListener(new MediaEventListener() {

                @Override
                public void onVideoError() {
                }

                @Override
                public void onVideoCache() {
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoComplete() {
                }
            });
            // The outcome of render arrives through onRenderSuccess or onRenderFail above.
            this.mNativeExpressADData2.render();
        }
    }

    public void adDestroy() {
        destroyAd();
    }

    /**
     * Destroys the held item if there is one, without clearing the field.
     */
    private void destroyAd() {
        if (this.mNativeExpressADData2 != null)
            this.mNativeExpressADData2.destroy();
    }

    public void adResume() {
    }

}
