/*
 * Carries the four account fields as plain strings set one by one after construction. Any field
 * not set stays null, so code that reads this bean must allow for missing values.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.bean;

/**
 * The third-party (WeChat) account handed to the login presenters after authorisation.
 */
public class LoginEntity {
    private String icon;
    private String nickName;
    /**
     * openid and thirdUid are held separately; nothing here ties one to the other or checks that
     * either is set.
     */
    private String openid;
    private String thirdUid;

    public LoginEntity() {
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getThirdUid() {
        return thirdUid;
    }

    public void setThirdUid(String thirdUid) {
        this.thirdUid = thirdUid;
    }
}
