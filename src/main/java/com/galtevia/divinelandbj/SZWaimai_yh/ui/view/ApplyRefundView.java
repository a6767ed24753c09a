/*
 * Refund request screen contract; setOrderState takes an order id, not a state value.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * @ Description:申请退款界面v层
 **/
public interface ApplyRefundView extends BaseView {

    void setOrderState(String orderId);
}
