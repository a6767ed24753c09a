package com.galtevia.divinelandbj.SZWaimai_yh.bean;

/**
 * EventBus event telling the profile screen that the avatar or nickname changed.
 */
public class UserInfoBean {
    private String icon;
    private String nickname;

    public UserInfoBean() {
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
