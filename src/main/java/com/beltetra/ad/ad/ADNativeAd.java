/*
 * Loads one native ad from the first entry of sortAds whose channel is "gdt", "ks" or "csj". The
 * matching implementation receives the caller's listener, the optional video listener and the
 * sound flag. This class does not fall back: a failure reported through onAdTurnsLoadFailed goes
 * straight to the caller as LOAD_RETURN_LOOP, and no later entry is tried. The first onAdTurnsLoad
 * sends a single 207 event through SReporter.
 */
package com.beltetra.ad.ad;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.ad.impl.GDTNativAdImpl;
import com.beltetra.ad.ad.impl.KSNativAdImpl;
import com.beltetra.ad.ad.impl.TTNativAdImpl;
import com.beltetra.ad.model.NativADInfo;
import com.beltetra.ad.utils.DeveloperLog;
import com.beltetra.ad.utils.json.QJSON;

import java.util.List;

public class ADNativeAd extends AdvanceBase implements ADLoopListener {
    private ADNativListener listener;
    protected Activity activty;
    private TTNativAdImpl ttNativAd;
    private KSNativAdImpl ksNativAd;
    private GDTNativAdImpl fxNativAd;
    private List<View> mCustomClickableViews;
    private FrameLayout mMediaFrameLayout;
    private List<View> mClickableViews;
    private ADNativeVideolistener adVideolistener;
    /**
     * Set to true after the first onAdTurnsLoad, so the SReporter event is sent at most once per
     * instance.
     */
    private boolean polling = false;
    /**
     * Off by default. Its value is read when an implementation is built, so setVideoSoundEnable
     * must be called before loading starts to take effect.
     */
    private boolean videoSoundEnable = false;

    public ADNativeAd(Activity context, String positionId, ADNativListener listener) {
        super(context, positionId, 2);
        this.activty = context;
        this.listener = listener;
    }

    @Override
    protected void onLoadADSuccess() {
        // Below API level 21 the caller gets LOAD_FAILE_NOAD and nothing loads.
        if (Build.VERSION.SDK_INT < 21) {
            onLoadADFails(ErrorMsg.ADCONFIG_NULL, ErrorMsg.LOAD_FAILE_NOAD);
            return;
        }
        DeveloperLog.LogE("ADSplashAd    onLoadADSuccess=:   ", QJSON.toJSONString(sortAds));
        // A missing ranked list is reported as ADCONFIG_ERROR.
        if (sortAds == null) {
            if (null != listener) {
                listener.onAdFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }
        if (sortAds != null) {
            loadAd();
        } else {
            loadAd();
        }
    }

    private void loadAd() {
        try {
            // The scan always starts at index 0. For example, ["bd", "ks"] skips bd and loads ks
            // at index 1, while ["bd"] alone fails with ADCONFIG_ERROR because bd is the last
            // entry.
            for (int i = 0; i < sortAds.size(); i++) {
                String channel = sortAds.get(i).getChannel();
                if ("gdt".equals(channel)) {
                    loadgdtNativAd(sortAds.get(i).channel_position_id);
                    break;
                } else if ("bd".equals(channel)) {
                    // There is no Baidu native implementation: the entry counts as unrecognised.
                    if (i == sortAds.size() - 1) {
                        onLoadADFails(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
                        break;
                    }
                } else if ("ks".equals(channel)) {
                    loadksNativAd(sortAds.get(i).channel_position_id);
                    break;
                } else if ("csj".equals(channel)) {
                    loadcsjNativAd(sortAds.get(i).channel_position_id);
                    break;
                } else {
                    // Unrecognised channels fail the load only when they sit at the end of the
                    // list.
                    if (i == sortAds.size() - 1) {
                        onLoadADFails(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // An exception while matching or building an implementation is reported as
            // CHANNEL_MATCh_EXCEPTION with its message.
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
        // GDT, KS and CSJ native objects are released here.
        if (fxNativAd != null) {
            // Each implementation that was built is released.
            fxNativAd.adDestroy();
        }
        if (ksNativAd != null) {
            ksNativAd.adDestroy();
        }
        if (ttNativAd != null) {
            ttNativAd.adDestroy();
        }

    }

    @Override
    public void resume() {
        // Only the gdt implementation is resumed.
        if (fxNativAd != null) {
            fxNativAd.adResume();
        }
    }

    private void loadgdtNativAd(String channel_position_id) {
        // The listener, video listener and sound flag are passed as they stand at this moment.
        // Later setter calls do not reach an instance that has already been built.
        fxNativAd = new GDTNativAdImpl(mActivity, channel_position_id, listener, adVideolistener,videoSoundEnable);
        fxNativAd.loadAd(this);
    }

    private void loadksNativAd(String channel_position_id) {
        ksNativAd = new KSNativAdImpl(mActivity, channel_position_id, listener, adVideolistener,videoSoundEnable);
        ksNativAd.loadAd(this);
    }

    private void loadcsjNativAd(String channel_position_id) {
        ttNativAd = new TTNativAdImpl(mActivity, channel_position_id, listener, adVideolistener,videoSoundEnable);
        ttNativAd.loadAd(this);
    }

    /**
     * Call before loading so the video listener reaches the implementation.
     */
    public void setADMediaListener(ADNativeVideolistener adVideolistener) {
        this.adVideolistener = adVideolistener;
    }

    public void setVideoSoundEnable(boolean videoSoundEnable) {
        this.videoSoundEnable = videoSoundEnable;
    }

    @Override
    public void onAdTurnsLoadFailed(int code, String msg) {
        // Ends the load with no fallback, for example reporting " sdk/   code=3   msg=..." for SDK
        // code 3.
        onLoadADFails(ErrorMsg.LOAD_RETURN_LOOP, " sdk/   code=" + code + "   msg=" + msg);
    }

    @Override
    public void onAdTurnsLoad(String channel_position_id) {
        DeveloperLog.LogE("ApiManager", " 203  polling=  " + polling);
        // report the turn-load event only once
        if (!polling) {
            polling = true;
            // Reports event code 207 with the channel position id, using the application context.
            SReporter.getInstance().eventCollect(mActivity.getApplicationContext(), channel_position_id, 207, "default");
        }

    }

    /**
     * Callbacks the caller implements. onAdcomplete carries the loaded NativADInfo.
     */
    public interface ADNativListener extends BaseAdListener {
        //失败回调
        void onAdFailed(int code, String msg);

        //广告被点击
        void onAdClicked();

        void onAdcomplete(NativADInfo nativADInfo);

        //广告显示
        void onADExposed();

        //状态改变回调
        void onADStatusChanged(boolean isPlying, int current, int max);
    }
}
