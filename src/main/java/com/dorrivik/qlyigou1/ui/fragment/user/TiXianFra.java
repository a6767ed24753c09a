/*
 * Collects a cash-out request made of an amount, an Alipay account and a real name. The button
 * handler checks the inputs in order and stops at the first failure with a toast. It then posts a
 * "userCash" command with the user id. On success it broadcasts a cash event, opens the success
 * screen and finishes the current activity.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class TiXianFra extends TitleFragment {

    @BindView(R.id.et_alipay)
    EditText etAlipay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.et_realName)
    EditText etRealName;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_tixian, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Called through the view binding's debounced click listener on btn_pay.
     */
    @OnClick(R.id.btn_pay)
    void userCash() {
        String amount = etAmount.getText().toString();
        String realName = etRealName.getText().toString();
        String alipay = etAlipay.getText().toString();
        // Checks run in the order amount, account, name, so only the first missing field is
        // reported.
        if (StringUtil.isEmpty(amount)) {
            ToastUtil.show("请输入提现金额");
            return;
        }

        if (StringUtil.isEmpty(alipay)) {
            ToastUtil.show("请输入支付宝账号");
            return;
        }

        if (StringUtil.isEmpty(realName)) {
            ToastUtil.show("请输入真实姓名");
            return;
        }

        // A non-numeric amount such as "1a" throws NumberFormatException and gets the "incorrect
        // amount" toast. Zero or negative amounts such as "0" or "-5" are rejected separately. The
        // empty check runs first, so an empty field never reaches the parse.
        try {
            if (Double.parseDouble(amount) <= 0) {
                ToastUtil.show("提现金额不能小于0");
                return;
            }
        } catch (Exception e) {
            ToastUtil.show("提现金额不正确！");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "userCash");
        params.put("uid", userId);
        // The amount is sent as the typed text, not the parsed double; for example, "10.50" goes
        // out unchanged.
        params.put("amount", amount);
        params.put("realName", realName);
        params.put("account", alipay);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The event is sent first, so listeners learn of the cash-out before this screen's
                // activity finishes.
                eventCenter.sendType(EventCenter.EventType.EVT_CASH);
                ActivitySwitcher.startFragment(act, TixianSuccessFra.class);
                act.finishSelf();
            }

            // On failure nothing is shown, and the entered values stay in the fields.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "提现";
    }
}
