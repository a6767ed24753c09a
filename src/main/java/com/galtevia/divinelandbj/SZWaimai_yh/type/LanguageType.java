/*
 * Enumerates the two language constants, Chinese and Myanmar, for callers to pick from.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.type;

public enum LanguageType {
    /***
     * 语言类型
     */
    Chinese,
    Myanmar,
}
