/*
 * Loads a rewarded-video ad by walking the position's ordered channel list from AdvanceBase and
 * starting the loader for the first recognised entry. That loader is given this instance, so its
 * outcome comes back here. When a channel reports failure through onAdTurnsLoadFailed, loading
 * resumes at the next entry. Once the list runs out, the caller's listener gets a single failure.
 * Show, click, play, close and reward events are forwarded one-to-one to the caller's
 * ADRewardListener. The chain starts only after loadAD from the base class delivers the config.
 */
package com.beltetra.ad.ad;

import android.app.Activity;
import android.os.Build;

import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.ad.impl.BDRewardVideoAdImpl;
import com.beltetra.ad.ad.impl.GDTRewardVideoAdImpl;
import com.beltetra.ad.ad.impl.KSRewardVideoAdImpl;
import com.beltetra.ad.ad.impl.TTRewardVideoAdImpl;
import com.beltetra.ad.utils.DeveloperLog;
import com.beltetra.ad.utils.json.QJSON;

public class ADRewardVideoAd extends AdvanceBase implements ADLoopListener {

    protected Activity activity;
    private ADRewardListener listener;

    public ADRewardVideoAd(Activity activity, String positionId, ADRewardListener listener) {
        // Passes ad type 1 to the base class, which stores it; the splash class passes 0.
        super(activity,positionId,1);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onLoadADSuccess() {
        // Devices below API 21 are refused before any channel is tried, and this is reported as a
        // load failure.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            onLoadADFails(ErrorMsg.ADCONFIG_NULL,ErrorMsg.LOAD_FAILE_NOAD);
            return;
        }
        DeveloperLog.LogE("ADSplashAd    onLoadADSuccess=:   ", QJSON.toJSONString(sortAds));
        // A null or empty config list fails at once; otherwise the walk restarts at index 0, so a
        // repeated load begins from the first entry again.
        if(sortAds == null || sortAds.isEmpty()) {
            if (listener != null) listener.onAdFailed(ErrorMsg.ADCONFIG_NULL,ErrorMsg.ADCONFIG_ERROR);
        } else {
            loadIndex = 0;
            loadAd();
        }
    }

    private void loadAd() {
        try {
            // Starts at loadIndex, the entry after the last one tried, so each retry resumes further
            // down the list. The first recognised channel starts loading and returns. An empty
            // list is reported by onLoadADSuccess and never reaches here.
            for (int i=loadIndex;i < sortAds.size();i++){
                String loadChannel = sortAds.get(i).getChannel();
                // loadIndex moves past this entry before the channel starts, so a later turn
                // failure resumes after it: with [gdt, ks], starting gdt leaves loadIndex at 1.
                loadIndex = i + 1;
                if("gdt".equals(loadChannel)){
                    loadGDTRewardVideoAd( sortAds.get(i).channel_position_id);
                    return;
                }else if ("bd".equals(loadChannel)){
                    loadBDRewardVideoAd( sortAds.get(i).channel_position_id);
                    return;
                }else if ("ks".equals(loadChannel)) {
                    loadKsRewardVideoAd( sortAds.get(i).channel_position_id);
                    return;
                } else if("csj".equals(loadChannel)){
                    loadCsjRewardVideoAd( sortAds.get(i).channel_position_id);
                    return;
                }else {
                    // Unrecognised channel names are skipped, and a failure is reported only when
                    // the skipped one is the last entry, since nothing is left to try.
                    if(i == sortAds.size() - 1)
                        onLoadADFails(ErrorMsg.ADCONFIG_NULL,ErrorMsg.ADCONFIG_ERROR);
                }

            }
        } catch (Exception e) {
            // Any exception while matching or starting a channel ends the walk and goes straight
            // to the listener, bypassing onLoadADFails.
            if (listener != null) listener.onAdFailed(ErrorMsg.CHANNEL_MATCh_EXCEPTION,e.getMessage());

        }
    }

    @Override
    public void onLoadADFails(int code, String errMsg) {
        if (listener!=null)listener.onAdFailed(code,errMsg);
    }

    private void loadGDTRewardVideoAd( String position){
        // Each channel loader receives this instance both in its constructor and as the
        // ADLoopListener given to loadAd.
        new GDTRewardVideoAdImpl(mActivity,this,position).loadAd(this);
    }

    private void loadBDRewardVideoAd( String position){
        new BDRewardVideoAdImpl(mActivity,this,position).loadAd(this);
    }

    private void loadKsRewardVideoAd( String position){
        new KSRewardVideoAdImpl(mActivity,this,position).loadAd(this);
    }

    private void loadCsjRewardVideoAd( String position){
        new TTRewardVideoAdImpl(mActivity,this,position).loadAd(this);
    }

    @Override
    public void destory() {

    }

    /**
     * These forwarders let channel loaders reach the caller's listener; each one does nothing when
     * no listener was supplied.
     */
    public void onAdShow(){
        if (listener!=null)listener.onAdShow();
    }

    public void onAdFailed(int code, String errMsg){
        if (listener!=null)listener.onAdFailed(code,errMsg);
    }

    public void onAdClicked(){
        if (listener!=null)listener.onAdClicked();
    }

    public void onVideoPlayError(String error){
        if (listener!=null)listener.onVideoPlayError(error);
    }

    public void onPlayCompleted(){
        if (listener!=null)listener.onPlayCompleted();
    }

    public void onAdClose(){
        if (listener!=null)listener.onAdClose();
    }

    public void onAdReward(){
        // The reward event arrives here as onAdReward and is delivered to the listener as
        // onReward.
        if (listener!=null)listener.onReward();
    }


    public interface ADRewardListener extends BaseAdListener{
        void onAdShow();
        void onAdFailed(int code, String errMsg);
        void onAdClicked();
        void onVideoPlayError(String error);
        void onPlayCompleted();
        void onAdClose();
        void onReward();
    }

    @Override
    public void onAdTurnsLoad(String position) {

    }

    /**
     * Counts turn failures; it is only logged and does not decide when loading stops.
     */
    private int errorNum = 0;
    /**
     * Index of the next config entry to try; reset to 0 whenever a config list loads.
     */
    private int loadIndex = 0;
    
    @Override
    public void onAdTurnsLoadFailed(int code, String error) {
        
            errorNum++;
            DeveloperLog.LogE("ApiManager", " turn failed errorNum=" + errorNum);
            // Example with [gdt, ks]: gdt fails while loadIndex is 1, so ks is tried. ks fails
            // while loadIndex is 2, which equals the size, so the final failure carries the last
            // channel's code and message.
            if(loadIndex >= sortAds.size()){
                onLoadADFails(ErrorMsg.LOAD_LOOP0_CONGIF,ErrorMsg.AD_LOOPNUM_ZONE + " sdk/   code="+code+"   msg="+error);
            }else  {
                loadAd();
            }
        
        
        
    }

    @Override
    public void resume() {}

}
