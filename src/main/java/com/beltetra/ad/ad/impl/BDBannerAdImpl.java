/*
 * Wraps a Baidu banner AdView so it can be loaded into a caller-supplied container as one turn of
 * an ad rotation. loadAd checks the position id, then reports a request event and records an ask
 * in SARuler. It then calls initBanner, which builds the AdView, attaches its listener and adds it
 * to the container at a size taken from the screen's short edge. SDK callbacks fan out to two
 * listeners: the ADBannerAdListener given at construction hears show, success, click and close,
 * while the ADLoopListener passed to loadAd hears only whether this turn loaded or failed.
 * adDestroy releases the most recent AdView.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADBannerAd;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.utils.DeveloperLog;

import org.json.JSONObject;

public class BDBannerAdImpl {
    /**
     * Receives display events; it may be null, and each callback checks it before use.
     */
    private ADBannerAd.ADBannerAdListener listener;
    private String banneradId;
    private Activity mActivity;
    private UnifiedBannerView bv;
    private AdView bdAdView;
    /**
     * The constructor supplies a RelativeLayout, which the RelativeLayout.LayoutParams built in
     * initBanner rely on.
     */
    protected ViewGroup bannerContainer;

    /**
     * Only stores references; nothing is requested from the SDK until loadAd runs.
     */
    public BDBannerAdImpl(Activity mActivity, String banneradId, RelativeLayout bannerContainer, ADBannerAd.ADBannerAdListener listener, long time) {
        this.mActivity = mActivity;
        this.listener = listener;
        this.banneradId = banneradId;
        this.bannerContainer = bannerContainer;
    }

    /**
     * Replaced on every loadAd call, and the AdView callbacks read this field, so a late callback
     * reports to the most recent loop listener.
     */
    private ADLoopListener adBannerAdListener;

    /**
     * A null id fails with ADCONFIG_NULL and an empty id fails with CHANNEL_POSITION_NULL; both
     * return before anything is reported. Failures reach the loop listener whenever it is set.
     */
    public void loadAd(ADLoopListener adBannerAdListener) {
        // Stored before validation so both the early-return failures and the later SDK callbacks
        // reach this listener.
        this.adBannerAdListener = adBannerAdListener;
        String posId = banneradId;
        if (null == posId) {
            if (null != adBannerAdListener) {
                adBannerAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        } else {
            if (TextUtils.isEmpty(posId)) {
                if (null != this.adBannerAdListener) {
                    this.adBannerAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
                }
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                this.adBannerAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
                return;
            }

        }
        // Any Throwable raised during setup, including from building the SDK view, becomes a
        // SPLEASH_LOAD_FAILE failure plus a 402 report instead of propagating.
        try {
            // Prepares the "bd" channel key before initBanner constructs the AdView inside this
            // same try block.
            SadManager.getInstance().initChannelAppKey(mActivity, "bd");
            /**
             * 上报 202 请求广告中
             */
            SReporter.getInstance().eventCollect(mActivity, posId, 202, banneradId);
            DeveloperLog.LogE("BD_L:   ", "start load ad 202");
            // Records an ask for this banner id; onAdReady later records success and onAdClick
            // records a click against the same type and id.
            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_BANNER, banneradId, SARuler.RULER_ASK);

            // Clears what the previous turn left behind; initBanner clears the container again
            // just before adding the new view.
            bannerContainer.removeAllViews();
            initBanner(banneradId, posId);


        } catch (Throwable e) {
            if (null != this.adBannerAdListener) {
                this.adBannerAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
            }
            /**
             * 上报402
             */
            SReporter.getInstance().eventCollect(mActivity, posId, 402, banneradId);
        }
    }

    private void initBanner(String appId, String posId) {
        // 1. 创建AdView对象
        AdView adView = new AdView(mActivity, posId);
        // Kept so adDestroy can release the view created by the latest load.
        bdAdView = adView;

        // 2. 实例化监听器
        adView.setListener(new AdViewListener() {
            /**
             * 广告曝光
             * @param jsonArray
             */
            @Override
            public void onAdShow(JSONObject jsonArray) {
                DeveloperLog.LogE("BD_L:   ", "onLoadStart");
                // Exposure notifies the display listener and then reports 204; the loop listener
                // is not told.
                if (listener != null) {
                    listener.onAdShow();
                }
                SReporter.getInstance().eventCollect(mActivity, posId, 204, banneradId);
            }

            /**
             * 请求广告成功事件回调
             * @param adView
             */
            @Override
            public void onAdReady(AdView adView) {
                DeveloperLog.LogE("BD_L:   ", "onAdReady");
                //上报  收到
                SReporter.getInstance().eventCollect(mActivity, posId, 203, banneradId);

                // Success runs in a fixed order: report 203, ruler success, display listener, then
                // the loop listener with posId.
                SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_BANNER, banneradId, SARuler.RULER_SUC);
                if (listener != null) {
                    listener.onAdSuccess();
                }
                if (null != adBannerAdListener) {
                    adBannerAdListener.onAdTurnsLoad(posId);
                }
            }

            /**
             * 请求广告失败事件回调
             *
             * @param reason
             */
            @Override
            public void onAdFailed(String reason) {
                DeveloperLog.LogE("BD_L:   ", "onAdLoadedFail  " + reason);
                // A failed load reaches only the loop listener, with the SDK reason appended; the
                // display listener gets no callback.
                if (adBannerAdListener != null) {
                    adBannerAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD, " sdkmsg= " + reason);
                }
                SReporter.getInstance().eventCollect(mActivity, posId, 400, banneradId);
                RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
            }

            /**
             * 广告被点击时回调
             * @param jsonArray
             */
            @Override
            public void onAdClick(JSONObject jsonArray) {
                DeveloperLog.LogE("BD_L:   ", "onADClicked     ");
                if (listener != null) {
                    listener.onAdClicked();
                }
                SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_BANNER, banneradId, SARuler.RULER_CLK);
                SReporter.getInstance().eventCollect(mActivity, posId, 205, banneradId);
            }

            /**
             * 广告关闭时回调
             */
            @Override
            public void onAdClose(JSONObject jsonArray) {
                DeveloperLog.LogE("BD_L:   ", "onAdClose     ");
                if (listener != null) {
                    listener.onADClosed();
                }
            }

            // A creative switch produces no report and no listener call.
            @Override
            public void onAdSwitch() {
            }
        });

        // 3. 设置广告尺寸，关联AdView
        // 屏幕短边
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Uses the short edge so the banner width is the same in portrait and landscape, e.g.
        // 1080x2340 gives 1080.
        int screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        //banner 高 3/20
        int height = screenWidth * 3 / 20;


        // Height is the short edge times 3/20 with integer division, e.g. 1080 gives 162 and 1079
        // gives 161 (3237/20 truncated).
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, height);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bannerContainer.removeAllViews();
        // Shows the container even if an earlier state hid it.
        bannerContainer.setVisibility(View.VISIBLE);
        bannerContainer.addView(adView, lp);
    }

    public void adDestroy() {
        if (null != bv)
            bv.destroy();
        // Nulled after destroy, so a second call skips the AdView.
        if (null != bdAdView) {
            bdAdView.destroy();
            bdAdView = null;
        }
    }

    /**
     * Does nothing; resuming needs no work here.
     */
    public void adResume() {

    }
}
