/*
 * Submits a refund request for one order. The order id and a status label come from the launching
 * Intent, and the user's reason is sent to the server. getIntent needs to run before submit,
 * because submit sends the orderId it stored. On success the screen returns result code 168 to its
 * caller and finishes; on failure only a toast is shown.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ApplyRefundView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ApplyRefundPresenter extends BasePresenter<ApplyRefundView> {

    private String orderId;

    public ApplyRefundPresenter(ApplyRefundView view) {
        super(view);
    }

    public void getIntent(Intent intent) {
        if (intent != null) {
            // The "id" extra is the order id that submit sends. The "name" extra is the text shown
            // as the order state.
            orderId = intent.getStringExtra("id");
            String stringExtra = intent.getStringExtra("name");
            view.get().setOrderState(stringExtra);
        }
    }


    public void submit(String orderResposen) {
        // A null or empty reason stops here with a tip, and no request is sent.
        if (TextUtils.isEmpty(orderResposen)) {
            toast(R.string.tip_string_14);
            return;
        }

        BaseReq req = new BaseReq();
        req.setCmd("setRefundOrder");
        req.setUserid(AppConfig.UID);
        req.setOrderid(orderId);
        req.setReason(orderResposen);//退款原因
        String json = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        toast(bean.getResultNote());
                        // Result code 168 is the value the calling screen receives before this one
                        // finishes.
                        activity.setResult(168);
                        activity.finish();
                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }
}
