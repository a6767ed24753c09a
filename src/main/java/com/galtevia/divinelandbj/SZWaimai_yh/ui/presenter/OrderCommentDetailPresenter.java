/*
 * Loads the user's review for one order and hands the whole response to the view. getIntent has to
 * run first, because it takes the order number from the "id" extra that getData then sends as the
 * order id.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderCommentDetailView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class OrderCommentDetailPresenter extends BasePresenter<OrderCommentDetailView>{
    private String ordernum;
    public OrderCommentDetailPresenter(OrderCommentDetailView view) {
        super(view);
    }


    public void getIntent(Intent intent){
        if(intent!=null){
            ordernum = intent.getStringExtra("id");
        }
    }

    /**
     * Requests the review under the current user id; a progress indicator covers the call, the
     * subscription ends when the activity is destroyed, and any failure is only toasted.
     */
    public void getData() {
        BaseReq req = new BaseReq();
        req.setCmd("getUserEvaluate");
        req.setUid(AppConfig.UID);
        req.setOrderid(ordernum);
        String s = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(s).compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean response) {
                        view.get().setOrderCommentDetail(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }
}
