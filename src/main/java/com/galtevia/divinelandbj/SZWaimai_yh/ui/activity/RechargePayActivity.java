/*
 * Checkout screen for a top-up. The presenter reads the launch Intent, fills in the price and
 * tracks the chosen channel, and on the pay tap calls back into Pay with an order code, a channel
 * and an amount string. Pay builds a BeeCloud payment request for WeChat or Alipay and sends it
 * asynchronously. bcCallback turns the result into a text in toastMsg and a what code, then hands
 * both to mHandler. The handler shows the text and, only on success, posts a Refresh event and
 * closes the screen.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.type.PayStyle;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.RechargePayPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.RechargePayView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.RandomNum;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class RechargePayActivity extends BaseActivity<RechargePayPresenter> implements RechargePayView,
        View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.rg_pay)
    RadioGroup rg_pay;
    @BindView(R.id.tv_price)
    TextView tv_price;

    /**
     * Spinner shown while a payment request is in flight. Pay shows it; it is dismissed in the
     * WeChat-unavailable branch or in bcCallback.
     */
    private ProgressDialog loadingDialog;
    /**
     * Shared between bcCallback, which writes it, and mHandler, which reads it; only the latest
     * result's text is kept.
     */
    private String toastMsg;

    @Override
    protected RechargePayPresenter getPresenter() {
        return new RechargePayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_pay;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.tip_string_61);

        // The presenter gets the launch Intent before any listener is attached.
        presenter.getIntent(getIntent());

        // Maps the two radio ids to PayStyle values; any other id leaves the presenter's current
        // type as it was.
        rg_pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_wechat) {
                    presenter.setPayType(PayStyle.WX);
                } else if (checkedId == R.id.rb_alipay) {
                    presenter.setPayType(PayStyle.ALIPAY);
                }
            }
        });

        tv_pay.setOnClickListener(this);

        // Runs inside initViews, so the credentials and WeChat setup are in place before a tap on
        // tv_pay can lead to Pay.
        initBeeCloud();

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("loading...");
        loadingDialog.setIndeterminate(true);
        // Cancelable, so the user can dismiss the spinner with back; bcCallback still calls
        // dismiss when the result arrives.
        loadingDialog.setCancelable(true);
    }

    @Override
    public void ToastMessage(String message) {
        toast(message);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                presenter.Recharge();
                break;
        }
    }

    @Override
    public void setPayInfo(String price) {
        // The price string is shown exactly as given, after a yuan sign, with no formatting here.
        tv_price.setText("¥ " + price);
    }

    @Override
    public void Pay(String code, PayStyle payStyle, String money) {
        // A PayStyle other than WX or ALIPAY matches no case, so nothing is sent and no spinner
        // appears.
        switch (payStyle) {
            case WX:
                loadingDialog.show();
                // Both checks must pass. Otherwise the spinner is taken down at once and a long
                // toast is shown, because no callback will come to dismiss it.
                if (BCPay.isWXAppInstalledAndSupported()
                        && BCPay.isWXPaySupported()) {

                    BCPay.PayParams bcPayParams = new BCPay.PayParams();
                    bcPayParams.channelType = BCReqParams.BCChannelTypes.WX_APP;
                    bcPayParams.billTitle = "神灯订单支付";
                    // Converts the yuan string to whole fen. Math.round, rather than a plain cast,
                    // keeps float error from losing a fen: "0.29" gives 28.999999999999996, which
                    // rounds to 29 where a cast gives 28. A non-numeric string throws
                    // NumberFormatException.
                    bcPayParams.billTotalFee = (int) Math.round(Double.parseDouble(money) * 100);
                    // The bill number is the presenter's code with RandomNum.getNum() appended.
                    bcPayParams.billNum = code + RandomNum.getNum();
                    BCPay.getInstance(this).reqPaymentAsync(bcPayParams, bcCallback);

                } else {
                    Toast.makeText(this, "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();
                }
                break;
            case ALIPAY:
                loadingDialog.show();
                // Same request as the WeChat branch but on the ALI_APP channel and with no
                // installed-app check first; any failure comes back through bcCallback.
                BCPay.PayParams aliPayParams = new BCPay.PayParams();
                aliPayParams.channelType = BCReqParams.BCChannelTypes.ALI_APP;
                aliPayParams.billTitle = "神灯订单支付";
                aliPayParams.billTotalFee = (int) Math.round(Double.parseDouble(money) * 100);
                aliPayParams.billNum = code + RandomNum.getNum();
                BCPay.getInstance(this).reqPaymentAsync(aliPayParams, bcCallback);
                break;
        }
    }

    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            loadingDialog.dismiss();
            String result = bcPayResult.getResult();
            // what starts at 2 and becomes 1 only for SUCCESS, so the handler treats every other
            // outcome, including unrecognised strings, as a notice only.
            Message msg = mHandler.obtainMessage();
            msg.what = 2;
            if (result.equals("SUCCESS")) {
                toastMsg = "用户支付成功";
                msg.what = 1;
            } else if (result.equals("CANCEL")) {
                toastMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {
                // Error code -12 gets its own fixed text instead of the joined code, message and
                // detail.
                if (bcPayResult.getErrCode().intValue() == -12) {
                    toastMsg = "您尚未安装支付宝";
                } else {
                    toastMsg = "支付失败, 原因: "
                            + bcPayResult.getErrCode() + " # "
                            + bcPayResult.getErrMsg() + " # "
                            + bcPayResult.getDetailInfo();
                }
                // Checked after the branch above, so this text replaces either earlier message
                // when the error is PAY_FACTOR_NOT_SET and the detail starts with the given
                // prefix.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                        && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
            } else if (result.equals("UNKNOWN")) {
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }
            // The UI work is passed to mHandler instead of being done inside the callback.
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Built with the Looper of the thread that constructs the activity, so the toast and finish
     * run there, whatever thread delivers bcCallback.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Toast.makeText(RechargePayActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
            // On success a Refresh event goes to the default EventBus before finish. Every other
            // outcome keeps the screen open, so the user can pay again.
            if (msg.what == 1) {
                //表示 支付 成功
                EventBus.getDefault().post(new Refresh());
                finish();
            }
            return true;
        }
    });

    private void initBeeCloud() {
        // Stores the BeeCloud app ID and secret from AppConfig, then registers the WeChat app id.
        // A non-null return from initWechatPay is an error text; it is shown as a short toast and
        // the screen stays open.
        BeeCloud.setAppIdAndSecret(AppConfig.Beecloud_ID, AppConfig.Beecloud_Secret);
        String errMsg = BCPay.initWechatPay(this, AppConfig.Weixin_Appid);
        if (errMsg != null) {
            Toast.makeText(this, "微信初始化失败：" + errMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
