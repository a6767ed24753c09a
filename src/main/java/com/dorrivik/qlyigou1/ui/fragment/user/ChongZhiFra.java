/*
 * Shows a recharge screen where the user types an amount, picks WeChat or Alipay and pays through
 * the BeeCloud SDK. Pressing pay first posts a userRecharge request to the server, and only when
 * the server returns an order number does pay() start an SDK payment for the current channel. The
 * SDK reports back through bcCallback, which sets toastMsg and sends a message to mHandler. On
 * success the handler toasts, raises EVT_RECHARGE on eventCenter and finishes the host activity.
 * onCreateView must run before any payment because it creates loadingDialog and sets up the SDK.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ChongZhiFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.et_amount)
    EditText etAmount;


    Unbinder unbinder;


    /**
     * Order number returned by the userRecharge request; pay() sends it as billNum, so it has to
     * be set before pay() runs.
     */
    private String orderId;
    /**
     * Filled only after the server has returned an order number, by parsing the text in etAmount.
     */
    private double amount;//充值金额

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_chongzhi, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // BeeCloud credentials are set before the WeChat setup below and before every payment
        // request made from this screen.
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");

        String initWxPayResult = BCPay.initWechatPay(this.getContext(), "YOUR_WECHAT_APP_ID");
        // A non-null result from initWechatPay is shown as an error text; the screen still goes on
        // to initView either way.
        if (initWxPayResult != null) {
            ToastUtil.show("微信初始化失败：" + initWxPayResult);
        }

        initView();

        return rootView;
    }

    private void initView() {
        // pay() and bcCallback both show and dismiss this dialog, so it depends on onCreateView
        // having run. Because it is cancelable, the user can close it before the payment result
        // arrives.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);

        llAlipay.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        btnPay.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Must be "wx" or "alipay" to match a case in pay(); any other value would make pay() do
     * nothing.
     */
    private String channel = "wx";//默认是微信支付

    @Override
    public void onClick(View v) {
        // The two channel rows swap icons so the chosen row shows ic_xuanze and the other shows
        // ic_weixuan. The pay button starts a recharge with whichever channel is current at that
        // moment.
        switch (v.getId()) {
            case R.id.ll_wechat:
                channel = "wx";
                ivAlipay.setImageResource(R.mipmap.ic_weixuan);
                ivWechat.setImageResource(R.mipmap.ic_xuanze);
                break;
            case R.id.ll_alipay:
                channel = "alipay";
                ivAlipay.setImageResource(R.mipmap.ic_xuanze);
                ivWechat.setImageResource(R.mipmap.ic_weixuan);
                break;
            case R.id.btn_pay:
                userRecharge();
                break;

        }
    }

    /**
     * 会员充值
     */
    private void userRecharge() {
        // Only an empty field is caught here. Text such as "abc" is still sent to the server as
        // the amount and is rejected later by the parse in onSuccess.
        if (TextUtils.isEmpty(etAmount.getText().toString())){
            ToastUtil.show("请输入充值金额");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "userRecharge");
        map.put("uid", userId);
        map.put("amount", etAmount.getText().toString());

        // The server creates the recharge order first. If it answers with an empty order number,
        // nothing further happens and no message is shown.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                if (!StringUtil.isEmpty(resultBean.getOrderNumber())) {

                    orderId = resultBean.getOrderNumber();
                    try {
                        // For example, the input "12.5" parses to 12.5; a NumberFormatException
                        // from text that is not a number is caught and turned into a format toast.
                        amount = Double.parseDouble(etAmount.getText().toString());
                        pay(amount);
                    } catch (Exception e) {
                        ToastUtil.show("输入金额格式不对！");
                    }

                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    private void pay(double amount) {

        // Both branches show the loading dialog and leave bcCallback to dismiss it, except the
        // WeChat branch, which dismisses the dialog itself when WeChat is missing or cannot pay.
        switch (channel) {

            case "wx":
                loadingDialog.show();
                if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
                    BCPay.PayParams wxApp = new BCPay.PayParams();
                    wxApp.channelType = BCReqParams.BCChannelTypes.WX_APP;
                    wxApp.billTitle = "神灯商城商城订单支付";//订单标题
                    wxApp.billTotalFee = 1;//订单金额(分)
                    wxApp.billNum = orderId;//订单流水号
                    BCPay.getInstance(getContext()).reqPaymentAsync(wxApp, bcCallback);
                } else {
                    Toast.makeText(getContext(), "您尚未安装微信或者安装的微信版本不" + "支持", Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();
                }
                break;
            case "alipay":

                loadingDialog.show();
                BCPay.PayParams apliApp = new BCPay.PayParams();
                apliApp.channelType = BCReqParams.BCChannelTypes.ALI_APP;
                apliApp.billTitle = "神灯商城商城订单支付";//订单标题
                apliApp.billTotalFee = 1;//订单金额(分)
                apliApp.billNum = orderId;//订单流水号
                BCPay.getInstance(getContext()).reqPaymentAsync(apliApp, bcCallback);
                break;
        }
    }

    /**
     * Maps the SDK result string to toastMsg and leaves message.what at 2 for every outcome except
     * SUCCESS, which sets it to 1. The toast and any navigation happen in mHandler rather than in
     * this method.
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult; //此处关闭loading界面
            loadingDialog.dismiss();
            final String result = bcPayResult.getResult();
            Message message = mHandler.obtainMessage();
            message.what = 2;
            if (result.equals("SUCCESS")) {
                message.what = 1;
                toastMsg = "用户支付成功";

            } else if (result.equals("CANCEL")) {
                toastMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {
                // The code treats error code -12 as Alipay not being installed; any other failure
                // code gets a message built from the code, error text and detail info.
                if (bcPayResult.getErrCode() == -12) {//特别注意对于支付宝需要独特处理
                    toastMsg = "您尚未安装支付宝";
                } else {
                    toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() + " # " + bcPayResult.getErrMsg() + " #" + " " +
                            bcPayResult.getDetailInfo();
                }
                // This check runs after the message above has been set, so for this error and
                // detail prefix it replaces that message.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                        && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
                Log.e("error", toastMsg);
            } else if (result.equals("UNKNOWN")) {
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }
            mHandler.sendMessage(message);
        }
    };

    /**
     * Written by bcCallback just before it sends the message and read in handleMessage, so it
     * always holds the text of the latest payment outcome.
     */
    private String toastMsg;
    /**
     * Built with the no-Looper constructor while the fragment is being constructed, so messages
     * are handled on that thread's Looper rather than on whichever thread calls done().
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Toast.makeText(getContext(), toastMsg, Toast.LENGTH_SHORT).show();
            // Only what == 1 (SUCCESS) adds the second toast, notifies EVT_RECHARGE listeners and
            // closes the activity; every other result only shows toastMsg.
            if (msg.what == 1) {
                ToastUtil.show("充值成功");
                eventCenter.sendType(EventCenter.EventType.EVT_RECHARGE);
                act.finishSelf();
            }

            return true;
        }
    });

    private ProgressDialog loadingDialog;

    @Override
    public String getTitleName() {
        return "会员充值";
    }

}
