/*
 * Loads one native express ad through the SDK's NativeExpressAD2 and places its rendered view in
 * the given container. loadAd checks the place id, initializes the channel app key, reports event
 * 202, records an ask in SARuler and starts a one-ad request. A successful load goes to renderAd,
 * which takes the first item, attaches event and media listeners and calls render; the view is
 * only added to the container in onRenderSuccess. Load results go to the ADLoopListener passed to
 * loadAd, and display events go to the NativeExpressAdListener. renderAd, onAdClosed and destroyAd
 * all act on the shared mNativeExpressADData2 field.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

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
import com.beltetra.ad.ad.ADNativeExpressAd;
import com.beltetra.ad.ad.ADNativeVideolistener;
import com.beltetra.ad.ad.impl.tools.DownloadConfirmHelper;
import com.beltetra.ad.model.NativADInfo;
import com.beltetra.ad.utils.DeveloperLog;

import java.util.List;

public class GDTNativExpressAdImpl {
    private Activity mActivity;
    private ViewGroup mAdContainer;
    private ADNativeExpressAd.NativeExpressAdListener listener;
    private ADNativeVideolistener adVideolistener;
    private String feedadId;

    /**
     * Holds the ad item from the latest non-empty load. Only renderAd assigns it, and onAdClosed
     * and destroyAd destroy it.
     */
    private NativeExpressADData2 mNativeExpressADData2;
    private NativeExpressAD2 mNativeExpressAD2;
    /**
     * Saved on each loadAd call so that the SDK callbacks, which run after loadAd returns, reach
     * the listener from the most recent call.
     */
    private ADLoopListener adNativAdListener;
    private NativADInfo mNativeInfo = new NativADInfo();

    private boolean videoSoundEnable;

    /**
     * Only stores its arguments; nothing is requested until loadAd is called.
     */
    public GDTNativExpressAdImpl(Activity activity, String feedadId, ViewGroup mAdContainer, ADNativeExpressAd.NativeExpressAdListener listener, ADNativeVideolistener adVideolistener) {
        this.mActivity = activity;
        this.feedadId = feedadId;
        this.mAdContainer = mAdContainer;
        this.listener = listener;
        this.adVideolistener = adVideolistener;
    }

    public void loadAd(ADLoopListener adNativAdListener) {
        this.adNativAdListener = adNativAdListener;
        String placeId = feedadId;
        // The null check has to come before TextUtils.isEmpty, which is also true for null.
        // Swapped, a null id would be reported as CHANNEL_POSITION_NULL instead of ADCONFIG_NULL.
        // Neither early return sends a report event.
        if (placeId == null) {
            if (adNativAdListener != null) {
                adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }

        if (TextUtils.isEmpty(placeId)) {
            if (adNativAdListener != null) {
                adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }
        // Any exception thrown while setting up or starting the request is turned into
        // SPLEASH_LOAD_FAILE with the exception message and event 402.
        try {
            SadManager.getInstance().initChannelAppKey(mActivity, "gdt");
            SReporter.getInstance().eventCollect(mActivity, feedadId, 202, feedadId);
            DeveloperLog.LogE("GDT_L:   ", "start load ad 202");
            // Records the ask in SARuler; onLoadSuccess records the success and onClick records
            // the click for the same id.
            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE, feedadId, SARuler.RULER_ASK);
            mNativeExpressAD2 = new NativeExpressAD2(mActivity, placeId, new NativeExpressAD2.AdLoadListener() {

                @Override
                public void onLoadSuccess(List<NativeExpressADData2> list) {
                    // renderAd runs before the listeners are told, so onAdcomplete and
                    // onAdTurnsLoad mean that the ad has loaded, not that its view is on screen.
                    renderAd(list, placeId);
                    if (listener != null) {
                        listener.onAdcomplete();
                    }
                    if (GDTNativExpressAdImpl.this.adNativAdListener != null) {
                        GDTNativExpressAdImpl.this.adNativAdListener.onAdTurnsLoad(placeId);
                    }
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE, feedadId, SARuler.RULER_SUC);
                    SReporter.getInstance().eventCollect(mActivity, feedadId, 203, feedadId);
                }

                @Override
                public void onNoAD(AdError adError) {
                    // The SDK error code and message are appended to LOAD_FAILE_NOAD, and the loop
                    // listener receives NATIVE_LOAD_NOAD. This path makes no SARuler update.
                    DeveloperLog.LogE("GDT_L:   ", "onAdLoadedFail  code=" + adError.getErrorCode() + "  msg=" + adError.getErrorMsg());
                    SReporter.getInstance().eventCollect(mActivity, feedadId, 400, feedadId);
                    if (GDTNativExpressAdImpl.this.adNativAdListener != null) {
                        GDTNativExpressAdImpl.this.adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.NATIVE_LOAD_NOAD, ErrorMsg.LOAD_FAILE_NOAD + " sdkcode= " + adError.getErrorCode() + " sdkmsg= " + adError.getErrorMsg());
                    }
                }
            });
            // Asks for one ad at a fixed 400 by 120 size; renderAd would use only the first list
            // element even if more arrived.
            mNativeExpressAD2.setAdSize(400, 120);
            mNativeExpressAD2.loadAd(1);
            destroyAd();
        } catch (Exception e) {
            DeveloperLog.LogE("GDT_L:   ", "exception occur");
            if (adNativAdListener != null) {
                adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
            }
            SReporter.getInstance().eventCollect(mActivity, placeId, 402, feedadId);
        }
    }

    /**
     * An empty list leaves both the container and the current item as they are, yet onLoadSuccess
     * still reports success after this returns.
     */
    private void renderAd(List<NativeExpressADData2> list, String placeId) {
        if (list.size() > 0) {
            mAdContainer.removeAllViews();
            mNativeExpressADData2 = list.get(0);
            // The helper's download-confirm listener is set only when its USE_CUSTOM_DIALOG flag
            // is on.
            if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                mNativeExpressADData2.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }

            // These callbacks read the mNativeExpressADData2 field, not list.get(0), so they act
            // on whatever item the field holds when they fire.
            mNativeExpressADData2.setAdEventListener(new AdEventListener() {
                @Override
                public void onClick() {
                    DeveloperLog.LogE("GDT_L:   ", "onClick");
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE, feedadId, SARuler.RULER_CLK);
                    SReporter.getInstance().eventCollect(mActivity, feedadId, 205, feedadId);
                }

                @Override
                public void onExposed() {
                }

                // Exposure is reported from here (onADExposed and event 204), not from onExposed,
                // which is empty. The container is cleared again before the view is added, so only
                // one ad view stays in it.
                @Override
                public void onRenderSuccess() {
                    DeveloperLog.LogE("GDT_L:   ", "onADShow");
                    if (listener != null) {
                        listener.onADExposed();
                    }
                    SReporter.getInstance().eventCollect(mActivity, feedadId, 204, feedadId);
                    mAdContainer.removeAllViews();
                    if (mNativeExpressADData2.getAdView() != null)
                        mAdContainer.addView(mNativeExpressADData2.getAdView());
                }

                @Override
                public void onRenderFail() {
                    DeveloperLog.LogE("GD_L   ", "onError");
                    adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.REWARDVIDEO_LOAD_NOAD, " sdkmsg= onRenderFail");
                    SReporter.getInstance().eventCollect(mActivity, placeId, 402, feedadId);
                }

                // Clears the container and destroys the item without telling any listener. The
                // field keeps its reference afterward.
                @Override
                public void onAdClosed() {
                    mAdContainer.removeAllViews();
                    mNativeExpressADData2.destroy();
                }
            });

            // Every media callback is empty, so video events are neither forwarded nor reported.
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

            // render is called only after both listeners are attached, so the render callbacks
            // find them in place.
            mNativeExpressADData2.render();
        }

    }

    /**
     * Public entry point to destroy the current item. It does nothing when no item has been
     * loaded.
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
