/*
 * Runs the payment-method screen for an order. getIntent loads the order number, amounts and
 * flags, shows the price and balance, and for card payments asks the view for a new price. The
 * user picks a method through setPayStype, and pay dispatches it: YUE opens a password dialog
 * whose entry returns through submit, HDFK pays at once with no password, and WX or ALIPAY are
 * handed to the view. Success in payOrder, like onHandler, posts Refresh, opens PayResultActivity
 * with the same flags and finishes this screen with result code 168.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BalanceRefresh;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.type.PayStyle;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MainActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.PayResultActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.PayStyleChoiceView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class PayStyleChoicePresenter extends BasePresenter<PayStyleChoiceView> {

    /**
     * Amounts sent as paymoney and mdpaymoney. They are set from the Intent and can be replaced
     * through setPrice.
     */
    private String price;
    private String mdprice;
    /**
     * orderid, from the "order" extra, is only forwarded to the result screen and the new-price
     * request. orderNum, from the "id" extra, is what payOrder and the view's Pay call use.
     */
    private String orderid;
    private String orderNum;

    private boolean isShop = false;

    private PayStyle payStyle;
    private boolean isVipCardPay;//是否会员卡支付
    private boolean isExpress;

    public PayStyleChoicePresenter(PayStyleChoiceView view) {
        super(view);
    }

    public void getIntent(Intent intent) {
        if (intent != null) {
            orderNum = intent.getStringExtra("id");
            price = intent.getStringExtra("price");
            mdprice = intent.getStringExtra("mdprice");
            isShop = intent.getBooleanExtra("isshop", false);
            orderid = intent.getStringExtra("order");
            isVipCardPay = intent.getBooleanExtra("vipCardPay", false);
            isExpress = intent.getBooleanExtra("IsExpress",false);
        }

        // The price is shown only when present; an empty price skips setPrice on the view.
        if (!TextUtils.isEmpty(price)) {
            view.get().setPrice(price, mdprice);
        }

        // Balances are cached in AppConfig. Only an empty cached balance triggers a server fetch;
        // otherwise the cached pair is shown without a request.
        if (TextUtils.isEmpty(AppConfig.User_Balance)) {
            getUserInfo();
        } else {
            view.get().setUserBalance(AppConfig.User_Balance, AppConfig.User_Md_Balance);
        }

        if (isVipCardPay) {
            getNewPrice(orderid);
        }
        // Called in both cases, so the view is also told when isVipCardPay is false.
        view.get().isShowVipOrderDetails(isVipCardPay);
    }

    private void getUserInfo() {
        // Without a UID no request is made and no balance is passed to the view.
        if (TextUtils.isEmpty(AppConfig.UID)) {
            return;
        }
        BaseReq req = new BaseReq();
        req.setCmd("getUserInfo");
        req.setUid(AppConfig.UID);
        String req1 = new Gson().toJson(req, BaseReq.class);

        RetrofitUtil.getInstance().getFoodsApi().getData(req1).compose(RxSchedulers.compose()).compose(RxProgress.compose(activity))
                .compose(this.provider_activity.<BaseResultBean>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new NetObserver<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                // Updates the shared AppConfig cache first, then posts BalanceRefresh so other
                // subscribers see the new values, and only then shows them here.
                AppConfig.User_Balance = bean.getBalance();
                AppConfig.User_Md_Balance = bean.getMdbalance();
                AppConfig.User_IsFirstOrder = bean.getIsFirstOrder();
                EventBus.getDefault().post(new BalanceRefresh());
                view.get().setUserBalance(AppConfig.User_Balance, AppConfig.User_Md_Balance);
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });
    }

    public void setPayStype(PayStyle payStyle) {
        this.payStyle = payStyle;
    }

    public void submit(String pass) {
        // An empty password is rejected with a tip before any request, so payOrder is reached from
        // here only with a non-empty one.
        if (TextUtils.isEmpty(pass)) {
            toast(R.string.tip_string_73);
            return;
        } else {
            payOrder(pass);
        }
    }

    private void payOrder(String p) {
        BaseReq req = new BaseReq();
        req.setUid(AppConfig.UID);
        req.setCmd("payOrder");
        req.setOrdernum(orderNum);
        req.setPaytype(TypeUtil.getPayType(payStyle));
        // Only a non-empty password is sent, after passing through AppUtil.getMd5Value. The HDFK
        // path calls with "" and so sends none.
        if (!TextUtils.isEmpty(p)) {
            req.setPaypassword(AppUtil.getMd5Value(p));
        }
        req.setMdpaymoney(mdprice);
        req.setPaymoney(price);
        // The boolean flag is sent as the string "1" or "0".
        req.setIsExpress(isExpress ? "1" : "0");
        String req1 = new Gson().toJson(req, BaseReq.class);

        RetrofitUtil.getInstance().getFoodsApi().getData(req1).compose(RxSchedulers.compose()).compose(RxProgress.compose(activity, "paying..."))
                .compose(provider_activity.<BaseResultBean>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new NetObserver<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                // Every success callback leads to the result screen; the response bean is not
                // inspected here.
                Success();
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });
    }

    private void Success() {
        EventBus.getDefault().post(new Refresh());
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("isshop", isShop);
        intent.putExtra("order", orderid);
        intent.putExtra("IsExpress", isExpress);
        activity.startActivity(intent);
        // Sets result code 168 for the calling activity before finishing.
        activity.setResult(168);
        activity.finish();
    }

    public void onBackPressed() {
        if (isShop) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {
            activity.finish();
        }
    }

    public void pay() {
        // If no method has been chosen through setPayStype, a tip is shown and nothing happens.
        if (payStyle == null) {
            toast(getStr(R.string.tip_string_101));
            return;
        }
        if (payStyle == PayStyle.YUE) {
            view.get().showPasswordDialog();
        } else if (payStyle == PayStyle.HDFK) {
            payOrder("");
        } else if (payStyle == PayStyle.WX || payStyle == PayStyle.ALIPAY) {
            // The view decides whether the amounts allow WX or ALIPAY. If not, a tip is shown and
            // nothing is paid.
            if (view.get().checkAllAllowedUseWX_ZhiFuBao()) {
                view.get().Pay(orderNum, payStyle, price);
            } else {
                toast("支付金额不符合付款需求");
            }
        }
    }

    /**
     * Replaces the amounts used by later payOrder and view Pay calls without updating the view.
     */
    public void setPrice(String price, String mdprice) {
        this.price = price;
        this.mdprice = mdprice;
    }

    /**
     * Performs the same steps as Success for payments completed outside payOrder, but opens the
     * screen through the presenter's startActivity helper rather than the activity's.
     */
    public void onHandler() {
        EventBus.getDefault().post(new Refresh());
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("isshop", isShop);
        intent.putExtra("order", orderid);
        intent.putExtra("IsExpress", isExpress);
        startActivity(intent);
        activity.setResult(168);
        activity.finish();
    }

    /**
     * Delegates entirely to the view, which receives the order id.
     */
    public void getNewPrice(String orderid) {
        view.get().getNewprice(orderid);
    }
}
