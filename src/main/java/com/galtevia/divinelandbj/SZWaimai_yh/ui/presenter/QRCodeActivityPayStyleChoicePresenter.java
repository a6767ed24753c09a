/*
 * Drives the payment-method screen for an order. getIntent loads the order number, amounts and
 * flags from the launching Intent, shows the price and balance, and asks the view for a fresh
 * price on VIP-card orders. The user picks a PayStyle through setPayStype, and pay() then routes
 * it. Balance payment opens the view's password dialog, which comes back through submit.
 * Cash-on-delivery pays with no password. WeChat and Alipay are handed to the view. A successful
 * server payment posts Refresh, sets result code 168 and closes the activity.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.QRCodeActivityPayStyleChoiceView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class QRCodeActivityPayStyleChoicePresenter extends BasePresenter<QRCodeActivityPayStyleChoiceView> {


    /**
     * Read from the "id" extra. It is sent as ordernum in payOrder and passed to the view for
     * WeChat or Alipay payment.
     */
    private String              orderNum;
    /**
     * price and mdprice are sent as paymoney and mdpaymoney, and setPrice can replace them after
     * the Intent values are loaded.
     */
    private String              price;
    private String              mdprice;
    private PayStyle            payStyle;
    /**
     * Chooses what back navigation does: true returns to MainActivity, false just finishes.
     */
    private boolean             isShop = false;
    /**
     * Used only to request a new price when the order is paid by VIP card.
     */
    private String              orderid;
    private boolean             isVipCardPay;
    /**
     * Sent to the server as "1" for true and "0" for false.
     */
    private boolean             isExpress;

    public QRCodeActivityPayStyleChoicePresenter(QRCodeActivityPayStyleChoiceView v) {
        super(v);
    }

    /**
     * If the Intent is null, the fields keep their earlier values. The view gets a price only when
     * price is non-empty, and it is always told whether to show VIP order details.
     */
    public void getIntent(Intent intent) {
        if (intent != null) {
            orderNum = intent.getStringExtra("id");//订单号
            price = intent.getStringExtra("price");
            mdprice = intent.getStringExtra("mdprice");
            isShop = intent.getBooleanExtra("isshop", false);
            orderid = intent.getStringExtra("order");
            isVipCardPay = intent.getBooleanExtra("vipCardPay", false);
            isExpress = intent.getBooleanExtra("IsExpress", false);//是否是快递订单
        }
        if (!TextUtils.isEmpty(price)) {
            view.get().setPrice(price, mdprice);
        }
        // The balance is cached in AppConfig, so the request runs only while User_Balance is still
        // empty. After one successful getUserInfo, later screens reuse the cached values.
        if (TextUtils.isEmpty(AppConfig.User_Balance))
            getUserInfo();
        else
            view.get().setUserBalance(AppConfig.User_Balance, AppConfig.User_Md_Balance);

        if (isVipCardPay) {
            getNewPrice(orderid);
        }
        view.get().isShowVipOrderDetails(isVipCardPay);

    }

    //查询余额
    private void getUserInfo() {
        // With no logged-in UID the balance is not fetched and the view gets no balance.
        if (TextUtils.isEmpty(AppConfig.UID))
            return;

        BaseReq req = new BaseReq();
        req.setCmd("getUserInfo");
        req.setUid(AppConfig.UID);
        String s = new Gson().toJson(req, BaseReq.class);
        // The body is the BaseReq serialized to JSON. bindUntilEvent(DESTROY) ends the
        // subscription when the activity is destroyed, so a late reply does not reach a dead
        // screen.
        RetrofitUtil.getInstance().getFoodsApi().getData(s)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // Stores the figures globally and posts BalanceRefresh on EventBus for
                        // other subscribers before updating this view.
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


    //选择支付方式
    public void setPayStype(PayStyle payStyle) {
        // Remains null until the user picks a method, and pay() refuses to continue while it is
        // null.
        this.payStyle = payStyle;
    }

    //提交
    public void submit(String str) {

        // An empty password shows tip_string_73 and sends nothing. Cash-on-delivery does not use
        // this path; pay() calls payOrder("") directly.
        if (TextUtils.isEmpty(str)) {
            toast(R.string.tip_string_73);
            return;
        }

        payOrder(str);
    }

    //付款
    private void payOrder(String str) {
        BaseReq req = new BaseReq();
        req.setUid(AppConfig.UID);
        req.setCmd("payOrder");
        req.setOrdernum(orderNum);
        req.setPaytype(TypeUtil.getPayType(payStyle));
        if (!TextUtils.isEmpty(str)) {
            req.setPaypassword(AppUtil.getMd5Value(str));
        }
        req.setMdpaymoney(mdprice);
        req.setPaymoney(price);
        req.setIsExpress(isExpress ? "1":"0");
        String s = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(s)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity, "paying..."))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        Success();
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }


    //订单支付成功回调
    private void Success() {

        EventBus.getDefault().post(new Refresh());
        activity.setResult(168);
        activity.finish();


    }

    //跳转到主页
    public void onBackPressed() {

        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in the
        // task and brings it forward.
        if (isShop) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else
            activity.finish();
    }

    //付款
    public void pay() {
        if (payStyle == null) {
            toast(getStr(R.string.tip_string_101));
            return;
        }
        if (payStyle == PayStyle.YUE) {

            view.get().showPasswordDialog();
        } else if (payStyle == PayStyle.HDFK) {

            payOrder("");
        } else if (payStyle == PayStyle.WX || payStyle == PayStyle.ALIPAY) {
            if (view.get().checkAllAllowedUseWX_ZhiFuBao())
                view.get().Pay(orderNum, payStyle, price);
            else
                toast("支付金额不符合付款需求");
        }
    }

    //设置价格
    public void setPrice(String price, String mdprice) {
        this.price = price;
        this.mdprice = mdprice;
    }

    //确定
    public void onHandler() {
        EventBus.getDefault().post(new Refresh());
        activity.setResult(168);
        activity.finish();
    }


    //查询最新价格
    public void getNewPrice(String orderId) {
        view.get().getNewprice(orderId);
    }
}
