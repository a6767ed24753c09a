/*
 * Screen contract for choosing a payment method. The caller shows the balance and price, opens a
 * password dialog, and starts Pay with an order number, PayStyle and password. It also switches
 * the VIP detail view and queries checkAllAllowedUseWX_ZhiFuBao.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.type.PayStyle;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * 说明:支付页面选择页面 view层
 */

public interface PayStyleChoiceView extends BaseView {

    void setUserBalance(String balance, String reset);  // 余额

    void setPrice(String total, String needTotal);  // 支付总金额

    void Pay(String orderNumber, PayStyle payStyle, String password);   // 支付

    void showPasswordDialog();  // 虚拟键盘

    void isShowVipOrderDetails(boolean IsVIP);  //是不是VIP,用于显示不同的订单优惠详情

    void getNewprice(String newprice);  //返回支付后的实现要支付的钱

   boolean checkAllAllowedUseWX_ZhiFuBao();

}
