package com.galtevia.divinelandbj.SZWaimai_yh.bean;

/**
 * description：刷新兑换券数量
 */

public class RefreshConvertNumber {
}
