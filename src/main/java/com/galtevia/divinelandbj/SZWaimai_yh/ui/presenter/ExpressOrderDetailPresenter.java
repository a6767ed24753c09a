/*
 * Loads one express order by the id taken from the launching intent, keeps the first record
 * returned, and drives the detail screen's actions from that record. getIntent has to run before
 * getOrderDetail so that orderid is set. getOrderDetail fills the cached bean, and goComment,
 * cancelOrder and goMyComment return silently until it is filled. A successful cancel reloads the
 * detail. getRiderLocation polls the rider's position every 30 seconds until the activity is
 * destroyed.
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
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCommentActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCommentDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.PayStyleChoiceActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.RiderDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ExpressOrderDetailView;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpressOrderDetailPresenter extends BasePresenter<ExpressOrderDetailView> {
    /**
     * Read from the "id" extra. It is sent as "orderid" in the detail query and the rider lookup,
     * and as "expressOrderId" when cancelling.
     */
    private String orderid;
    /**
     * First record from the latest non-empty detail response. It is null until such a response
     * arrives, and later queries replace it but never clear it.
     */
    private BaseResultBean.DataListBean bean;

    public ExpressOrderDetailPresenter(ExpressOrderDetailView view) {
        super(view);
    }

    /**
     * A null intent leaves orderid unchanged. A missing extra sets it to null, and getOrderDetail
     * then stops with a tip.
     */
    public void getIntent(Intent intent) {
        if (intent != null) {
            orderid = intent.getStringExtra("id");
        }
    }

    public void getOrderDetail() {
        // The view is initialised before the id check, so this runs even when no request is sent.
        view.get().initOrderDetaiView();
        if (TextUtils.isEmpty(orderid)) {
            toast(R.string.tip_string_54);
            return;
        }

        // Reuses the list query, filtered by orderid, with page 1 of size 10, and treats element 0
        // of the result as the order.
        Map<String, String> param = new HashMap<>();
        param.put("userid", AppConfig.UID);
        param.put("phone", SharePrefUtil.getString(activity, "phone", ""));
        param.put("orderid", orderid);
        param.put("nowPage", "1");
        param.put("pageCount", "10");

        // enqueue is asynchronous, so the field bean is set only once this callback runs; actions
        // called before then return early.
        RetrofitUtil.getInstance().getFoodsApi().queryExpressOrderList(param).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                // This local variable shadows the field, which is why the assignment below goes
                // through ExpressOrderDetailPresenter.this.
                BaseResultBean bean = response.body();
                if (bean == null) {
                    toast("请求失败");
                    return;
                }
                // An empty or null list leaves both the cached bean and the view unchanged, and no
                // message is shown.
                if (bean.getDatalist() != null && bean.getDatalist().size() != 0) {
                    ExpressOrderDetailPresenter.this.bean = bean.getDatalist().get(0);
                    view.get().initOrderData(bean.getDatalist().get(0));
                }
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                toast("连接失败");
            }
        });
    }

    public void ApplyRefund() {
        if (bean == null) {
            return;
        }
    }

    /**
     * 立即跳转去评价
     */
    public void goComment() {
        // Passes the cached bean along with the id. Request code 100 lets the host activity
        // recognise the result in onActivityResult.
        if (bean == null) return;
        Intent intent = new Intent(activity, OrderCommentActivity.class);
        intent.putExtra("id", orderid);
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * cancelType is forwarded unchanged to the server.
     */
    public void cancelOrder(String cancelType) {
        if (bean == null) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("expressOrderId", orderid);
        param.put("cancelType", cancelType);
        RetrofitUtil.getInstance().getFoodsApi().cancelExpressOrderList(param).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                BaseResultBean bean = response.body();
                if (bean == null) {
                    toast("请求失败");
                    return;
                }
                // Only the result code "0" counts as success. Any other code shows the generic
                // failure text rather than resultNote.
                if (!"0".equals(bean.getResult())) {
                    toast("请求失败");
                    return;
                }

                toast(bean.getResultNote());
                // Reloads the order so the view shows the new status. This also refreshes the
                // cached bean when the list is non-empty.
                getOrderDetail();
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                toast("连接失败");
            }
        });
    }

    /**
     * 跳转我的评价
     */
    public void goMyComment() {
        // Unlike goComment, only the order id is passed on.
        if (bean == null) return;
        Intent intent = new Intent(activity, OrderCommentDetailActivity.class);
        intent.putExtra("id", orderid);
        activity.startActivity(intent);
    }

    /**
     * Needs no loaded order, because the caller supplies the rider id.
     */
    public void goRiderDetail(String riderid) {
        Intent intent = new Intent(activity, RiderDetailActivity.class);
        intent.putExtra("id", riderid);
        activity.startActivity(intent);
    }

    /**
     * Reads the cached bean. The payment screen gets the order number as "id", the order money as
     * both "price" and "mdprice", and the order id as "order". finish() then closes this screen.
     */
    public void goPay() {
        Intent intent = new Intent(activity, PayStyleChoiceActivity.class);
        intent.putExtra("id", bean.getOrdernum());
        intent.putExtra("price", bean.getOrdermoney());
        intent.putExtra("mdprice", bean.getOrdermoney());
        intent.putExtra("isshop", true);
        intent.putExtra("order", orderid);
        intent.putExtra("vipCardPay", false);
        intent.putExtra("IsExpress", true);
        activity.startActivity(intent);
        activity.finish();
    }

    public void getRiderLocation() {
        // interval(0, 30) emits at once and then every 30 seconds, and each tick calls getRider.
        // bindUntilEvent(DESTROY) ends the polling. Each call to this method starts its own timer.
        Observable.interval(0, 30, TimeUnit.SECONDS)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getRider();
                    }
                });
    }

    private void getRider() {
        // Sends a JSON "getOrderLonLat" command. The whole response goes to the view for the map,
        // and each failed tick shows its own toast.
        BaseReq req = new BaseReq();
        req.setCmd("getOrderLonLat");
        req.setUid(AppConfig.UID);
        req.setOrderid(orderid);
        String json = new Gson().toJson(req, BaseReq.class);

        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        view.get().updateRiderInMap(bean);
                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }
}
