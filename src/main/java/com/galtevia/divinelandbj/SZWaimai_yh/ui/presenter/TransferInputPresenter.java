/*
 * First step of a transfer. It looks up a user by the typed account and, when the lookup succeeds,
 * opens the transfer screen with the returned user record. The "bean" and "name" extras it sets
 * are the ones TransferAccountsPresenter.getIntent reads.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.TransferAccountsActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.TransferInputView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class TransferInputPresenter extends BasePresenter<TransferInputView> {
    public TransferInputPresenter(TransferInputView view) {
        super(view);
    }

    public void onNext(String account){
        // An empty account shows a tip and sends no request.
        if (TextUtils.isEmpty(account)){
            toast(R.string.tip_string_97);
            return;
        }
        BaseReq req = new BaseReq();
        req.setCmd("getUserInfoByParam");
        req.setParam(account);
        // Lookup type "2", the same type that TransferAccountsPresenter sends with the transfer
        // request.
        req.setType("2");
        String json = new Gson().toJson(req,BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        //跳转
                        Intent intent = new Intent(activity, TransferAccountsActivity.class);
                        // The whole result record is passed as a Serializable extra, and
                        // TransferAccountsPresenter casts it back to BaseResultBean.
                        intent.putExtra("bean",bean);
                        intent.putExtra("name",account);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }

}
