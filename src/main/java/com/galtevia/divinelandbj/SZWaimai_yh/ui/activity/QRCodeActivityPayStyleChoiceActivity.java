/*
 * Lets the user pick how to pay for an order and starts the payment. The presenter reads the
 * launching intent and tracks the PayStyle chosen in the radio group. It calls back into this view
 * through setPrice, Pay, showPasswordDialog, getNewprice and the other view methods. getNewprice
 * fetches the current amounts from the server, fills the breakdown rows and hands the recomputed
 * total back to the presenter. For Alipay and WeChat, Pay sends an asynchronous BeeCloud request.
 * Its callback stores a message in toastMsg and posts to mHandler, which shows the message and, on
 * success only, calls presenter.onHandler.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.QRCodeActivityPayStyleChoicePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.QRCodeActivityPayStyleChoiceView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.PayPasswordInputDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.RandomNum;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.umeng.socialize.utils.ContextUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRCodeActivityPayStyleChoiceActivity extends BaseActivity<QRCodeActivityPayStyleChoicePresenter> implements QRCodeActivityPayStyleChoiceView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_rider_money)
    TextView tv_rider_money;
    @BindView(R.id.tv_vip_money)
    TextView tv_vip_money;

    @BindView(R.id.rb_yue)
    RadioButton rb_yue;
    @BindView(R.id.rb_wx)
    RadioButton rb_wx;
    @BindView(R.id.rb_hdfk)
    RadioButton rb_hdfk;
    @BindView(R.id.rg_pay_style)
    RadioGroup rg_pay_style;

    @BindView(R.id.ll_order_money)
    LinearLayout ll_order_money;
    @BindView(R.id.ll_rider_money)
    LinearLayout ll_rider_money;
    @BindView(R.id.ll_vip_money)
    LinearLayout ll_vip_money;

    /**
     * Shown while a BeeCloud payment request is in flight; dismissed in bcCallback, or right away
     * when WeChat cannot pay.
     */
    private ProgressDialog loadingDialog;
    /**
     * Written by bcCallback just before it posts to mHandler and read when that message is
     * handled, so the toast shows the text of the latest result.
     */
    private String toastMsg;

    /**
     * Latest price data from queryNewPrice; null until a response whose result is "0" arrives.
     */
    BaseResultBean.ObjectBean objectBean;
    /**
     * Starts true and is set false by updateOrderMoney when the goods amount is zero or less;
     * nothing here sets it back to true, and the presenter reads it through
     * checkAllAllowedUseWX_ZhiFuBao.
     */
    boolean isAllowedUseWX_ZhiFuBao = true;


    @Override
    protected QRCodeActivityPayStyleChoicePresenter getPresenter() {
        return new QRCodeActivityPayStyleChoicePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_style_choice;
    }

    /**
     * Order matters here: BeeCloud and the dialog are set up before any payment can start. The
     * checked-change listener is attached before rb_yue is checked, so checking it reports
     * PayStyle.YUE to the presenter as the default. Only then does the presenter read the intent.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.tip_string_56);
        initBeeCloud();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("loading...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        tv_pay.setOnClickListener(this);

        // Maps each radio button id to a PayStyle on the presenter; any other id leaves the
        // previous choice in place.
        rg_pay_style.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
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
                }
            }
        });
        rb_yue.setChecked(true);
        presenter.getIntent(getIntent());
    }

    /**
     * 初始化 BeeCloud 的 appId 与 secret，并绑定微信支付
     */
    private void initBeeCloud() {

        BeeCloud.setAppIdAndSecret(AppConfig.Beecloud_ID, AppConfig.Beecloud_Secret);
        // A non-null return is treated as a failure text and shown in a toast; null means WeChat
        // pay was set up.
        String message = BCPay.initWechatPay(this, AppConfig.Weixin_Appid);
        if (message != null) {
            //提示语
            Toast.makeText(this, "微信初始化失败：" + message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }


    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                presenter.pay();
                break;
            default:
                break;
        }
    }

    /**
     * Only price is shown; orderPrice is not used here.
     */
    @Override
    public void setPrice(String price, String orderPrice) {
        tv_price.setText("¥ " + price);
    }

    /**
     * Only ALIPAY and WX start a BeeCloud request, and every other style falls to default and does
     * nothing here. Both channels build the same PayParams apart from channelType, and both report
     * to bcCallback.
     */
    @Override
    public void Pay(String orderNo, PayStyle payStyle, String price) {
        switch (payStyle) {
            case ALIPAY:
                loadingDialog.show();
                BCPay.PayParams aliPayParams = new BCPay.PayParams();
                aliPayParams.channelType = BCReqParams.BCChannelTypes.ALI_APP;
                aliPayParams.billTitle = "神灯外卖订单支付";
                // The price string is multiplied by 100 and passed through AppUtil.ceilInt to get
                // an integer fee; for example "12.50" gives 1250.
                aliPayParams.billTotalFee = AppUtil.ceilInt(AppUtil.parseDouble(price) * 100);
                // RandomNum.getNum() is appended to orderNo, so the bill number sent differs from
                // the bare order number.
                aliPayParams.billNum=orderNo+ RandomNum.getNum();
                BCPay.getInstance(this).reqPaymentAsync(aliPayParams, bcCallback);
                break;
            case WX:
                loadingDialog.show();
                /** 检查是否支持微信支付 */
                if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
                    BCPay.PayParams payParams = new BCPay.PayParams();
                    payParams.channelType = BCReqParams.BCChannelTypes.WX_APP;
                    payParams.billTitle = "神灯外卖订单支付";
                    payParams.billTotalFee = AppUtil.ceilInt(AppUtil.parseDouble(price) * 100);
                    payParams.billNum=orderNo+ RandomNum.getNum();
                    BCPay.getInstance(this).reqPaymentAsync(payParams, bcCallback);
                } else {
                    Toast.makeText(ContextUtil.getContext(), "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only a confirm in the dialog reaches presenter.submit, which receives the entered password.
     */
    @Override
    public void showPasswordDialog() {
        PayPasswordInputDialog dialog = new PayPasswordInputDialog(this);
        dialog.setDialogListener(new PayPasswordInputDialog.OnPasswordInputDialogListener() {
            @Override
            public void onConfim(String password) {
                presenter.submit(password);
            }
        });
        dialog.show();
    }

    /**
     * The screen is not updated at once; loadingData changes the amounts later, when the response
     * arrives.
     */
    @Override
    public void getNewprice(String orderId) {
        loadingData(orderId);
    }

    @Override
    public boolean checkAllAllowedUseWX_ZhiFuBao() {
        return isAllowedUseWX_ZhiFuBao;
    }

    /**
     * The three breakdown rows are always shown or hidden together.
     */
    @Override
    public void isShowVipOrderDetails(boolean isVipPrice) {
        if (isVipPrice) {
            ll_order_money.setVisibility(View.VISIBLE);
            ll_rider_money.setVisibility(View.VISIBLE);
            ll_vip_money.setVisibility(View.VISIBLE);
        } else {
            ll_order_money.setVisibility(View.GONE);
            ll_rider_money.setVisibility(View.GONE);
            ll_vip_money.setVisibility(View.GONE);
        }
    }


    /**
     * A null body or a failed call shows a toast. A result of "0" stores the object and updates
     * the amounts, unless the object is null, in which case nothing changes. Any other result
     * shows its resultNote.
     */
    public void loadingData(String orderId) {
        RetrofitUtil.getInstance().getFoodsApi().queryNewPrice(orderId).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                BaseResultBean body = response.body();
                if (body == null) {
                    ToastMessage("获取数据失败");
                    return;
                }
                if ("0".equals(response.body().getResult())) {

                    objectBean = response.body().getObject();

                    if (null == objectBean) return;
                    updateOrderMoney();
                } else {
                    ToastMessage(response.body().getResultNote());
                }
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                ToastMessage("连接失败");
            }
        });
    }

    /**
     * Example: goodMoney "20.00" and riderMoney "3.5" give 23.5, shown as "23.50". vipMoney is
     * only displayed and takes no part in the total. Both trimmed strings must parse as numbers,
     * or parseDouble throws NumberFormatException.
     */
    public void updateOrderMoney() {
        tv_order_money.setText("¥ " + objectBean.getOrderMoney());
        tv_rider_money.setText("¥ " + objectBean.getRiderMoney());
        tv_vip_money.setText("¥ " + objectBean.getVipMoney());
        Double goodMoney = Double.parseDouble(objectBean.getGoodMoney().trim());
        Double riderMoney = Double.parseDouble(objectBean.getRiderMoney().trim());
        Double price = goodMoney + riderMoney;
        tv_price.setText(String.format("%.2f",price));
        if (Double.valueOf(objectBean.getGoodMoney().trim()) <= 0) {
            // 商品价格小于等于零时,不允许使用微信、支付宝
            isAllowedUseWX_ZhiFuBao = false;
        }
        // The same formatted total is passed as both price arguments.
        presenter.setPrice(String.format("%.2f",price), String.format("%.2f",price));
    }

    /**
     * Sets a fixed label; neither balance value is shown.
     */
    @Override
    public void setUserBalance(String balance, String vipBalance) {
        rb_yue.setText(getResources().getString(R.string.pay_style_lable_1));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        presenter.onBackPressed();
    }

    /**
     * 支付结果回调，结果交给 mHandler 提示
     */
    BCCallback bcCallback = new BCCallback() {
        // The result is cast to BCPayResult. msg.what starts at 2 and becomes 1 only for
        // "SUCCESS". Every branch sets toastMsg before the message is sent.
        @Override
        public void done(final BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            loadingDialog.dismiss();
            String result = bcPayResult.getResult();
            Message msg = mHandler.obtainMessage();
            msg.what = 2;
            if (result.equals("SUCCESS")) {
                toastMsg = "用户支付成功";
                msg.what = 1;
            } else if (result.equals("CANCEL")) {
                toastMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {
                // Error code -12 gets its own text, but the PAY_FACTOR_NOT_SET check below can
                // still replace whichever text was chosen.
                if (bcPayResult.getErrCode() == -12) {
                    toastMsg = "您尚未安装支付宝";
                } else {
                    toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                            " # " + bcPayResult.getErrMsg() +
                            " # " + bcPayResult.getDetailInfo();
                }
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                        && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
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
     * Built with the looper of the thread that creates the activity, so the toast and
     * presenter.onHandler run there, whichever thread done runs on. Only what 1 reaches the
     * presenter.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Toast.makeText(ContextUtil.getContext(), toastMsg, Toast.LENGTH_SHORT).show();
            switch (msg.what) {
                case 1:
                    presenter.onHandler();
                    break;
            }
            return true;
        }
    });
}
