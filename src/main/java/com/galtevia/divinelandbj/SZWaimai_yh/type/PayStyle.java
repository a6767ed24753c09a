package com.galtevia.divinelandbj.SZWaimai_yh.type;

/***
 * 支付的方式
 */
public enum PayStyle {
    /**
     * Reordering these constants changes their ordinal() and compareTo() results.
     */
    WX,//微信
    YUE,//余额支付
    HDFK,//货到付款
    ALIPAY//支付宝支付
}
