package com.galtevia.divinelandbj.SZWaimai_yh.type;

/***
 * 订单的类型
 */
public enum OrderType {
    /**
     * All has no counterpart in OrderState; it covers every order.
     */
    All,//全部
    DFK,//待付款
    JXZ,//进行中
    DPJ,//待评价
    SHTK//售后退款
}
