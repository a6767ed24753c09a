/*
 * Payment screen for one order. It reads the order id, amount and tag from its arguments, shows
 * the price, fetches the wallet balance and lets the user pick one of five channels; the choice is
 * kept in channel and shown by the icons. The pay button dispatches on channel. The WeChat and
 * Alipay channels go through BCPay with bcCallback, which stores a message in toastMsg and posts
 * to mHandler. The wallet and the two offline channels post commands to the server. Wallet and
 * gateway successes raise pay-success and refresh events, then open a result screen chosen by tag
 * and goodsType and finish the host, while the offline channels go to a loading screen; a zero
 * amount selects the wallet and pays as soon as the balance arrives.
 */
package com.dorrivik.qlyigou1.ui.fragment.buy;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 *
 * 支付
 */
public class PayFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_qb)
    ImageView ivQb;
    @BindView(R.id.ll_qb)
    LinearLayout llQb;
    @BindView(R.id.tv_yve)
    TextView tvYve;
    @BindView(R.id.tv_rzpay)
    TextView tvRzpay;
    @BindView(R.id.iv_sk)
    ImageView ivSk;
    @BindView(R.id.ll_sk)
    LinearLayout llSk;
    @BindView(R.id.iv_xj)
    ImageView ivXj;
    @BindView(R.id.ll_xj)
    LinearLayout llXj;
    @BindView(R.id.tv_xx_remind)
    TextView tvXxRemind;

    Unbinder unbinder;

    /**
     * All three come from the fragment arguments in onCreateView; amount is a decimal string that
     * is parsed with Double.parseDouble wherever a number is needed.
     */
    private String orderId;
    private String amount;
    /**
     * Balance string from getUserBalance. It stays null until that request succeeds, so the wallet
     * channel treats a balance that has not loaded yet as insufficient.
     */
    private String wallet;

    private ProgressDialog loadingDialog;
    /**
     * Written by bcCallback and read by mHandler; it is assigned before sendMessage, so the
     * handler toasts the message for the result it is handling.
     */
    private String toastMsg;
    /**
     * Key of the selected channel: wx, alipay, wallet, sk or xj. pay switches on it, and any other
     * value makes the pay button do nothing.
     */
    private String channel = "wx";
    private String tag;
    /**
     * Read from shared preferences in initView; it decides whether the two offline rows are shown
     * and whether success goes through getOfflineOrderStatus.
     */
    private String goodsType = "0";//1是线下

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pay, container, false);
        // Binds the @BindView fields to this layout; they stay usable until onDestroyView calls
        // unbinder.unbind.
        unbinder = ButterKnife.bind(this, rootView);

        // Sets up the BeeCloud client and WeChat payment each time the view is created. A non-null
        // errMsg only raises a toast, and the WeChat row stays selectable afterwards.
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
        String errMsg = BCPay.initWechatPay(getContext(), "YOUR_WECHAT_APP_ID");
        if (errMsg != null) {
            ToastUtil.show("微信初始化失败：" + errMsg);
        }
        // getArguments is dereferenced directly, so the caller must supply a Bundle. A tag of sqrz
        // shows tvRzpay here and later selects the deposit bill title and EnterPaySuccessFra.
        orderId = getArguments().getString("orderId");
        amount = getArguments().getString("amount");
        tag = getArguments().getString("tag");
        if (tag != null && tag.equals("sqrz")) {
            tvRzpay.setVisibility(View.VISIBLE);
        }
        if (amount != null) {
            // The amount is shown as given, e.g. "25.5" reads ¥25.5; it is not reformatted.
            tvPrice.setText("¥" + amount);
        }
        initView();
        return rootView;
    }

    /**
     * Runs after binding: it shows the offline rows, builds the progress dialog, routes every row
     * and the pay button to onClick, and then starts the balance request.
     */
    private void initView() {
        goodsType = SharePrefUtil.getString(mContext, "GOODTYPE", "0");
        if (goodsType.equals("1")) {
            llSk.setVisibility(View.VISIBLE);
            llXj.setVisibility(View.VISIBLE);
        }
        // Only the WeChat and Alipay branches show this dialog. It is dismissed in bcCallback, or
        // at once when WeChat is unavailable, and being cancelable lets the user close it by hand.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);

        llWechat.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        llQb.setOnClickListener(this);
        llSk.setOnClickListener(this);
        llXj.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        // The onSuccess of this request checks the amount again and calls pay(channel), so for a
        // free order the channel chosen below decides how it is paid.
        getUserBalance();

        // e.g. "0.00" parses to 0.0, which selects the wallet and its icon and clears the four
        // other icons.
        if (Double.parseDouble(amount) == 0) {
            channel = "wallet";
            ivAlipay.setImageResource(R.mipmap.ic_weixuan);
            ivWechat.setImageResource(R.mipmap.ic_weixuan);
            ivSk.setImageResource(R.mipmap.ic_weixuan);
            ivXj.setImageResource(R.mipmap.ic_weixuan);
            ivQb.setImageResource(R.mipmap.ic_xuanze);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a second unbind call throws IllegalStateException, so this must
        // run exactly once per bind.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "支付";
    }

    @Override
    public void onClick(View v) {
        // Each row case sets channel and gives ic_xuanze to its own icon and ic_weixuan to the
        // other four, so the selected icon always matches the channel that pay will use.
        switch (v.getId()) {
            case R.id.ll_wechat:
                channel = "wx";
                ivAlipay.setImageResource(R.mipmap.ic_weixuan);
                ivWechat.setImageResource(R.mipmap.ic_xuanze);
                ivQb.setImageResource(R.mipmap.ic_weixuan);
                ivSk.setImageResource(R.mipmap.ic_weixuan);
                ivXj.setImageResource(R.mipmap.ic_weixuan);
                break;

            case R.id.ll_alipay:
                channel = "alipay";
                ivAlipay.setImageResource(R.mipmap.ic_xuanze);
                ivWechat.setImageResource(R.mipmap.ic_weixuan);
                ivQb.setImageResource(R.mipmap.ic_weixuan);
                ivSk.setImageResource(R.mipmap.ic_weixuan);
                ivXj.setImageResource(R.mipmap.ic_weixuan);
                break;

            case R.id.ll_qb:
                channel = "wallet";
                ivAlipay.setImageResource(R.mipmap.ic_weixuan);
                ivWechat.setImageResource(R.mipmap.ic_weixuan);
                ivSk.setImageResource(R.mipmap.ic_weixuan);
                ivXj.setImageResource(R.mipmap.ic_weixuan);
                ivQb.setImageResource(R.mipmap.ic_xuanze);
                break;

            case R.id.ll_sk:
                channel = "sk";
                ivAlipay.setImageResource(R.mipmap.ic_weixuan);
                ivWechat.setImageResource(R.mipmap.ic_weixuan);
                ivSk.setImageResource(R.mipmap.ic_xuanze);
                ivXj.setImageResource(R.mipmap.ic_weixuan);
                ivQb.setImageResource(R.mipmap.ic_weixuan);
                break;

            case R.id.ll_xj:
                channel = "xj";
                ivAlipay.setImageResource(R.mipmap.ic_weixuan);
                ivWechat.setImageResource(R.mipmap.ic_weixuan);
                ivSk.setImageResource(R.mipmap.ic_weixuan);
                ivXj.setImageResource(R.mipmap.ic_xuanze);
                ivQb.setImageResource(R.mipmap.ic_weixuan);
                break;

            case R.id.btn_pay:
                // With a null amount the button does nothing: no dialog and no request.
                if (amount == null) return;
                pay(channel);
                break;

        }
    }

    private void pay(String channel) {
        // Keys not listed here fall through without any effect.
        switch (channel) {
            case "wx":
                loadingDialog.show();
                // WeChat needs the app installed and able to pay. Otherwise no request is made and
                // no callback will come, so the dialog has to be dismissed here.
                if (BCPay.isWXAppInstalledAndSupported() &&
                        BCPay.isWXPaySupported()) {
                    BCPay.PayParams payParams = new BCPay.PayParams();
                    payParams.channelType = BCReqParams.BCChannelTypes.WX_APP;
                    if (!StringUtil.isEmpty(tag) && tag.equals("sqrz")) {
                        payParams.billTitle = "商家入驻保证金";
                    } else {
                        payParams.billTitle = "示例平台订单支付";
                    }
                    // billTotalFee is in cents. "19.99" times 100 gives 1998.999..., which
                    // Math.round lifts to 1999 where a plain cast would give 1998.
                    payParams.billTotalFee = (int) Math.round(Double.parseDouble(amount) * 100);//支付金额
                    // Appends a random integer from 1000 to 9999 to orderId: (random*9+1) lies in
                    // [1,10), and times 1000 it lies in [1000,10000). For example, A100 with 4273
                    // gives A1004273, so repeated attempts on one order usually send different
                    // bill numbers.
                    payParams.billNum = orderId + (int) ((Math.random() * 9 + 1) * 1000);

                    // The result comes back in bcCallback, which dismisses the dialog.
                    BCPay.getInstance(getContext()).reqPaymentAsync(payParams, bcCallback);
                } else {
                    Toast.makeText(getContext(), "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();
                }
                break;

            case "alipay":
                loadingDialog.show();
                // Same bill as the WeChat branch, but with ALI_APP and no install check, so a
                // missing app is reported as a failure in bcCallback.
                BCPay.PayParams payParams = new BCPay.PayParams();
                payParams.channelType = BCReqParams.BCChannelTypes.ALI_APP;
                if (!StringUtil.isEmpty(tag) && tag.equals("sqrz")) {
                    payParams.billTitle = "商家入驻保证金";
                } else {
                    payParams.billTitle = "示例平台订单支付";
                }
                payParams.billTotalFee = (int) Math.round(Double.parseDouble(amount) * 100);//支付总金额
                payParams.billNum = orderId + (int) ((Math.random() * 9 + 1) * 1000);

                BCPay.getInstance(getContext()).reqPaymentAsync(payParams, bcCallback);
                break;

            case "wallet":
                // Pays only when the loaded balance covers the amount, e.g. a balance of 30.00
                // against 29.90 proceeds, while 29.80 shows the insufficient-balance toast.
                if (wallet != null && Double.parseDouble(wallet) >= Double.parseDouble(amount)) {
                    payByBalance();
                } else {
                    ToastUtil.show("余额不足");
                }

                break;

            case "sk":
                // The sk channel sends type 2 and the xj channel sends type 1 to the same server
                // command.
                payOffline("2");
                break;

            case "xj":
                payOffline("1");
                break;
        }
    }

    //余额查询
    private void getUserBalance() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getUserBalance");
        params.put("uid", userId);

        // Posts getUserBalance for the current userId. On success it shows and stores the balance,
        // and for a zero amount it pays at once through channel, which initView has already set to
        // wallet.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                tvYve.setText("（余额：¥" + resultBean.getBalance() + "）");
                wallet = resultBean.getBalance();
                if (Double.parseDouble(amount) == 0) {
                    pay(channel);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    //余额支付
    private void payByBalance() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "payByBalance");
        params.put("uid", userId);
        // The request carries only uid and orderId; no amount is sent from the client.
        params.put("orderId", orderId);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("支付成功");
                eventCenter.sendType(EventCenter.EventType.EVT_PAYSUCCESS);
                eventCenter.sendType(EventCenter.EventType.EVT_REFRESHORDER);
                eventCenter.sendType(EventCenter.EventType.EVT_REFRESHCAR);

                // The tag is checked before goodsType here, so a sqrz or group payment goes
                // straight to its own screen; mHandler checks goodsType first instead.
                if (tag != null && tag.equals("sqrz")) {
                    ActivitySwitcher.startFragment(act, EnterPaySuccessFra.class);
                    act.finishSelf();
                } else if (tag != null && tag.equals("group")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    ActivitySwitcher.startFragment(act, GroupBuySuccessFra.class, bundle);
                    act.finishSelf();
                } else {
                    if (goodsType.equals("1")) {
                        getOfflineOrderStatus();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);
                        act.finishSelf();
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    //线下店支付
    private void payOffline(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "payOffline");
        params.put("type", type);
        // On success it opens LoadingFra with the orderId and finishes the host. It sends no
        // events and does not use loadingDialog.
        params.put("orderId", orderId);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                ActivitySwitcher.startFragment(act, LoadingFra.class, bundle);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            loadingDialog.dismiss();
            String result = bcPayResult.getResult();
            // what starts at 2 and becomes 1 only for SUCCESS, so mHandler runs the success
            // navigation only then; every other result only shows toastMsg.
            Message msg = mHandler.obtainMessage();
            msg.what = 2;

            if (result.equals("SUCCESS")) {
                msg.what = 1;
                toastMsg = "用户支付成功";

            } else if (result.equals("CANCEL")) {
                toastMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {
                if (bcPayResult.getErrCode() == -12) {
                    toastMsg = "您尚未安装支付宝";
                } else {
                    toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                            " # " + bcPayResult.getErrMsg() +
                            " # " + bcPayResult.getDetailInfo();
                }

                // Runs after the messages above, so for this Alipay parameter case it replaces
                // whatever message was chosen.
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
            // Sending through mHandler moves the toast and the navigation onto the handler's
            // thread, whatever thread done is called on.
            mHandler.sendMessage(msg);
        }
    };

    /**
     * The handler uses the looper of the thread that constructs the fragment, and it reads
     * toastMsg, which is set just before the message is sent.
     */
    private android.os.Handler mHandler = new android.os.Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Every result is toasted first; a success also gets a second, fixed success toast.
            Toast.makeText(getContext(), toastMsg, Toast.LENGTH_SHORT).show();
            if (msg.what == 1) {// 支付成功
                ToastUtil.show("支付成功");

                eventCenter.sendType(EventCenter.EventType.EVT_PAYSUCCESS);
                eventCenter.sendType(EventCenter.EventType.EVT_REFRESHORDER);
                eventCenter.sendType(EventCenter.EventType.EVT_REFRESHCAR);

                // goodsType 1 takes priority over every tag here, so an offline-goods order always
                // goes through getOfflineOrderStatus.
                if (goodsType.equals("1")) {
                    getOfflineOrderStatus();
                } else if (tag != null && tag.equals("sqrz")) {//商家入驻保证金
                    ActivitySwitcher.startFragment(act, EnterPaySuccessFra.class);
                    act.finishSelf();
                } else if (tag != null && tag.equals("group")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    ActivitySwitcher.startFragment(act, GroupBuySuccessFra.class, bundle);
                } else if (tag != null && tag.equals("vip")) {
                    act.finishSelf();
                } else {//普通商城订单支付成功
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);
                    act.finishSelf();
                }
            }

            return true;
        }

    });

    //线下店支付后查询订单状态
    private void getOfflineOrderStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getOfflineOrderStatus");
        params.put("orderId", orderId);

        // Passes the whole ResultBean to PaySuccessFra as data, with tag SM, and raises
        // EVT_PAYSUCCESS after starting that screen.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putSerializable("data", resultBean);
                bundle.putString("tag", "SM");
                ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);
                eventCenter.sendType(EventCenter.EventType.EVT_PAYSUCCESS);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

}
