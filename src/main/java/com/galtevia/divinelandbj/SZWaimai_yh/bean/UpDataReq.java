/*
 * Fixed version-check request; both fields are constants with no setters.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.bean;

/**
 * description：版本检测 更新
 */

public class UpDataReq {
    private final String cmd = "getVersion";
    private final String type = "2";

    public UpDataReq() {
    }

}
