/*
 * Fetches the customer-service record and lets the user dial its phone number. getKefuData sends
 * the getUserService request with a progress indicator, caches the whole reply in data and passes
 * it to the view. contactKefu depends on that cache and does nothing until a fetch has succeeded.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.blankj.utilcode.util.PhoneUtils;
import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.KefuView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class KefuPresenter extends BasePresenter<KefuView> {


    /**
     * Last successful reply; stays null until getKefuData succeeds and is replaced on each later
     * success.
     */
    private BaseResultBean data;

    public KefuPresenter(KefuView v) {
        super(v);
    }

    //获得客服信息
    public void getKefuData() {
        final BaseReq req = new BaseReq();
        req.setCmd("getUserService");
        req.setType("2");
        req.setUid(AppConfig.UID);

        String json = new Gson().toJson(req, BaseReq.class);
        // RxProgress shows progress on the activity while the request runs; the destroy binding
        // ends the subscription when the activity goes away.
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                            // Stored before the view is updated so contactKefu can reuse the same
                            // record.
                            KefuPresenter.this.data = bean;
                            view.get().setKefuData(data);
                    }

                    @Override
                    public void onFail(String message){
                        toast(message);
                    }
                });
    }

    public void contactKefu() {
        // Guards taps made before the first fetch has returned.
        if (null == data) {
            return;
        }
        // The number comes from the cached reply, not from the view.
        PhoneUtils.dial(data.getPhone());
    }
}
