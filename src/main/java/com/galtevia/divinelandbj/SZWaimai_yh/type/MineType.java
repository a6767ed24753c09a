package com.galtevia.divinelandbj.SZWaimai_yh.type;

/**
 * Each comment gives the entry's label; declaration order fixes each ordinal() value.
 */
public enum MineType {
    DPSC,//店铺收藏
    YHQ,//优惠券
    WDQB,//我的钱包
    WDZJ,//我的佣金
    WDDZ,//我的地址
    WDLT,//我的论坛
    WDFX,//我的分享
    LXKF,//联系客服
    SJRZ,//商家入住
    YHKGL,//银行卡管理
    SZ,//设置
    YQJL,//邀请记录
    QD,//签到


    HD, //活动
    YQHYJL,//邀请好友记录
    TGYL,//推广员类
}
