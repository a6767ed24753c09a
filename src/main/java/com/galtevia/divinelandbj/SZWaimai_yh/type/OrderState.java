package com.galtevia.divinelandbj.SZWaimai_yh.type;

/***
 * 订单状态
 */
public enum OrderState {
    /**
     * DPJ and YQX also exist in other enums here, but are separate types.
     */
    DFK,
    YFK_DJD,//已付款待接单
    YJD_DQD,//已接单待取单
    PSZ_YQJ,//配送已取餐
    DPJ,//待评价
    YPJ,//已评价
    YQX,//已取消
    TKZ,//退款中
    TKWC,//退款完成
    JJTK,//拒绝退款
    SJJD,//骑手已送达
    PSZ_WQJ//配送中未取餐
}
