/*
 * Loads one native express ad for a feed placement id, renders the first item returned, and
 * forwards render, exposure and click events. loadAd checks the id, initializes the channel key,
 * reports and records an ask under the native ruler type, then starts an asynchronous request for
 * a single ad. On success, renderAd attaches event and media listeners to the first item and calls
 * render. Then the caller's listener receives mNativeInfo and the loop listener receives the
 * placement id. mNativeExpressADData2 holds the current item and is what destroyAd releases.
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

public class KSNativAdImpl {

    private Activity mActivity;
    private String feedadId;
    private ADNativeAd.ADNativListener listener;
    private boolean videoSoundEnable;
    private ADNativeVideolistener adVideolistener;
    private NativeExpressAD2 mNativeExpressAD2;
    private LinearLayout mRootView;
    private NativeExpressADData2 mNativeExpressADData2;
    protected MediaView mMediaView;
    protected Button mDownloadButton;
    protected ImageView mImagePoster;
    protected XNativeView mXMediaView;
    protected LinearLayout mNative3imgAdContainer;
    /**
     * Created once per object; this same instance is handed to onAdcomplete on every successful
     * load.
     */
    private NativADInfo mNativeInfo = new NativADInfo();
    private AQuery mAQuery;
    private ADLoopListener adNativAdListener;

    public KSNativAdImpl(Activity activity, String feedadId, ADNativeAd.ADNativListener listener, ADNativeVideolistener adVideolistener, boolean videoSoundEnable) {
        mActivity = activity;
        this.feedadId = feedadId;
        this.listener = listener;
        this.videoSoundEnable = videoSoundEnable;
        this.adVideolistener = adVideolistener;
    }

    /**
     * A null id fails with ADCONFIG_NULL and an empty id with CHANNEL_POSITION_NULL, both before
     * any SDK call or report.
     */
    public void loadAd(ADLoopListener adNativAdListener) {
        this.adNativAdListener = adNativAdListener;
        final String placeId;
        if (feedadId == null) {
            if(this.adNativAdListener!=null) adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            return;
        } else if (!TextUtils.isEmpty(feedadId)) {
            placeId = feedadId;
        } else {
            if(this.adNativAdListener!=null){
                this.adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }
        try {
            SadManager.getInstance().initChannelAppKey(mActivity,"gdt");
            SReporter.getInstance().eventCollect(mActivity, placeId, 202, feedadId);
            DeveloperLog.LogE("FX_L:   ", "start load ad 202");
            // The ask, success and click are all recorded under RULER_TYPE_NATIVE keyed by
            // feedadId.
            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE, feedadId, SARuler.RULER_ASK);
            mNativeExpressAD2 = new NativeExpressAD2(mActivity, placeId, new NativeExpressAD2.AdLoadListener() {
                @Override
                public void onNoAD(AdError adError) {
                    DeveloperLog.LogE("FX_L:   ", "onAdLoadedFail");
                    // feedadId is passed as the placement argument here; it equals placeId because
                    // placeId was assigned from it.
                    SReporter.getInstance().eventCollect(mActivity, feedadId, 400, feedadId);
                    if (adNativAdListener != null) {
                        // For example, error code 123 with message "x" yields LOAD_FAILE_NOAD
                        // followed by " sdkcode= 123 sdkmsg= x".
                        KSNativAdImpl.this.adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.NATIVE_LOAD_NOAD, ErrorMsg.LOAD_FAILE_NOAD + " sdkcode= " + adError.getErrorCode() + " sdkmsg= " + adError.getErrorMsg());
                    }
                }

                @Override
                public void onLoadSuccess(List<NativeExpressADData2> list) {
                    // Render is requested before any listener is told of success. If the list is
                    // empty, renderAd does nothing, yet both listeners are still notified and
                    // event 203 is still reported.
                    renderAd(list,placeId);
                    if (listener != null) {
                        listener.onAdcomplete(mNativeInfo);
                    }
                    if (KSNativAdImpl.this.adNativAdListener != null) {
                        KSNativAdImpl.this.adNativAdListener.onAdTurnsLoad(placeId);
                    }
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE, feedadId, SARuler.RULER_SUC);
                    SReporter.getInstance().eventCollect(mActivity, feedadId, 203, feedadId);

                }
            });
            mNativeExpressAD2.setAdSize(1280,720);
            // Asks for a single ad; renderAd would use only the first item even if more came back.
            mNativeExpressAD2.loadAd(1);
            destroyAd();
        } catch (Exception e) {
            DeveloperLog.LogE("FX_L:   ", "exception occur");
            if (this.adNativAdListener != null) {
                this.adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
            }
            // placeId equals feedadId here, so this report matches the 400 report made on a no-ad
            // result.
            SReporter.getInstance().eventCollect(mActivity, placeId, 402, feedadId);
        }
    }


    private void renderAd(List<NativeExpressADData2> list, final String placeId) {
        // An empty list leaves mNativeExpressADData2 unchanged and attaches no listeners.
        if (list.size() > 0) {
            mNativeExpressADData2 = list.get(0);
            // The custom download confirmation listener is attached only when the helper's flag is
            // on; otherwise the SDK default applies.
            if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                mNativeExpressADData2.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }
            mNativeExpressADData2.setAdEventListener(new AdEventListener(){

                @Override
                public void onRenderSuccess() {
                    // A successful render is what counts as exposure here: it triggers onADExposed
                    // and event 204, while the SDK's own onExposed callback below does nothing.
                    DeveloperLog.LogE("FX_L:   ", "onADShow");
                    if (listener != null) {
                        listener.onADExposed();
                    }
                    SReporter.getInstance().eventCollect(mActivity, feedadId, 204, feedadId);

                }

                @Override
                public void onRenderFail() {
                    DeveloperLog.LogE("GD_L   ", "onError");
                    if (adNativAdListener != null) {
                        // A render failure is reported as no-ad, and event 402 is sent under
                        // placeId.
                        adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.NATIVE_LOAD_NOAD, " sdkmsg=   onRenderFail");
                    }
                    SReporter.getInstance().eventCollect(mActivity, placeId, 402, feedadId);
                }

                @Override
                public void onExposed() {

                }

                @Override
                public void onAdClosed() {
                    // When the user closes the ad, the item is released, but the field still
                    // refers to it.
                    mNativeExpressADData2.destroy();
                }

                @Override
                public void onClick() {
                    DeveloperLog.LogE("FX_L:   ", "onClick");
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE, feedadId, SARuler.RULER_CLK);
                    // A click is counted twice: once in the ruler and once as event 205.
                    SReporter.getInstance().eventCollect(mActivity, feedadId, 205, feedadId);
                }
            });
            mNativeExpressADData2.setMediaListener(new MediaEventListener() {
                @Override
                public void onVideoCache() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError() {

                }
            });
            mNativeExpressADData2.render();
        }
    }






    /**
     * Releases the current item, if there is one; before the first successful render the field is
     * null and nothing happens.
     */
    public void adDestroy() {
        destroyAd();
    }

    private void destroyAd() {
        if (mNativeExpressADData2 != null) {
            mNativeExpressADData2.destroy();
        }
    }

    public void adResume() {

    }

}
