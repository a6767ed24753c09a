/*
 * Extends BaseView with calls for balance and price display, a payment request using PayStyle, and
 * a password dialog.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.type.PayStyle;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface VipRechargePayView extends BaseView {

    /**
     * Amount and unit come as separate Strings, leaving their joining to the implementer.
     */
    void setUserBalance(String balance, String unit);

    void setPrice(String amount, String unit);

    void Pay(String orderId, PayStyle payStyle, String payCode);

    void showPasswordDialog();

}
