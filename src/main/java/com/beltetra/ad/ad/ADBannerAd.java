/*
 * Loads one banner ad into the caller's RelativeLayout, taking sources in order from the ranked
 * list sortAds and falling back to the next entry when one fails. The onLoadADSuccess hook resets
 * errorNum and calls loadAd. loadAd starts the first entry from errorNum whose channel is "gdt",
 * "bd" or "csj", passing this object as the ADLoopListener. A failed source calls back
 * onAdTurnsLoadFailed, which steps errorNum forward and scans again until the list runs out.
 * Failures reach the caller through listener.onAdFailed when a listener is set.
 */
package com.beltetra.ad.ad;

import android.app.Activity;
import android.os.Build;
import android.widget.RelativeLayout;

import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.ad.impl.BDBannerAdImpl;
import com.beltetra.ad.ad.impl.GDTBannerAdImpl;
import com.beltetra.ad.ad.impl.TTBannerAdImpl;
import com.beltetra.ad.utils.DeveloperLog;
import com.beltetra.ad.utils.json.QJSON;

public class ADBannerAd extends AdvanceBase implements ADLoopListener {
    private ADBannerAdListener listener;
    private Activity mActivity;
    private RelativeLayout mViewGroup;
    private BDBannerAdImpl bdBannerAd;
    private GDTBannerAdImpl gdtBannerAd;
    private TTBannerAdImpl ttBannerAd;
    /**
     * Handed unchanged to whichever banner implementation is built.
     */
    private long fetchDelay;
    /**
     * Default accepted size of 640 by 100. setAcceptedSize replaces it, and getBannerWidth and
     * getBannerHeight expose it.
     */
    private int bannerWidth = 640;
    private int bannerHeight = 100;
    /**
     * Index of the sortAds entry now being tried. It is reset to 0 each time a configuration
     * loads.
     */
    private int errorNum = 0;

    public ADBannerAd(Activity context, String positionId, RelativeLayout viewGroup, ADBannerAdListener listener, long fetchDelay) {
        super(context, positionId, 4);
        this.mActivity = context;
        this.mViewGroup = viewGroup;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    /**
     * Returns this so the call can be chained after the constructor, for example
     * setAcceptedSize(600, 90).
     */
    public ADBannerAd setAcceptedSize(int width, int height) {
        this.bannerWidth = width;
        this.bannerHeight = height;
        return this;
    }

    @Override
    protected void onLoadADSuccess() {
        // Below API level 21 no source is tried; the caller gets a LOAD_FAILE_NOAD failure at
        // once.
        if (Build.VERSION.SDK_INT < 21) {
            onLoadADFails(ErrorMsg.ADCONFIG_NULL, ErrorMsg.LOAD_FAILE_NOAD);
            return;
        }
        DeveloperLog.LogE("ADSplashAd    onLoadADSuccess=:   ", QJSON.toJSONString(sortAds));
        // A null sortAds means there is no configuration, so the caller gets an ADCONFIG_ERROR
        // failure and nothing is loaded.
        if (sortAds == null) {
            if (null != listener) {
                listener.onAdFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }
        if (sortAds == null) {
            if (null != listener) {
                listener.onAdFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
        } else {
            // Restarting at 0 makes each configuration load begin with the top-ranked entry.
            errorNum = 0;
            loadAd();
        }
    }

    /**
     * The break after each match keeps only one source loading at a time. For example, with
     * channels ["x", "csj"] and errorNum 0, index 0 is skipped and index 1 loads a TT banner with
     * errorNum 1. With an empty list the loop body never runs and no callback fires.
     */
    private void loadAd() {
        try {
            // errorNum holds the position of the entry being tried, so each scan resumes at the
            // entry after the last failed one. For example, after the entry at index 0 fails, the
            // scan starts at index 1.
            for (int i = errorNum; i < sortAds.size(); i++) {
                errorNum = i;
                String channel = sortAds.get(i).getChannel();
                if ("gdt".equals(channel)) {
                    loadGdtBannerAd(sortAds.get(i).channel_position_id);
                    break;
                } else if ("bd".equals(channel)) {
                    loadBdBannerAd(sortAds.get(i).channel_position_id);
                    break;
                } else if ("csj".equals(channel)) {
                    loadTTBannerAd(sortAds.get(i).channel_position_id);
                    break;
                } else {
                    // An unknown channel fails the load only when it is the last entry; earlier
                    // unknown entries just move the scan on.
                    if (i == sortAds.size() - 1) {
                        onLoadADFails(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // An exception while matching or building an implementation ends the scan and is
            // reported as CHANNEL_MATCh_EXCEPTION with its message.
            if (null != listener) {
                listener.onAdFailed(ErrorMsg.CHANNEL_MATCh_EXCEPTION, e.getMessage());
            }
        }
    }

    @Override
    protected void onLoadADFails(int code, String msg) {
        if (null != listener) {
            listener.onAdFailed(code, msg);
        }
    }

    @Override
    public void destory() {
        // The GDT, BD and CSJ banners are released here.
        if (gdtBannerAd != null) {
            gdtBannerAd.adDestroy();
        }
        if (bdBannerAd != null) {
            bdBannerAd.adDestroy();
        }
        if (ttBannerAd != null) {
            ttBannerAd.adDestroy();
        }
    }

    @Override
    public void resume() {
        // Only the gdt banner gets a resume call.
        if (gdtBannerAd != null) {
            gdtBannerAd.adResume();
        }
    }

    private void loadBdBannerAd(String channel_position_id) {
        // Replaces any earlier BD instance. The caller's listener goes straight to the
        // implementation, while this object gets its loop callbacks.
        bdBannerAd = new BDBannerAdImpl(mActivity, channel_position_id, mViewGroup, listener, fetchDelay);
        bdBannerAd.loadAd(this);
    }

    private void loadGdtBannerAd(String channel_position_id) {
        gdtBannerAd = new GDTBannerAdImpl(mActivity, channel_position_id, mViewGroup, listener, fetchDelay);
        gdtBannerAd.loadAd(this);
    }

    private void loadTTBannerAd(String channel_position_id) {
        ttBannerAd = new TTBannerAdImpl(mActivity, channel_position_id, mViewGroup, listener,fetchDelay);
        ttBannerAd.loadAd(this);
    }

    public int getBannerWidth() {
        return bannerWidth;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    @Override
    public void onAdTurnsLoadFailed(int code, String msg) {
        // Steps past the failed entry. With three entries, a failure at index 2 makes errorNum 3,
        // which equals the size, so the SDK code and message are reported as LOAD_LOOP0_CONGIF. A
        // failure at index 0 makes errorNum 1, and the scan resumes from there.
        errorNum = errorNum + 1;
        DeveloperLog.LogE("ApiManager", " turn failed errorNum=" + errorNum);
        if (errorNum == sortAds.size()) {
            onLoadADFails(ErrorMsg.LOAD_LOOP0_CONGIF, ErrorMsg.AD_LOOPNUM_ZONE + " sdk/   code=" + code + "   msg=" + msg);
        } else {
            loadAd();
        }
    }

    @Override
    public void onAdTurnsLoad(String channel_position_id) {

    }

    /**
     * Fixed at 150 and independent of bannerHeight.
     */
    public int getDefaultHeight() {
        return 150;
    }

    /**
     * The caller's callbacks. The same object is handed to every banner implementation.
     */
    public interface ADBannerAdListener extends BaseAdListener {

        //成功回调
        void onAdSuccess();

        //失败回调
        void onAdFailed(int code, String msg);

        //广告显示
        void onAdShow();

        //广告被点击
        void onAdClicked();

        //广告关闭回调
        void onADClosed();
    }
}
