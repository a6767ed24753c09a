/*
 * Backs the order-cancel screen. getIntent reads the order id, getList loads the cancel reasons
 * into the view, and setCheckID records the reason the user picks. cancelOrder sends
 * "ecancelOrder" with the order id and the reason id. On success it returns result code 168 to the
 * launching screen and closes. setCheckID must run before cancelOrder, or nothing is sent.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderCanelView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class OrderCanelPresenter extends BasePresenter<OrderCanelView> {

    private String orderId;
    /**
     * Null until setCheckID is called; each call replaces the previous choice.
     */
    private String cancelreasonid;

    public OrderCanelPresenter(OrderCanelView view) {
        super(view);
    }

    public void getIntent(Intent intent) {
        if (intent != null){
            orderId = intent.getStringExtra("id");
        }
    }

    public void cancelOrder() {
        // TextUtils.isEmpty treats null and "" alike, so no request is made until a reason has
        // been picked.
        if (TextUtils.isEmpty(cancelreasonid)){
            toast(R.string.tip_string_48);
            return;
        }

        BaseReq req = new BaseReq();
        req.setOrderid(orderId);
        req.setCancelid(cancelreasonid);
        req.setCmd("ecancelOrder");

        String json = new Gson().toJson(req, BaseReq.class);

        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {

                        // setResult must come before finish so the launching activity receives
                        // code 168.
                        activity.setResult(168);
                        activity.finish();
                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * Loads the whole reason list in one request, with no paging, and shows a progress dialog
     * while it runs.
     */
    public void getList() {
        BaseReq req = new BaseReq();
        req.setCmd("getUserCancelReasonList");

        String json = new Gson().toJson(req, BaseReq.class);

        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }

                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // The reason list goes to the view unchanged, so it may be null when the
                        // server sends none.
                        view.get().setListData(bean.getDatalist());
                    }
                });

    }

    public void setCheckID(String id) {
        cancelreasonid = id;
    }
}
