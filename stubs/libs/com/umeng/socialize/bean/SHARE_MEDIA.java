// Stand-in for the Umeng social (share and WeChat login) SDK (vendor service, not rebuilt): only the members the app calls.
package com.umeng.socialize.bean;

/** Share and login platforms. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
