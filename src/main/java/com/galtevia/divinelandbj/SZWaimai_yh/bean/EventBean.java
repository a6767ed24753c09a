package com.galtevia.divinelandbj.SZWaimai_yh.bean;

// 刷新购物车
public class EventBean {
}
