/*
 * Recharge payment contract: Pay takes an order number, a PayStyle and a password, and setPayInfo
 * shows a payment-details string.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.type.PayStyle;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * 说明:充值的支付
 */

public interface RechargePayView extends BaseView {
    void Pay(String orderNumber, PayStyle payStyle, String password);   // 支付

    void setPayInfo(String payInfo); // 设置支付详情

}
