package com.galtevia.divinelandbj.SZWaimai_yh.type;

/**
 * Constants follow the order of the states listed below; keep both in step.
 */
public enum ExpressOrderType {
    /***
     * 等待付款  已付款  餐品已到达   派送中  已完成 已取消
     */
    WZF,
    YZF,
    YJD,
    PSZ,
    YWC,
    YQX
}
