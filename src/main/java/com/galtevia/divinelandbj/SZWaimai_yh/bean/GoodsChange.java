package com.galtevia.divinelandbj.SZWaimai_yh.bean;

/**
 * 刷新购物车价格
 */

public class GoodsChange {
}
