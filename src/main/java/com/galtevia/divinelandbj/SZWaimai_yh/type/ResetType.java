package com.galtevia.divinelandbj.SZWaimai_yh.type;

// 重置密码
public enum ResetType {
    /**
     * Picks which of the two passwords a reset acts on.
     */
    PassWord,   //登录密码
    PayPassWord // 支付密码
}
