/*
 * Lets the user choose how to pay for a membership recharge and then starts the payment. Radio
 * group changes set the presenter's pay style, the pay button calls presenter.pay(), and the
 * presenter calls back through Pay, showPasswordDialog, setPrice and setUserBalance. For Alipay
 * and WeChat the request goes asynchronously to the BeeCloud SDK. Its callback writes the text to
 * show into toastMsg and posts a message to mHandler, which shows the toast and calls
 * presenter.onHandler() only on success. BeeCloud is initialised at the start of initViews, before
 * any payment can be requested.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.galtevia.divinelandbj.SZWaimai_yh.type.PayStyle;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.VipRechargePayPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.VipRechargePayView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.PayPasswordInputDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.RandomNum;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.umeng.socialize.utils.ContextUtil;

/**
 * Function:会员充值支付界面
 *
 */

public class VipRechargePayActivity extends BaseActivity<VipRechargePayPresenter> implements VipRechargePayView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.rb_yue)
    RadioButton rb_yue;
    @BindView(R.id.rb_wx)
    RadioButton rb_wx;
    @BindView(R.id.rb_hdfk)
    RadioButton rb_hdfk;
    @BindView(R.id.rg_pay_style)
    RadioGroup rg_pay_style;
    private ProgressDialog loadingDialog;
    /**
     * Shared between bcCallback and mHandler: the callback always writes it before it sends the
     * message that the handler reads.
     */
    private String toastMsg;


    @Override
    protected VipRechargePayPresenter getPresenter() {
        return new VipRechargePayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_viprecharge_pay_style_choice;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.tip_string_56);
        // Sets the BeeCloud credentials and registers the WeChat app id before any Pay call can
        // reach BCPay.
        initBeeCloud();

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("loading...");
        loadingDialog.setIndeterminate(true);
        // The dialog is cancelable, so the user can dismiss the spinner while a payment request is
        // still pending.
        loadingDialog.setCancelable(true);

        tv_pay.setOnClickListener(this);
        rg_pay_style.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_wx:
                        presenter.setPayStype(PayStyle.WX);
                        break;
                    case R.id.rb_yue:
                        presenter.setPayStype(PayStyle.YUE);
                        break;
                    case R.id.rb_hdfk:
                        presenter.setPayStype(PayStyle.HDFK);
                        break;
                    // rb_alipay is not bound as a field, but checking it through the group still
                    // selects ALIPAY.
                    case R.id.rb_alipay:
                        presenter.setPayStype(PayStyle.ALIPAY);
                        break;
                }
            }
        });
        // Checking this button fires the group listener above, so the presenter's pay style starts
        // as YUE before it receives the Intent.
        rb_yue.setChecked(true);
        presenter.getIntent(getIntent());
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void ToastMessage(String message) {
        toast(message);
    }


    /**
     * Maps the BeeCloud result string to a message. SUCCESS gives what 1, and every other result
     * keeps what 2.
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            loadingDialog.dismiss();
            String result = bcPayResult.getResult();
            Message msg = mHandler.obtainMessage();
            // 2 is the default for every outcome except SUCCESS, so mHandler skips
            // presenter.onHandler() for those outcomes.
            msg.what = 2;
            if (result.equals("SUCCESS")) {
                toastMsg = "用户支付成功";
                msg.what = 1;
            } else if (result.equals("CANCEL")) {
                toastMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {

                // Error code -12 gets its own fixed text. Any other failure shows the code, the
                // error message and the detail info, joined by " # ".
                if (bcPayResult.getErrCode() == -12) {
                    toastMsg = "您尚未安装支付宝";
                } else {
                    toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode()
                            + " # " + bcPayResult.getErrMsg()
                            + " # " + bcPayResult.getDetailInfo();
                }

                // Replaces the failure text set just above when both the error message and the
                // start of the detail info match.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                        && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }

            } else if (result.equals("UNKNOWN")) {
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }
            // Delivered on the looper of the thread that created the activity, so the toast and
            // the presenter call run there and not on the SDK's callback thread.
            mHandler.sendMessage(msg);
        }
    };
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Toast.makeText(ContextUtil.getContext(), toastMsg, Toast.LENGTH_SHORT).show();
            if (msg.what == 1) {
                // Only a successful payment goes on to the presenter. Cancel, failure, unknown and
                // invalid results end with the toast.
                presenter.onHandler();
            }
            return true;
        }
    });


    private void initBeeCloud() {
        BeeCloud.setAppIdAndSecret(AppConfig.Beecloud_ID,AppConfig.Beecloud_Secret);
        String result = BCPay.initWechatPay(VipRechargePayActivity.this, AppConfig.Weixin_Appid);
        // A non-null return from initWechatPay is treated as an error text and shown to the user.
        // Initialisation does not stop on it.
        if (result != null) Toast.makeText(VipRechargePayActivity.this, "微信初始化失败：" + result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                presenter.pay();
                break;
        }
    }

    @Override
    public void setPrice(String hdfk, String yue) {
        // Only the first argument is displayed, prefixed with "¥ ".
        tv_price.setText("¥ " + hdfk);
    }

    @Override
    public void Pay(String orderId, PayStyle payStyle, String amount) {
        // Only ALIPAY and WX start a BeeCloud request here. Any other style passed in falls
        // through with no action.
        switch (payStyle) {
            case ALIPAY:
                loadingDialog.show();
                BCPay.PayParams aliPayParam = new BCPay.PayParams();
                aliPayParam.channelType = BCReqParams.BCChannelTypes.ALI_APP;
                aliPayParam.billTitle = "神灯外卖订单支付";
                // Converts the amount string to the integer fee by multiplying by 100. For
                // example, "12.5" gives 1250.0, which AppUtil.ceilInt then turns into an int.
                aliPayParam.billTotalFee = AppUtil.ceilInt(AppUtil.parseDouble(amount) * 100);
                // The bill number is the order id with RandomNum.getNum() appended.
                aliPayParam.billNum = orderId + RandomNum.getNum();
                BCPay.getInstance(VipRechargePayActivity.this).reqPaymentAsync(aliPayParam, bcCallback);
                break;
            case WX:
                loadingDialog.show();
                // The spinner is shown before the check. The else branch therefore has to dismiss
                // it again.
                if (BCPay.isWXAppInstalledAndSupported() &&
                        BCPay.isWXPaySupported()) {
                    BCPay.PayParams wxPayParam = new BCPay.PayParams();
                    wxPayParam.channelType = BCReqParams.BCChannelTypes.WX_APP;
                    wxPayParam.billTitle = "神灯外卖订单支付";
                    wxPayParam.billTotalFee = AppUtil.ceilInt(AppUtil.parseDouble(amount) * 100);
                    wxPayParam.billNum = orderId + RandomNum.getNum();
                    BCPay.getInstance(VipRechargePayActivity.this).reqPaymentAsync(wxPayParam, bcCallback);
                } else {
                    Toast.makeText(ContextUtil.getContext(), "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void showPasswordDialog() {
        PayPasswordInputDialog payPasswordInputDialog = new PayPasswordInputDialog(this);
        payPasswordInputDialog.setDialogListener(new PayPasswordInputDialog.OnPasswordInputDialogListener() {
            @Override
            public void onConfim(String pwd) {
                // The entered password goes to presenter.submit when the user confirms the dialog.
                presenter.submit(pwd);
            }
        });
        payPasswordInputDialog.show();
    }

    @Override
    public void setUserBalance(String balance, String frozen) {
        // Sets a fixed label from resources. The balance and frozen values are not put into the
        // text.
        rb_yue.setText(getResources().getString(R.string.pay_style_lable_1));
    }


    @Override
    public void onBackPressed() {
        // The activity finishes first through the default back handling, and the presenter is told
        // afterwards.
        super.onBackPressed();
        presenter.onBackPressed();
    }


}
