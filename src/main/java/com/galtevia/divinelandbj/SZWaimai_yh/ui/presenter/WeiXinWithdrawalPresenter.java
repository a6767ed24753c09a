/*
 * Checks a withdrawal amount against the user's stored balance and sends it as an
 * addUserAccountMoney request. On success it shows the server's note, posts a Refresh event and
 * opens ExtractResultActivity.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ExtractResultActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.WeiXinWithdrawalView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class WeiXinWithdrawalPresenter extends BasePresenter<WeiXinWithdrawalView> {
    public WeiXinWithdrawalPresenter(WeiXinWithdrawalView _view) {
        super(_view);
    }
    public void submit(String amount,String nmame){
        if (TextUtils.isEmpty(amount)){
            toast(R.string.tip_string_20);
            return;
        }
        int money;
        try {
            // The amount must be a whole number; for example "12.5" fails to parse and shows
            // tip_string_22.
            money = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            toast(R.string.tip_string_22);
            return;
        }
        // The balance string is read as a double; for example, with a balance of "30.5", an amount
        // of 31 is refused with tip_string_21.
        if (money>AppUtil.parseDouble(AppConfig.User_Md_Balance)){
            toast(R.string.tip_string_21);
            return;
        }
        // Zero and negative amounts such as "-5" parse without error and are rejected here.
        if (money<=0){
            toast(R.string.tip_string_22);
            return;
        }

        BaseReq req= new BaseReq();
        req.setCmd("addUserAccountMoney");
        req.setUid(AppConfig.UID);
        // money is the amount times AppConfig.rate, passed through AppUtil.getDoubleRmb; for
        // example 50 at a rate of 0.5 gives getDoubleRmb(25.0). mdmoney carries the entered
        // integer unchanged.
        req.setMoney(AppUtil.getDoubleRmb((double) money * AppConfig.rate)+"");
        req.setMdmoney(money+"");
        req.setAccountMessage(nmame);
        // type and accountType are both fixed at "2" for this request.
        req.setType("2");
        req.setAccountType("2");

        String json = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.<BaseResultBean>compose())
                .compose(RxProgress.<BaseResultBean>compose(activity))
                .compose(provider_activity.<BaseResultBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        toast(bean.getResultNote());
                        EventBus.getDefault().post(new Refresh());
                        startActivity(ExtractResultActivity.class);
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }
}
