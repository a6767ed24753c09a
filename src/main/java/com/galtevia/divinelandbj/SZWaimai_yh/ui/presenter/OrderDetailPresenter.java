/*
 * Drives the order detail screen: getIntent stores the order id from the launching intent, and
 * getOrderDetail sends a getShopOrderById request, keeps the response in order and turns its
 * status into a set of view calls. The navigation methods then read order and orderid to open the
 * payment, refund, comment, cancel and comment-viewing screens, most of them for result with
 * request code 100. getRiderLocation polls getRider every 30 seconds so the map can show where the
 * rider is. getIntent must run before getOrderDetail, and ApplyRefund, goComment, cancelOrder and
 * goMyComment do nothing until a detail load has succeeded.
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
import com.galtevia.divinelandbj.SZWaimai_yh.type.OrderState;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ApplyRefundActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCanelActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCommentActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCommentDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.PayStyleChoiceActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.RiderDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderDetailView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    /**
     * Last detail response; null until getOrderDetail succeeds, and the navigation methods below
     * read it.
     */
    private BaseResultBean order;
    /**
     * Order id from the launching intent's "id" extra; it is sent with every detail request and
     * every rider-location request.
     */
    private String orderid;

    public OrderDetailPresenter(OrderDetailView view) {
        super(view);
    }


    /**
     * Opens the rider screen for the given id and does not need a loaded order.
     */
    public void goRiderDetail(String id) {
        Intent intent = new Intent(activity, RiderDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * 去支付
     */
    public void goPay() {
        // Passes the order number and both amounts from the loaded order; the result comes back
        // with request code 100.
        Intent intent = new Intent(activity, PayStyleChoiceActivity.class);
        intent.putExtra("id", order.getOrdernum());
        intent.putExtra("price", order.getOrdermoney());
        intent.putExtra("mdprice", order.getMdordermoney());
        activity.startActivityForResult(intent, 100);
    }

    /**
     * A null intent leaves orderid unchanged, so getOrderDetail then stops at its empty-id check
     * if no id was ever set.
     */
    public void getIntent(Intent intent) {
        if (intent != null) {
            orderid = intent.getStringExtra("id");
        }
    }

    /**
     * 获取详情数据
     */
    public void getOrderDetail() {
        // The view's init call runs before the id check, so it happens even when the request is
        // skipped.
        view.get().initOrderDetaiView();
        if (TextUtils.isEmpty(orderid)) {
            toast(R.string.tip_string_54);
            return;
        }

        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("getShopOrderById");
        baseReq.setOrderid(orderid);
        baseReq.setUserid(AppConfig.UID);
        // The whole request is one JSON string holding the command name, the order id and the user
        // id, sent to the shared getData endpoint.
        String data = new Gson().toJson(baseReq, BaseReq.class);
        // Scheduling, a progress indicator and lifecycle binding are applied in that order; the
        // binding ends the stream when the activity reaches DESTROY.
        RetrofitUtil.getInstance().getFoodsApi()
                .getData(data)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean value) {
                        // Stored before the status check, so even an unrecognised status makes the
                        // navigation methods usable.
                        order = value;
                        OrderState orderState = TypeUtil.getOrderStateEnum(value.getStatus());
                        // TypeUtil found no enum for this status; a toast is shown and none of the
                        // view updates below run.
                        if (orderState == null) {
                            toast(R.string.tip_string_55);
                            return;
                        }

                        // Label colours: these six states use black_3, and DFK and YQX use
                        // colorAccent; the other states get no setOrderState call here.
                        if (orderState == OrderState.YFK_DJD || orderState == OrderState.YJD_DQD || orderState == OrderState.TKZ || orderState == OrderState.TKWC || orderState == OrderState.SJJD || orderState == OrderState.JJTK) {
                            view.get().setOrderState(TypeUtil.getOrderState(value.getStatus()), R.color.black_3);
                        }
                        if (orderState == OrderState.DFK || orderState == OrderState.YQX) {
                            view.get().setOrderState(TypeUtil.getOrderState(value.getStatus()), R.color.colorAccent);
                        }

                        // Only YFK_DJD and YJD_DQD show a time line, built from TypeUtil.getSDSJ()
                        // followed by the endtime value.
                        if (orderState == OrderState.YFK_DJD || orderState == OrderState.YJD_DQD) {
                            view.get().setOrderStateTime(TypeUtil.getSDSJ() + value.getEndtime());
                        }
                        // The two PSZ states pass their status label to setRiderInfos, while DPJ
                        // and YPJ pass TypeUtil.getYSD() to setRiderInfo.
                        if (orderState == OrderState.PSZ_YQJ || orderState == OrderState.PSZ_WQJ) {
                            view.get().setRiderInfos(value, TypeUtil.getOrderState(value.getStatus()));
                        }
                        if (orderState == OrderState.DPJ || orderState == OrderState.YPJ) {
                            view.get().setRiderInfo(value, TypeUtil.getYSD());
                        }

                        // Order fields and the goods list are set for every recognised state.
                        view.get().setOrderDetail(value);
                        view.get().setGoodsList(value.getDatalist());

                        // The rider section is shown only when the state is one of these six and
                        // riderid is non-empty; TKZ and TKWC also get refund info just below.
                        if ((orderState == OrderState.PSZ_YQJ || orderState == OrderState.PSZ_WQJ || orderState == OrderState.DPJ || orderState == OrderState.YPJ || orderState == OrderState.TKZ || orderState == OrderState.TKWC) && !TextUtils.isEmpty(value.getRiderid())) {
                            view.get().setPerisongInfo(value);
                        }
                        if (orderState == OrderState.TKZ || orderState == OrderState.TKWC) {
                            view.get().setRefundInfo(value);
                        }

                        // The refund action is offered in these four states only when paytype is
                        // not "2" and refundshentime is empty. A YJD_DQD order with paytype "1"
                        // and no refundshentime gets it; the same order with paytype "2" does not.
                        if ((orderState==OrderState.YFK_DJD || orderState==OrderState.YJD_DQD || orderState==OrderState.PSZ_YQJ || orderState==OrderState.PSZ_WQJ) && !"2".equals(order.getPaytype()) && TextUtils.isEmpty(order.getRefundshentime())) {
                            view.get().setApplyRefundTopRight();
                        }
                        if (orderState == OrderState.DFK) {
                            view.get().setOrderCaneclTopRight();
                        }

                        // Both buttons are set on every load: pay is shown only for DFK and
                        // comment only for DPJ.
                        if (orderState == OrderState.DFK) {
                            view.get().setPayBtn(true);
                        } else {
                            view.get().setPayBtn(false);
                        }
                        if (orderState == OrderState.DPJ) {
                            view.get().setCommentBtn(true);
                        } else {
                            view.get().setCommentBtn(false);
                        }
                        // An empty string from getPayTypeStr skips the call, so the view's
                        // pay-style field is not set.
                        String payTypeStr = TypeUtil.getPayTypeStr(order.getPaytype());
                        if (!TextUtils.isEmpty(payTypeStr)) {
                            view.get().setPayStyle(payTypeStr);
                        }
                        if (!TextUtils.isEmpty(order.getShopgetordertime())) {
                            view.get().setShopConfimTime(order.getShopgetordertime());
                        }
                        if (!TextUtils.isEmpty(order.getCanceltime())) {
                            view.get().setCancelTime(order.getCanceltime());
                        }

                        // The contact-shop entry is shown for every recognised state except DFK
                        // and YQX, the same two that use the accent colour.
                        if (orderState != OrderState.DFK && orderState != OrderState.YQX) {
                            view.get().showContactShop();
                        }

                        if (!TextUtils.isEmpty(order.getEvaluatetime())) {
                            view.get().setMyComment();
                        }
                        // Only PSZ_YQJ and PSZ_WQJ set up the map; polling for the rider position
                        // starts only when getRiderLocation is called.
                        if (orderState == OrderState.PSZ_YQJ || orderState == OrderState.PSZ_WQJ) {
                            view.get().initMapView();
                        }
                        // JJTK shows the reason and time only when a reason exists, whereas SJJD
                        // joins its reason and time without that check.
                        if (orderState == OrderState.JJTK) {
                            if (!TextUtils.isEmpty(order.getRefundMoneyReason())) {
                                view.get().setRefundReason(order.getRefundMoneyReason() + "\n" + order.getRefundMoneyTime());
                            }
                        }
                        if (orderState == OrderState.SJJD) {
                            view.get().setRefundReason(order.getRefundOrderReason() + "\n" + order.getRefundOrderTime());
                        }

                        // Paytype "2" adds this icon whatever the state; the same value also keeps
                        // the refund action above from being offered.
                        if ("2".equals(order.getPaytype())) {
                            view.get().setHDFKIcon();
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure only a toast is shown, and order keeps any earlier value, so
                        // after a failed reload the navigation methods use the older data.
                        toast(msg);
                    }
                });
    }

    //申请售后
    public void ApplyRefund() {

        // Nothing happens before a successful load; the status label from order is passed as
        // "name".
        if (order == null) {
            return;
        }

        Intent intent = new Intent(activity, ApplyRefundActivity.class);
        intent.putExtra("id", orderid);
        intent.putExtra("name", TypeUtil.getOrderState(order.getStatus()));
        activity.startActivityForResult(intent, 100);
    }

    //去評論
    public void goComment() {
        if (order == null) {
            return;
        }
        Intent intent = new Intent(activity, OrderCommentActivity.class);
        intent.putExtra("id", orderid);
        // The whole loaded response is passed as "bean", so the comment screen receives the same
        // object type that OrderListTypePresenter builds.
        intent.putExtra("bean",order);
        activity.startActivityForResult(intent, 100);
    }

    //取消订单
    public void cancelOrder() {
        if (order == null) {
            return;
        }
        Intent intent=new Intent(activity, OrderCanelActivity.class);
        intent.putExtra("id",orderid);
        activity.startActivityForResult(intent,100);
    }

    //查看我的评论
    public void goMyComment() {

        if (order == null) {
            return;
        }
        // Opened with plain startActivity, so unlike the other screens here no result comes back.
        Intent intent = new Intent(activity, OrderCommentDetailActivity.class);
        intent.putExtra("id", orderid);
        activity.startActivity(intent);
    }

    public void getRiderLocation() {
        // The first tick fires at once and then every 30 seconds until DESTROY; each tick sends a
        // new getRider request.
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
        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("getOrderLonLat");
        baseReq.setUid(AppConfig.UID);
        baseReq.setOrderid(orderid);
        // The request carries getOrderLonLat, the user id and the order id, so orderid must
        // already be set through getIntent.
        String data = new Gson().toJson(baseReq, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi()
                .getData(data)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean value) {
                        // Each successful poll hands the whole response to the map; a failure only
                        // shows a toast, and the interval keeps polling.
                        view.get().updateRiderInMap(value);
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }
}
