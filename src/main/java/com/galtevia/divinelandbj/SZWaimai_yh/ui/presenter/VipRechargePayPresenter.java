/*
 * Pays for a VIP recharge whose amount, shop and return money come from the ObjectBean in the
 * launching Intent. pay branches on the PayStyle given to setPayStype. For balance payment it
 * shows a password dialog, whose input goes through submit to payOrder with payType "0". For
 * WeChat or Alipay, getOrder sends payType "1" to create an order and hands its order number to
 * the view's Pay. Success and onHandler end the same way: they post a Refresh event, open
 * PayResultActivity, set result code 168 and finish.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.type.PayStyle;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MainActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.PayResultActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.VipRechargePayView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipRechargePayPresenter extends BasePresenter<VipRechargePayView> {

    public VipRechargePayPresenter(VipRechargePayView _view) {
        super(_view);
    }

    private String price;
    private String shopId;
    private String returnMonye;
    private String mdprice;
    private String orderid;
    private boolean isShop=false;
    private String orderNum;
    private PayStyle payStyle;

    /**
     * The Intent must carry a BaseResultBean.ObjectBean under "objectBean", because its money,
     * shop id and return money feed both payment requests.
     */
    public void getIntent(Intent intent){
        if (intent!=null){
            BaseResultBean.ObjectBean objectBean = (BaseResultBean.ObjectBean) intent.getSerializableExtra("objectBean");
            price = objectBean.getMoney();
            shopId = objectBean.getShopId();
            returnMonye = objectBean.getReturnMoney();
        }
        // The price is shown only when one was read; an empty money value leaves the view
        // untouched.
        if (!TextUtils.isEmpty(price)) {
            view.get().setPrice(price, mdprice);
        }
    }

    /**
     * Must be called before pay; while payStyle is null, pay only shows tip_string_101.
     */
    public void setPayStype(PayStyle payStype) {
        payStyle = payStype;
    }

    public void submit(String payPasswrod){
        // An empty password stops here with a toast and sends no request.
        if (TextUtils.isEmpty(payPasswrod)){
            toast(R.string.tip_string_73);
            return;
        }
        payOrder(payPasswrod);
    }

    private void payOrder(String payPasswrod){
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.UID);
        map.put("shopId", shopId);
        map.put("money", price);
        map.put("returnMoney", returnMonye);
        // The password is sent only as the hash produced by AppUtil.getMd5Value.
        map.put("payPassword", AppUtil.getMd5Value(payPasswrod));
        // payType "0" marks this balance request; getOrder sends "1" for WeChat and Alipay.
        map.put("payType", "0");
        RetrofitUtil.getInstance().getFoodsApi()
                .getVipRecharge(map)
                .enqueue(new Callback<BaseResultBean>() {
                    @Override
                    public void onResponse(Call<BaseResultBean>call, Response<BaseResultBean> response) {
                        BaseResultBean bean = response.body();
                        // Retrofit gives a null body for a non-2xx or empty response, and that
                        // case ends here with a toast.
                        if (response.body()==null){
                            toast("没有可查看的信息");
                            return;
                        }
                        // A result of "0" counts as success; any other result shows the server's
                        // resultNote.
                        if ("0".equals(bean.getResult())){
                            Success();
                        }else {
                            toast(bean.getResultNote());
                        }
                    }
                    @Override
                    public void onFailure(Call<BaseResultBean>call, Throwable t) {
                        toast("连接失败");
                    }
                });
    }
    private void Success(){
        // The Refresh event lets subscribers reload their data before this screen closes.
        EventBus.getDefault().post(new Refresh());
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("isshop",isShop);
        intent.putExtra("order",orderid);
        activity.startActivity(intent);
        // Result code 168 goes back to the activity that started this one.
        activity.setResult(168);
        activity.finish();
    }

    public void onBackPressed(){
        // When isShop is false the activity just finishes; when it is true, MainActivity is
        // brought forward with CLEAR_TOP, which removes the activities above it.
        if (isShop){
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }else {
            activity.finish();
        }
    }

    public void pay(){
        if (payStyle==null){
            toast(getStr(R.string.tip_string_101));
            return;
        }
        if (payStyle==PayStyle.YUE){
            // Balance payment needs the pay password first, so only the dialog is shown here; the
            // request is sent when submit receives its input.
            view.get().showPasswordDialog();
        }else if (payStyle==PayStyle.HDFK){
        }else if (payStyle==PayStyle.WX||payStyle==PayStyle.ALIPAY){
            getOrder();
        }
    }
    private void getOrder(){
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.UID);
        map.put("shopId", shopId);
        map.put("money", price);
        map.put("returnMoney", returnMonye);
        map.put("payType", "1");
        RetrofitUtil.getInstance().getFoodsApi()
                .getVipRecharge(map)
                .enqueue(new Callback<BaseResultBean>() {
                    @Override
                    public void onResponse(Call<BaseResultBean>call, Response<BaseResultBean> response) {
                        BaseResultBean bean = response.body();

                        if (response.body()==null){
                            toast("没有可查看的信息");
                            return;
                        }
                        if ("0".equals(bean.getResult())){
                            // The order number is saved so that onHandler can pass it to
                            // PayResultActivity after the third-party payment.
                            orderid = response.body().getObject().getOrderNum();
                            view.get().Pay(orderid,payStyle,price);
                        }else {
                            toast(bean.getResultNote());
                        }
                    }
                    @Override
                    public void onFailure(Call<BaseResultBean>call, Throwable t) {
                        toast("连接失败");
                    }
                });
    }

    /**
     * Runs the same completion steps as Success for the WeChat and Alipay path, where getOrder has
     * already set orderid.
     */
    public void onHandler(){
        EventBus.getDefault().post(new Refresh());

        Intent intent_pay = new Intent(activity, PayResultActivity.class);
        intent_pay.putExtra("isshop",isShop);
        intent_pay.putExtra("order",orderid);
        startActivity(intent_pay);

        activity.setResult(168);
        activity.finish();
    }
}
