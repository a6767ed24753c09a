package com.galtevia.divinelandbj.SZWaimai_yh.bean;

/**
 * 刷新主页
 */

public class Refresh {
}
