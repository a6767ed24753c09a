/*
 * Holds the amount and order code handed over from the recharge screen and the payment style
 * picked in the view, and asks the view to pay only once all three are present. getIntent has to
 * run first, because Recharge refuses while the amount is still unset.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.type.PayStyle;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.RechargePayView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;

public class RechargePayPresenter extends BasePresenter<RechargePayView> {

    private String orderCode;
    private PayStyle payType;
    /**
     * -1 marks that no amount has been read yet, and Recharge checks against it.
     */
    private double money = -1;

    public RechargePayPresenter(RechargePayView view) {
        super(view);
    }

    public void getIntent(Intent intent) {

        if (intent != null) {
            money = AppUtil.parseDouble(intent.getStringExtra("money"));
            orderCode = intent.getStringExtra("order_code");
        }

        // With a null intent, money stays -1, so no amount is shown.
        if (money != -1)
            view.get().setPayInfo(money + "");
    }

    /**
     * Stops at the first missing piece, in this order: amount, then pay style, then order code.
     * Each has its own tip.
     */
    public void Recharge() {
        if (money == -1) {
            toast(R.string.tip_string_102);
            return;
        }

        if (payType == null) {
            toast(R.string.tip_string_101);
            return;
        }

        if (TextUtils.isEmpty(orderCode)) {
            toast(R.string.tip_string_103);
            return;
        }

        // The amount becomes text by concatenation, so 10.0 is passed as "10.0".
        view.get().Pay(orderCode, payType, money + "");
    }

    public void setPayType(PayStyle payType) {
        this.payType = payType;
    }
}
