package com.galtevia.divinelandbj.SZWaimai_yh.bean;

/**
 * description：退出登录
 */

public class LoginOut {
}
