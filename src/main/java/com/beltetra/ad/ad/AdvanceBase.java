/*
 * Shared base for ad placements: it fetches the position's ordered channel list, stores it in
 * sortAds and hands control to the subclass through onLoadADSuccess or onLoadADFails. loadAD
 * checks SDK init and the position id, requests the config and parses it. It then posts the
 * outcome as a Message to a Handler, whose callback makes the subclass call. Subclasses therefore
 * receive results through that handler rather than on the parsing callback.
 */
package com.beltetra.ad.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.InitCallBack;
import com.beltetra.ad.PoolThreadManager;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.api.AdHandler;
import com.beltetra.ad.api.ApiManager;
import com.beltetra.ad.model.AdItemModel;
import com.beltetra.ad.utils.QJsonParser;
import com.beltetra.ad.utils.QSpUtils;

import java.util.List;

public abstract class AdvanceBase {
    protected String yPositionId;
    protected Activity mActivity;
    public List<AdItemModel> sortAds;
    protected String appkey;
    
    private int adtype = -1;

    public AdvanceBase(final Activity mActivity, String yPositionId,int adtype) {
        this.adtype = adtype;

        this.mActivity = mActivity;
        this.yPositionId = yPositionId;
        // The callback field is initialised before this constructor body runs, so the handler gets
        // a non-null callback even though both fields are declared further down.
        handler = new AdHandler(callback);
        // App key read from shared preferences; it is empty when none was saved.
        appkey = QSpUtils.getFromSP(mActivity, QSpUtils.MY_APP_KEY,"");
    }

    public void loadAD(){
        // Without SDK init, the failure is reported to the subclass first and then thrown, so
        // callers see both.
        if (!PoolThreadManager.getInstance().isInit()) {
            onLoadADFails(ErrorMsg.INIT_ERROR,ErrorMsg.SDKINIT_ERROR);
            throw new RuntimeException("yijiaSdk is not init");
        }

        if (TextUtils.isEmpty(yPositionId)) {
            onLoadADFails(ErrorMsg.PLACEID_NULL,ErrorMsg.PLACE_EMPTY);
            return;
        }
        SReporter.getInstance().appGetAdConfig(mActivity, yPositionId, new ApiManager.DataCallBack() {
            @Override
            public void conver(String bean) {

                QJsonParser.setPositionCallBack(new InitCallBack.P() {
                    @Override
                    public void initPosiyion(List<AdItemModel> bean) {
                        // sortAds is set before the message is posted, so it is in place when
                        // onLoadADSuccess runs; a null list posts message 1 instead.
                        sortAds = bean;
                        try{
                            if(bean != null ) {
                                Message message = new Message();
                                message.what = 0;
                                handler.sendMessage(message);
                            }else{
                                Message message = new Message();
                                message.what = 1;
                                message.obj = "advance sdk request error";
                                handler.sendMessage(message);
                            }
                        }catch (Exception e){
                            
                        }
                        
                    }
                }).ParsePositions(bean);
            }
        });
    }
    
    protected void reloadPlaceAdList() {
        if (!PoolThreadManager.getInstance().isInit()) {
            onLoadADFails(ErrorMsg.INIT_ERROR,ErrorMsg.SDKINIT_ERROR);
            throw new RuntimeException("Sdk is not init, please check.");
        }
        // Re-runs the init report with no callback; sortAds is not changed here.
        SReporter.getInstance().appInitReport(mActivity,null);
    }

    protected abstract void onLoadADSuccess();

    protected abstract void onLoadADFails(int code,String errMsg);

    public abstract void destory();
    public abstract void resume();
    
    private Handler handler;
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try{
                // A what of 0 means the list arrived, and 1 means parsing gave null; any other
                // code is ignored.
                switch (message.what){
                    case 0:
                        onLoadADSuccess();
                        break;
                    case 1:
                        onLoadADFails(ErrorMsg.ADCONFIG_NULL,ErrorMsg.ADCONFIG_ERROR);
                        break;
                }
            }catch (Exception e){
                // Exceptions thrown by the subclass handlers are reported as a config failure
                // instead of propagating.
                onLoadADFails(ErrorMsg.ADCONFIG_NULL,ErrorMsg.ADCONFIG_ERROR);

            }
            // Returning true marks the message as handled by this callback.
            return true;
            
        }
    };
}
