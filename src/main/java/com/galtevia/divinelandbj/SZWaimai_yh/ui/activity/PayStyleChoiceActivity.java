/*
 * Lets the user pick a payment method for an order and start the payment. Checking a radio button
 * records a PayStyle in the presenter, and tapping pay hands off to presenter.pay(). Pay() starts
 * a BeeCloud app payment for the WX and ALIPAY styles. The asynchronous BeeCloud result is turned
 * into a toast text plus a Message, and mHandler shows the text and calls presenter.onHandler() on
 * success. loadingData() fetches the final amounts through Retrofit, and updateOrderMoney() shows
 * them, may turn off WeChat/Alipay use, and passes the payable amount back to the presenter.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.type.PayStyle;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.PayStyleChoicePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.PayStyleChoiceView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.PayPasswordInputDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.RandomNum;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.umeng.socialize.utils.ContextUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayStyleChoiceActivity extends BaseActivity<PayStyleChoicePresenter> implements PayStyleChoiceView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    //支付
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    //价钱
    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_rider_money)
    TextView tv_rider_money;
    @BindView(R.id.tv_vip_money)
    TextView tv_vip_money;

    //余额
    @BindView(R.id.rb_yue)
    RadioButton rb_yue;
    //微信
    @BindView(R.id.rb_wx)
    RadioButton rb_wx;
    //货到付款
    @BindView(R.id.rb_hdfk)
    RadioButton rb_hdfk;
    //支付样式选择
    @BindView(R.id.rg_pay_style)
    RadioGroup rg_pay_style;
    //订单金额
    @BindView(R.id.ll_order_money)
    LinearLayout ll_order_money;
    //配送费
    @BindView(R.id.ll_rider_money)
    LinearLayout ll_rider_money;
    //会员套餐
    @BindView(R.id.ll_vip_money)
    LinearLayout ll_vip_money;

    //进度框
    private ProgressDialog loadingDialog;
    /**
     * Last price object from a successful queryNewPrice call. It is only assigned when the result
     * code is "0", and updateOrderMoney() only runs when it is non-null.
     */
    BaseResultBean.ObjectBean objectBean;

    @Override
    protected PayStyleChoicePresenter getPresenter() {
        return new PayStyleChoicePresenter(this);
    }

    /**
     * Order matters here. BeeCloud is set up before any payment can start, and the loading dialog
     * exists before Pay() can show it. The radio listener is attached before rb_yue is checked, so
     * that first check already reaches the presenter.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.tip_string_56);
        initBeeCloud();
        //初始化进度框
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("loading...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);

        tv_pay.setOnClickListener(this);

        // Maps the checked radio id to a PayStyle. Any other id leaves the presenter's current
        // style unchanged.
        rg_pay_style.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_alipay:
                        presenter.setPayStype(PayStyle.ALIPAY);
                        break;
                    case R.id.rb_wx:
                        presenter.setPayStype(PayStyle.WX);
                        break;
                    case R.id.rb_hdfk:
                        presenter.setPayStype(PayStyle.HDFK);
                        break;
                    case R.id.rb_yue:
                        presenter.setPayStype(PayStyle.YUE);
                        break;
                    default:
                        break;
                }
            }
        });

        // Because the listener is already attached, this default selection fires onCheckedChanged
        // and sets the presenter's style to YUE before the intent is read.
        rb_yue.setChecked(true);
        presenter.getIntent(getIntent());
    }
    //初始化支付
    private void initBeeCloud() {
        BeeCloud.setAppIdAndSecret(AppConfig.Beecloud_ID, AppConfig.Beecloud_Secret);
        //注册微信
        String registerRet = BCPay.initWechatPay(this, AppConfig.Weixin_Appid);
        if (registerRet != null) {
            //如果出现错误，提示错误信息
            Toast.makeText(this, "微信初始化失败：" + registerRet, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_style_choice;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    /**
     * Only tv_pay is given this listener, so every pay tap goes to presenter.pay().
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                presenter.pay();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPrice(String orderId,String price) {
        tv_price.setText("¥ " + orderId);
    }

    /**
     * Only WX and ALIPAY start a payment here; other styles fall through without any action. The
     * amount goes to billTotalFee as price × 100 through AppUtil.ceilInt; for example, a price of
     * "12.50" gives 1250.0 before ceilInt. billNum is the order id with RandomNum.getNum()
     * appended.
     */
    @Override
    public void Pay(String id,PayStyle payStyle,String price) {
        switch (payStyle) {
            case WX:
                // The dialog shown here is dismissed either in bcCallback.done() or in the
                // not-installed branch below.
                loadingDialog.show();
                if(BCPay.isWXAppInstalledAndSupported() &&
                        BCPay.isWXPaySupported()){
                    BCPay.PayParams payParams = new BCPay.PayParams();
                    payParams.channelType = BCReqParams.BCChannelTypes.WX_APP;
                    payParams.billTitle = "神灯外卖订单支付";
                    payParams.billTotalFee = AppUtil.ceilInt(AppUtil.parseDouble(price) * 100);
                    payParams.billNum = id + RandomNum.getNum();
                    BCPay.getInstance(this).reqPaymentAsync(payParams,bcCallback);
                } else {
                    // No payment request is sent on this path, so no callback will dismiss the
                    // dialog; it has to be dismissed here.
                    Toast.makeText(ContextUtil.getContext(), "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();
                }
                break;
            case ALIPAY:
                loadingDialog.show();

                BCPay.PayParams payParams = new BCPay.PayParams();
                payParams.channelType = BCReqParams.BCChannelTypes.ALI_APP;
                payParams.billTitle = "神灯外卖订单支付";
                payParams.billTotalFee = AppUtil.ceilInt(AppUtil.parseDouble(price) * 100);
                payParams.billNum = id + RandomNum.getNum();
                BCPay.getInstance(this).reqPaymentAsync(payParams,bcCallback);
                break;
        }
    }
    //输入密码的框
    @Override
    public void showPasswordDialog() {

        PayPasswordInputDialog dialog = new PayPasswordInputDialog(PayStyleChoiceActivity.this);
        dialog.setDialogListener(new PayPasswordInputDialog.OnPasswordInputDialogListener() {
            @Override
            public void onConfim(String password) {
                presenter.submit(password);
            }
        });
        dialog.show();
    }

    @Override
    public void getNewprice(String orderNo) {
        loadingData(orderNo);
    }

    /**
     * Starts true and is only ever set to false, in updateOrderMoney(). Nothing in this class sets
     * it back to true.
     */
    boolean isAllowedUseWX_ZhiFuBao = true;

    @Override
    public boolean checkAllAllowedUseWX_ZhiFuBao() {
        return isAllowedUseWX_ZhiFuBao;
    }

    /**
     * The order, delivery and package rows are always shown or hidden together.
     */
    @Override
    public void isShowVipOrderDetails(boolean isShowVipOrderDetails) {
        //是否是 vip订单，是vip订单就显示以下布局
        if (isShowVipOrderDetails){
            ll_order_money.setVisibility(View.VISIBLE);
            ll_rider_money.setVisibility(View.VISIBLE);
            ll_vip_money.setVisibility(View.VISIBLE);
        }else {
            ll_order_money.setVisibility(View.GONE);
            ll_rider_money.setVisibility(View.GONE);
            ll_vip_money.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the message text between bcCallback and mHandler. It is written before sendMessage, so
     * the handler reads the text for that same result.
     */
    private String toastMsg;
    /**
     * Receives the BeeCloud payment outcome. It dismisses the loading dialog, chooses the toast
     * text, and passes a Message to mHandler, which runs on the thread that created the activity.
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            loadingDialog.dismiss();
            //根据返回结果进行相应处理
            String result = bcPayResult.getResult();
            Message msg = mHandler.obtainMessage();
            // Message code 2 means "not a success" and covers cancel, failure, unknown and invalid
            // results. Only SUCCESS changes it to 1.
            msg.what = 2;
            if (result.equals("SUCCESS")) {
                toastMsg = "用户支付成功";
                msg.what = 1;
            } else if (result.equals("CANCEL")) {
                toastMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {
                // Error code -12 gets its own message. The PAY_FACTOR_NOT_SET check below runs
                // afterwards and can still replace whichever text was set here.
                if(bcPayResult.getErrCode() == -12) {
                    toastMsg = "您尚未安装支付宝";
                } else {
                    toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() + " # " + bcPayResult.getErrMsg()
                            + " # " + bcPayResult.getDetailInfo();
                }
                //支付宝参数未设置时给出说明
                if(bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET") &&
                        bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
            } else if (result.equals("UNKNOWN")) {
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }
            mHandler.sendMessage(msg);
        }
    };


    /**
     * Shows the prepared toastMsg for every result, and calls presenter.onHandler() only for what
     * == 1. Returning true marks the message as handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Toast.makeText(ContextUtil.getContext(), toastMsg, Toast.LENGTH_SHORT).show();
            if(msg.what == 1) {
                presenter.onHandler();
            }
            return true;
        }
    });

    //查询最终的价格
    public void loadingData(String orderNo) {
        RetrofitUtil.getInstance().getFoodsApi().queryNewPrice(orderNo).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                if (response.body() == null) {
                    ToastMessage("获取数据失败");
                    return;
                }
                if ("0".equals(response.body().getResult())) {
                    objectBean = response.body().getObject();
                    if (objectBean!=null){
                        updateOrderMoney();
                    }
                } else {
                    ToastMessage(response.body().getResultNote());
                }


            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                ToastMessage(  "连接失败");
            }
        });
    }
    //显示金钱数量
    public void updateOrderMoney() {
        //将订单金额 配送费 和vip套餐金额 显示出来
        tv_order_money.setText("¥ " + objectBean.getOrderMoney());
        tv_rider_money.setText("¥ " + objectBean.getRiderMoney());
        tv_vip_money.setText("¥ " + objectBean.getVipMoney());
        //商品金额加上配送费作为应付金额
        Double orderAndRiderMoney=Double.parseDouble(objectBean.getGoodMoney().trim())+Double.parseDouble(objectBean.getRiderMoney().trim());
        // Rounds to two decimals; for example, goodMoney "20.5" plus riderMoney "3" gives 23.5,
        // shown as "23.50".
        tv_price.setText(String.format("%.2f",orderAndRiderMoney));
        //商品金额不大于0时不允许使用微信、支付宝
        if(Double.valueOf(objectBean.getGoodMoney().trim())<=0){
            // For example, a goodMoney of "0" or "0.00" turns the flag off.
            isAllowedUseWX_ZhiFuBao = false;
        }
        // The same formatted payable amount is passed as both arguments.
        presenter.setPrice( String.format("%.2f",orderAndRiderMoney),String.format("%.2f",orderAndRiderMoney));
    }

    /**
     * Gives the balance option a fixed string resource as its label; the text does not depend on
     * the arguments.
     */
    @Override
    public void setUserBalance(String balance, String message) {
        rb_yue.setText(getResources().getString(R.string.pay_style_lable_1));
    }

    /**
     * Runs the default back handling first, then notifies the presenter.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        presenter.onBackPressed();
    }
}
