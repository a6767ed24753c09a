/*
 * Validates the amount typed on the recharge screen and asks the server to create a recharge order
 * for it. On success it hands the returned order number and amount to the payment screen and
 * closes this one.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.RechargePayActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.RechargeView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class RechargePresenter extends BasePresenter<RechargeView> {


    public RechargePresenter(RechargeView view) {
        super(view);
    }


    /**
     * Empty text, and any amount of zero or less, get the same tip before any request is sent.
     */
    public void onNext(String text) {
        if (TextUtils.isEmpty(text)) {
            toast(R.string.tip_string_60);
            return;
        }

        double money = AppUtil.parseDouble(text);
        if (money <= 0) {
            toast(R.string.tip_string_60);
            return;
        }

        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("addUserMoney");
        baseReq.setUid(AppConfig.UID);
        // money carries the entered amount scaled by AppConfig.rate and passed through
        // getDoubleRmb, while mdmoney keeps the amount as typed. With a rate of 7 and an input of
        // 10, money is built from 70.0 and mdmoney is "10.0".
        baseReq.setMoney(AppUtil.getDoubleRmb(AppConfig.rate * money) + "");
        baseReq.setMdmoney(money + "");
        baseReq.setType("2");

        Gson gson = new Gson();
        String req = gson.toJson(baseReq, BaseReq.class);
        // The request is bound to the activity's destroy event, so a response that arrives after
        // the screen is destroyed does not reach these callbacks.
        RetrofitUtil.getInstance().getFoodsApi().getData(req)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean data) {
                        // The payment screen receives the server's order number and amount, not
                        // the value entered locally.
                        goPay(data.getOrderNum(), data.getMoney());
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }

    private void goPay(String orderCode, String money) {

        Intent intent = new Intent(activity, RechargePayActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("order_code", orderCode);
        activity.startActivity(intent);
        // Finishing here removes the entry screen, so backing out of payment does not return to
        // it.
        activity.finish();
    }
}
