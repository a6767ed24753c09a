/*
 * Loads one interaction ad, trying the entries of sortAds in rank order and moving to the next
 * entry when a source fails. After the configuration loads, onLoadADSuccess resets errorNum and
 * calls loadAd. loadAd starts the first entry from errorNum whose channel is "gdt", "bd", "ks" or
 * "csj", handing the caller's listener and this object, as the ADLoopListener, to the matching
 * implementation. A failed source calls onAdTurnsLoadFailed, which advances errorNum and rescans
 * until every entry has been tried. destory releases every implementation that was created.
 */
package com.beltetra.ad.ad;

import android.app.Activity;
import android.os.Build;

import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.ad.impl.BDInterActionAdImpl;
import com.beltetra.ad.ad.impl.GdtInterActionAdImpl;
import com.beltetra.ad.ad.impl.KsInterActionAdImpl;
import com.beltetra.ad.ad.impl.TTInterActionAdImpl;
import com.beltetra.ad.utils.DeveloperLog;
import com.beltetra.ad.utils.json.QJSON;

public class ADInteractionAd extends AdvanceBase implements ADLoopListener {
    private ADInteractionAdListener listener;
    private Activity mActivity;
    private TTInterActionAdImpl ttAd;
    private BDInterActionAdImpl bdAd;
    private GdtInterActionAdImpl gdtAd;
    private KsInterActionAdImpl ksAd;
    /**
     * Index of the next entry to try; it starts again at 0 on each load and steps past each
     * failed entry.
     */
    private int errorNum = 0;
    private ADInterActionVideolistener adVideolistener;

    public ADInteractionAd(Activity context, String positionId, ADInteractionAdListener listener) {
        super(context, positionId, 5);
        this.mActivity = context;
        this.listener = listener;
    }

    public void setADMediaListener(ADInterActionVideolistener adVideolistener) {
        this.adVideolistener = adVideolistener;
    }

    @Override
    public void onLoadADSuccess() {
        // On devices below API level 21 no source is tried and the caller receives
        // LOAD_FAILE_NOAD.
        if (Build.VERSION.SDK_INT < 21) {
            onLoadADFails(ErrorMsg.ADCONFIG_NULL, ErrorMsg.LOAD_FAILE_NOAD);
            return;
        }
        DeveloperLog.LogE("ADSplashAd    onLoadADSuccess=:   ", QJSON.toJSONString(sortAds));
        // With no ranked list there is nothing to try, so the caller gets an ADCONFIG_ERROR
        // failure.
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
            // Resetting here means a fresh configuration always begins at the first entry.
            errorNum = 0;
            loadAd();
        }
    }

    /**
     * Only the first recognised entry is started, and its loader runs before the break. For
     * example, with ["x", "ks", "gdt"] and errorNum 0, index 0 is skipped and the KS
     * implementation is built for index 1; gdt is reached only if ks fails.
     */
    private void loadAd() {
        try {
            // errorNum holds the position of the entry being tried, so each scan resumes at the
            // entry after the last failed one. For example, after the entry at index 1 fails,
            // index 2 is tried next.
            for (int i = errorNum; i < sortAds.size(); i++) {
                errorNum = i;
                String channel = sortAds.get(i).getChannel();
                if ("gdt".equals(channel)) {
                    loadGdtInterAd(sortAds.get(i).channel_position_id);
                    break;
                } else if ("bd".equals(channel)) {
                    loadBDInterAd(sortAds.get(i).channel_position_id);
                    break;
                } else if ("ks".equals(channel)) {
                    loadKSSplashAd(sortAds.get(i).channel_position_id);
                    break;
                } else if ("csj".equals(channel)) {
                    loadTTInterAd(sortAds.get(i).channel_position_id);
                    break;
                } else {
                    // Unknown channels are skipped unless they are the last entry, which ends the
                    // scan with an ADCONFIG_ERROR failure.
                    if (i == sortAds.size() - 1) {
                        onLoadADFails(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during matching or construction stops the scan and reaches the caller
            // as CHANNEL_MATCh_EXCEPTION.
            if (null != listener) {
                listener.onAdFailed(ErrorMsg.CHANNEL_MATCh_EXCEPTION, e.getMessage());
            }
        }
    }


    private void loadBDInterAd(String channel_position_id) {
        // Each loader overwrites its field with a new instance built on the same activity and
        // listener, then passes this object so the instance can report a failed turn.
        bdAd = new BDInterActionAdImpl(mActivity, channel_position_id, listener);
        bdAd.loadAd(this);
    }

    private void loadTTInterAd(String channel_position_id) {
        ttAd = new TTInterActionAdImpl(mActivity, channel_position_id, listener);
        ttAd.loadAd(this);
    }

    private void loadKSSplashAd(String channel_position_id) {
        ksAd = new KsInterActionAdImpl(mActivity, channel_position_id, listener);
        ksAd.loadAd(this);
    }

    private void loadGdtInterAd(String channel_position_id) {
        gdtAd = new GdtInterActionAdImpl(mActivity, channel_position_id, listener);
        gdtAd.loadAd(this);
    }

    /**
     * Nothing to resume for interaction ads.
     */
    @Override
    public void resume() {

    }


    @Override
    public void onLoadADFails(int code, String msg) {
        if (null != listener) {
            listener.onAdFailed(code, msg);
        }
    }

    @Override
    public void destory() {
        // Each non-null implementation is released. Only the most recent instance per channel is
        // held.
        if (ttAd != null) {
            ttAd.destory();
        }
        if (bdAd != null) {
            bdAd.destory();
        }
        if (gdtAd != null) {
            gdtAd.destory();
        }
        if (ksAd != null) {
            ksAd.destory();
        }
    }

    @Override
    public void onAdTurnsLoadFailed(int code, String msg) {
        // Advances past the failed entry. For example, with two entries, a failure at index 1
        // gives errorNum 2, which equals the size, so LOAD_LOOP0_CONGIF is reported with the SDK
        // code and message. A failure at index 0 gives 1, and the scan continues.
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
     * Callbacks delivered to the caller, shared with every implementation built here.
     */
    public interface ADInteractionAdListener extends BaseAdListener {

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
