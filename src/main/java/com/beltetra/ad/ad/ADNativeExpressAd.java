/*
 * Loads one native express ad into the caller's ViewGroup, trying the entries of sortAds in rank
 * order with fallback on failure. onLoadADSuccess rejects a null or empty list, resets errorNum
 * and calls loadAd. loadAd starts the first entry from errorNum whose channel is "gdt", "bd", "ks"
 * or "csj", passing the container, the caller's listener, the video listener and this object to
 * the matching implementation. Each failed source triggers onAdTurnsLoadFailed, which advances
 * errorNum and retries until the list is used up. Failures reach the caller through
 * listener.onAdFailed.
 */
package com.beltetra.ad.ad;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.ad.impl.BDNativExpressAdImpl;
import com.beltetra.ad.ad.impl.GDTNativExpressAdImpl;
import com.beltetra.ad.ad.impl.KSNativExpressAdImpl;
import com.beltetra.ad.ad.impl.TTNativExpressAdImpl;
import com.beltetra.ad.utils.DeveloperLog;
import com.beltetra.ad.utils.json.QJSON;

public class ADNativeExpressAd extends AdvanceBase implements ADLoopListener {
    private NativeExpressAdListener listener;
    protected Activity activty;
    private TTNativExpressAdImpl ttNativExpressAd;
    private ViewGroup native_ad_container;
    private KSNativExpressAdImpl ksNativExpressAd;
    private GDTNativExpressAdImpl gdtNativExpressAd;
    private BDNativExpressAdImpl bdNativExpressAd;
    private ADNativeVideolistener adVideolistener;
    private boolean videoSoundEnable = false;
    /**
     * Number of entries that have failed or been skipped so far, which is also the index of the next entry loadAd
     * tries.
     */
    private int errorNum = 0;

    public ADNativeExpressAd(Activity context, String positionId, ViewGroup native_ad_container, NativeExpressAdListener listener) {
        super(context, positionId, 3);
        this.activty = context;
        this.listener = listener;
        this.native_ad_container = native_ad_container;
    }

    @Override
    protected void onLoadADSuccess() {
        // Below API level 21 the caller receives LOAD_FAILE_NOAD with no attempt made.
        if (Build.VERSION.SDK_INT < 21) {
            onLoadADFails(ErrorMsg.ADCONFIG_NULL, ErrorMsg.LOAD_FAILE_NOAD);
            return;
        }
        DeveloperLog.LogE("ADSplashAd    onLoadADSuccess=:   ", QJSON.toJSONString(sortAds));
        if (sortAds == null) {
            if (null != listener) {
                listener.onAdFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }
        // Unlike the null case, an empty list is also rejected here with ADCONFIG_ERROR instead of
        // running an empty scan.
        if (sortAds == null || sortAds.isEmpty()) {
            if (null != listener) {
                listener.onAdFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
        } else {
            errorNum = 0;
            loadAd();
        }
    }

    private void loadAd() {
        try {
            // errorNum is advanced only for skipped entries, so when a known channel is found it
            // already equals that entry's index. For example, with ["x", "gdt", "ks"], index 0
            // sets errorNum to 1 and gdt loads; if gdt fails, errorNum becomes 2 and ks loads
            // next.
            for (int i = errorNum; i < sortAds.size(); i++) {
                String channel = sortAds.get(i).getChannel();
                if ("gdt".equals(channel)) {
                    loadGdtNativAd(sortAds.get(i).channel_position_id);
                    break;
                }else if ("bd".equals(channel)) {
                    loadBdNativAd(sortAds.get(i).channel_position_id);
                    break;
                }else if ("ks".equals(channel)) {
                    loadKsNativAd(sortAds.get(i).channel_position_id);
                    break;
                } else if ("csj".equals(channel)) {
                    // The call names a method that shares the class name TTNativExpressAdImpl;
                    // without new, Java resolves it as the private method below.
                    TTNativExpressAdImpl(sortAds.get(i).channel_position_id);
                    break;
                } else {
                    // Keeps errorNum one past each skipped entry. If the last entry is unknown,
                    // errorNum ends equal to the size and the load fails with ADCONFIG_ERROR.
                    errorNum = i + 1;
                    if (i == sortAds.size() - 1) {
                        onLoadADFails(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the scan and is passed on as CHANNEL_MATCh_EXCEPTION with its
            // message.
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
        // The GDT, KS, BD and CSJ express ads are released here.
        if (gdtNativExpressAd != null) {
            // Releases every express implementation that was created.
            gdtNativExpressAd.adDestroy();
        }
        if (ksNativExpressAd != null) {
            ksNativExpressAd.adDestroy();
        }
        if (bdNativExpressAd != null) {
            bdNativExpressAd.adDestroy();
        }
        if (ttNativExpressAd != null) {
            ttNativExpressAd.adDestroy();
        }
    }

    @Override
    public void resume() {
        // Only the gdt implementation receives a resume call.
        if (gdtNativExpressAd != null) {
            gdtNativExpressAd.adResume();
        }
    }


    private void loadGdtNativAd(String channel_position_id) {
        // The container and listeners are captured at construction. setADMediaListener must
        // therefore be called before loading.
        gdtNativExpressAd = new GDTNativExpressAdImpl(mActivity, channel_position_id, native_ad_container, listener, adVideolistener);
        gdtNativExpressAd.loadAd(this);
    }

    private void loadKsNativAd(String channel_position_id) {
        ksNativExpressAd = new KSNativExpressAdImpl(mActivity, channel_position_id, native_ad_container, listener, adVideolistener);
        ksNativExpressAd.loadAd(this);
    }

    private void loadBdNativAd(String channel_position_id) {
        bdNativExpressAd = new BDNativExpressAdImpl(mActivity, channel_position_id, native_ad_container, listener, adVideolistener);
        bdNativExpressAd.loadAd(this);
    }

    private void TTNativExpressAdImpl(String channel_position_id) {
        ttNativExpressAd = new TTNativExpressAdImpl(mActivity, channel_position_id, native_ad_container, listener, adVideolistener);
        ttNativExpressAd.loadAd(this);
    }

    public void setADMediaListener(ADNativeVideolistener adVideolistener) {
        this.adVideolistener = adVideolistener;
    }

    @Override
    public void onAdTurnsLoadFailed(int code, String msg) {
        // Counts the failed entry. For example, with three entries, a failure at index 2 makes
        // errorNum 3, which equals the size, so LOAD_LOOP0_CONGIF is reported with the SDK code
        // and message; otherwise the scan resumes at the new errorNum.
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
     * Callbacks the caller implements, handed to each implementation.
     */
    public interface NativeExpressAdListener extends BaseAdListener {

        //失败回调
        void onAdFailed(int code, String msg);

        //广告被点击
        void onAdClicked();

        void onAdcomplete();

        //广告显示
        void onAdShow();

        //广告曝光
        void onADExposed();
    }
}
