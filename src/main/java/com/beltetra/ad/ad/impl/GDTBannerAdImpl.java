/*
 * Loads a UnifiedBannerView banner into a container supplied by the caller and keeps it
 * refreshing. SDK callbacks go to the app-facing ADBannerAdListener and to the ADLoopListener
 * given to loadAd. loadAd checks the id, registers the "gdt" channel key, and records event 202
 * and an SARuler ask. It then calls initBanner, which creates the view when none exists, makes it
 * the container's only child and starts a load. Later callbacks report events 203, 204, 205 and
 * 400 and update SARuler. They make the container visible on receipt or exposure. The banner view
 * field is shared by initBanner, the overlay-close callback and adDestroy.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADBannerAd;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.utils.DeveloperLog;

public class GDTBannerAdImpl {
    private Activity mActivity;
    private ADBannerAd.ADBannerAdListener listener;
    private String banneradId;
    private ADLoopListener adBannerAdListener;
    /**
     * Created by initBanner and reused by later loads. It is set back to null when an overlay
     * closes.
     */
    private UnifiedBannerView bv;
    protected ViewGroup bannerContainer;

    public GDTBannerAdImpl(Activity activity, String banneradId,
                           ViewGroup bannerContainer, ADBannerAd.ADBannerAdListener listener,
                           long refreshTime) {
        this.mActivity = activity;
        this.listener = listener;
        this.banneradId = banneradId;
        this.bannerContainer = bannerContainer;
    }

    public void loadAd(ADLoopListener adBannerAdListener) {
        this.adBannerAdListener = adBannerAdListener;
        // A null id reports ADCONFIG_NULL and an empty id reports CHANNEL_POSITION_NULL. Both
        // return before any reporting or SDK call.
        if (banneradId == null) {
            if (adBannerAdListener != null)
                adBannerAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            return;
        }
        if (TextUtils.isEmpty(banneradId)) {
            if (adBannerAdListener != null)
                adBannerAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
            return;
        }
        final String placeId = banneradId;
        if (TextUtils.isEmpty(placeId)) {
            adBannerAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
            return;
        }

        try {
            SadManager.getInstance().initChannelAppKey(mActivity, "gdt");
            SReporter.getInstance().eventCollect(mActivity, placeId,
                    202, banneradId);
            DeveloperLog.LogE("GDT_L:   ", "start load ad 202");
            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_BANNER, banneradId, SARuler.RULER_ASK);
            // The same id goes into both parameters. The first builds the SDK view, and the second
            // is captured by the callbacks for reporting.
            initBanner(placeId, placeId);
        } catch (Throwable throwable) {
            if (adBannerAdListener != null)
                adBannerAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, throwable.getMessage());
            SReporter.getInstance().eventCollect(mActivity, placeId,
                    402, banneradId);
        }
    }

    /**
     * Repeat calls keep the existing view and only set the refresh and load again. A new view,
     * with new callbacks, is built only while bv is null.
     */
    private void initBanner(String placeID, final String placeId) {
        if (bv == null) {
            if (this.bv != null) {
                this.bv.destroy();
            }
            this.bv = new UnifiedBannerView(mActivity, placeID,
                    new UnifiedBannerADListener() {
                        @Override
                        public void onNoAD(AdError adError) {
                            DeveloperLog.LogE("GDT_L:   ", "onAdLoadedFail "
                                    + "code=" + adError.getErrorCode() + "  msg="
                                    + adError.getErrorMsg());

                            if (adBannerAdListener != null)
                                adBannerAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD,
                                        " sdkcode= " + adError.getErrorCode()
                                                + " sdkmsg= " + adError.getErrorMsg());
                            SReporter.getInstance().eventCollect(mActivity, placeId,
                                    400, banneradId);
                        }

                        @Override
                        public void onADReceive() {
                            DeveloperLog.LogE("GDT_L:   ", "onLoadSuccess");
                            SReporter.getInstance().eventCollect(mActivity, placeId,
                                    203, banneradId);
                            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_BANNER, banneradId, SARuler.RULER_SUC);
                            if (listener != null)
                                listener.onAdSuccess();
                            if (adBannerAdListener != null)
                                adBannerAdListener.onAdTurnsLoad(placeId);
                            bannerContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onADExposure() {
                            DeveloperLog.LogE("GDT_L:   ", "onLoadStart");
                            if (listener != null)
                                listener.onAdShow();
                            SReporter.getInstance().eventCollect(mActivity, placeId,
                                    204, banneradId);
                            if (bannerContainer.getVisibility() != View.VISIBLE)
                                bannerContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onADOpenOverlay() {

                        }

                        @Override
                        public void onADClosed() {
                            if (listener != null)
                                listener.onADClosed();
                        }

                        @Override
                        public void onADCloseOverlay() {
                            bannerContainer.removeAllViews();
                            if (bv != null) {
                                bv.destroy();
                                bv = null;
                            }
                        }

                        @Override
                        public void onADLeftApplication() {
                        }

                        @Override
                        public void onADClicked() {
                            DeveloperLog.LogE("GDT_L:   ", "onADClicked     ");
                            if (listener != null)
                                listener.onAdClicked();
                            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_BANNER, banneradId, SARuler.RULER_CLK);
                            SReporter.getInstance().eventCollect(mActivity, placeId,
                                    205, banneradId);
                        }
                    });
            // Clearing the container first leaves the banner as its only child.
            this.bannerContainer.removeAllViews();
            this.bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        }
        // Passes 30 to setRefresh before every load, for new and reused views alike.
        bv.setRefresh(30);
        bv.loadAD();
    }

    /**
     * Full screen width, with a height of width / 6.4 rounded. For example, a width of 1080 gives
     * 168.75, which rounds to 169. This assumes a FrameLayout-compatible container.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }

    /**
     * Releases the current banner view if one exists.
     */
    public void adDestroy() {
        if (bv != null)
            bv.destroy();
    }

    public void adResume() {
    }
}
