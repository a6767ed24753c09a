package com.galtevia.divinelandbj.SZWaimai_yh.bean;

/**
 * 刷新可提现金额
 */

public class BalanceRefresh {
}
