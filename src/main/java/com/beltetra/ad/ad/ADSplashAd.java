/*
 * Loads a splash ad into a supplied FrameLayout by trying the position's channel list in order,
 * one channel loader at a time. Each loader is handed the caller's ADSplashAdListener directly, so
 * success, show, click and close events bypass this class. Turn failures come back through
 * onAdTurnsLoadFailed and move the attempt to the next entry. loadingIndex holds the entry just
 * tried and errorNum the resume point; once every entry has failed, one combined failure goes to
 * the listener.
 */
package com.beltetra.ad.ad;

import android.app.Activity;
import android.os.Build;
import android.widget.FrameLayout;

import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.ad.impl.BDSplashAdImpl;
import com.beltetra.ad.ad.impl.GDTSplashAdImpl;
import com.beltetra.ad.ad.impl.KSTSplashAdImpl;
import com.beltetra.ad.ad.impl.TTSplashAdImpl;
import com.beltetra.ad.utils.DeveloperLog;
import com.beltetra.ad.utils.json.QJSON;

public class ADSplashAd extends AdvanceBase implements ADLoopListener {
    private Activity mActivity;
    private FrameLayout mViewGroup;
    private ADSplashAdListener listener;
    private long fetchDelay;

    private BDSplashAdImpl bdSplashAd;
    private KSTSplashAdImpl ksSplashAd;

    public ADSplashAd(Activity mActivity, String yPositionId, FrameLayout mViewGroup, ADSplashAdListener listener, long fetchDelay){
        // Ad type 0 is handed to the base class for the splash placement.
        super(mActivity,yPositionId,0);
        this.mActivity = mActivity;
        this.mViewGroup = mViewGroup;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    @Override
    protected void onLoadADSuccess() {
        // Below API 21 the load is refused before any channel runs.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            onLoadADFails(ErrorMsg.ADCONFIG_NULL,ErrorMsg.LOAD_FAILE_NOAD);
            return;
        }
        DeveloperLog.LogE("ADSplashAd    onLoadADSuccess=:   ", QJSON.toJSONString(sortAds));
        // Only null is rejected here; errorNum is reset to 0 so a new load starts at the first
        // entry.
        if(sortAds == null) {
            if (listener != null) listener.onAdFailed(ErrorMsg.ADCONFIG_NULL,ErrorMsg.ADCONFIG_ERROR);
        } else {
            errorNum = 0;
            loadAd();
        }
    }

    private void loadAd() {
        try {
            for (int i=errorNum;i < sortAds.size();i++){
                // Recorded before the channel starts, so a later turn failure knows which entry
                // failed.
                loadingIndex = i;
                String loadChannel = sortAds.get(i).getChannel();
                if("gdt".equals(loadChannel)){
                    loadGdtSplashAd(sortAds.get(i).channel_position_id);
                    return;
                }else if ("bd".equals(loadChannel)){
                    loadBDSplashAd(sortAds.get(i).channel_position_id);
                    return;
                }else if ("ks".equals(loadChannel)) {
                    loadKSSplashAd(sortAds.get(i).channel_position_id);
                    return;
                } else if("csj".equals(loadChannel)){
                    loadTTSplashAd(sortAds.get(i).channel_position_id);
                    return;
                }
                else {
                    // An unrecognised channel is skipped, and a failure is reported only if it is
                    // the last entry.
                    if(i == sortAds.size() - 1)
                        onLoadADFails(ErrorMsg.ADCONFIG_NULL,ErrorMsg.ADCONFIG_ERROR);
                }

            }
        } catch (Exception e) {
            if (listener != null) listener.onAdFailed(ErrorMsg.CHANNEL_MATCh_EXCEPTION,e.getMessage());

        }
    }

    private void loadBDSplashAd(String position) {
        // The bd and ks loaders are kept in fields so destory can reach them; the gdt and csj
        // loaders are not retained.
        bdSplashAd = new BDSplashAdImpl(mActivity,position,mViewGroup,listener,fetchDelay);
        bdSplashAd.loadAd(this);
    }

    private void loadKSSplashAd(String position) {
        ksSplashAd = new KSTSplashAdImpl(mActivity,position,mViewGroup,listener,fetchDelay);
        ksSplashAd.loadAd(this);
    }

    private void loadGdtSplashAd(String position) {
        new GDTSplashAdImpl(mActivity,position,mViewGroup,listener,fetchDelay).loadAd(this);
    }

    private void loadTTSplashAd(String position) {
        new TTSplashAdImpl(mActivity,position,mViewGroup,listener,fetchDelay).loadAd(this);
    }

    @Override
    protected void onLoadADFails(int code, String errMsg) {
        DeveloperLog.LogE("ADSplashAd    onLoadADFails  ",code+"  "+errMsg);
        if(listener != null)
            listener.onAdFailed(code,errMsg);
    }

    @Override
    public void destory() {
        // Only the bd loader is asked to destroy itself; the ks reference is simply cleared.
        if(bdSplashAd != null) bdSplashAd.destory();
        if(ksSplashAd != null) ksSplashAd = null;
    }

    @Override
    public void resume() {}

    @Override
    public void onAdTurnsLoad(String s) {

    }

    /**
     * Start index for the next loadAd pass, set to one past the entry that failed.
     */
    private int errorNum = 0;
    private int loadingIndex = 0;

    @Override
    public void onAdTurnsLoadFailed(int code, String error) {
        
        // Example with [gdt, csj]: gdt at index 0 fails, errorNum becomes 1 and csj is tried. csj
        // then fails, errorNum becomes 2, equal to the size, and the failure is reported.
        errorNum = loadingIndex + 1;
        DeveloperLog.LogE("ApiManager", " turn failed errorNum=" + errorNum);
        if(errorNum == sortAds.size()){
            onLoadADFails(ErrorMsg.LOAD_LOOP0_CONGIF,ErrorMsg.AD_LOOPNUM_ZONE + " sdk/   code="+code+"   msg="+error);
        }else  {
            loadAd();
        }
        
        
        
    }

    /**
     * 开屏广告加载监听
     */
    public interface ADSplashAdListener extends BaseAdListener {
        /**
         * This listener is passed unchanged into every channel loader, so these callbacks come
         * from the loaders. ADSplashAd itself only ever calls onAdFailed.
         */
        void onAdSuccess();

        void onAdFailed(int code, String errMsg);

        void onAdShow();

        void onAdClicked();

        void onClose();
    }

}
