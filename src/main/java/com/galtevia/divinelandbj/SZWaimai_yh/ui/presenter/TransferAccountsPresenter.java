/*
 * Second step of a transfer to another user. getIntent reads the recipient record and the account
 * string that TransferInputPresenter put into the intent, then shows them. submit checks the
 * amount against the balance, converts it with the app rate, and sends a transfer request. On
 * success it posts a Refresh event and returns to the balance screen.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MyBalanceActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.TransferAccountsView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class TransferAccountsPresenter extends BasePresenter<TransferAccountsView> {
    /**
     * Recipient account text from the intent's "name" extra; it is sent as the transfer target.
     */
    private String account;
    private BaseResultBean userbean;
    public TransferAccountsPresenter(TransferAccountsView view) {
        super(view);
    }

    public void getIntent(Intent intent){
        if(intent != null){
            userbean = (BaseResultBean) intent.getSerializableExtra("bean");
            account = intent.getStringExtra("name");
        }
        // The view is filled only when a recipient record arrived; otherwise the screen stays
        // empty.
        if(userbean != null){
            view.get().setUserInfo(userbean,account);
        }

    }
    public void submit(String input){
        //金额验证
        if(TextUtils.isEmpty(input)){
            toast(R.string.transfer_accounts_lable_hint);
            return;
        }
        // Zero, negative and input that AppUtil cannot parse to a positive number all show the
        // same hint.
        if(AppUtil.parseDouble(input) <= 0){
            toast(R.string.transfer_accounts_lable_hint);
            return;
        }
        // The amount may equal the stored balance but not exceed it.
        if(AppUtil.parseDouble(AppConfig.User_Balance) < AppUtil.parseDouble(input)){
            toast(R.string.tip_string_21);
            return;
        }
        // The typed amount is multiplied by AppConfig.rate and passed through getDoubleRmb.
        // Example: input 10 with rate 6.5 sends the result for 65.0 as money, and the raw input
        // "10" as mdmoney.
        double rmb = AppUtil.getDoubleRmb(AppUtil.parseDouble(input)*AppConfig.rate);
        BaseReq req = new BaseReq();
        req.setCmd("addUserTransferMoney");
        req.setUid(AppConfig.UID);
        req.setMoney(rmb+"");
        req.setMdmoney(input);
        req.setType("2");

        req.setParam(account);

        String json = new Gson().toJson(req,BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        toast(bean.getResultNote());
                        // Tells listeners to reload; FLAG_ACTIVITY_CLEAR_TOP then returns to a
                        // MyBalanceActivity already on the back stack and removes the screens
                        // above it.
                        EventBus.getDefault().post(new Refresh());
                        Intent intent = new Intent(activity, MyBalanceActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }
}
