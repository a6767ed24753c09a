package com.galtevia.divinelandbj.SZWaimai_yh;

import android.text.TextUtils;

/**
 * Global state of the running app: the logged-in user, the user's position and the keys of the
 * outside services. UID is filled by App.initUserData from the stored login.
 */
public class AppConfig {
    /** Empty when logged out. */
    public static String UID = "";
    public static String User_Phone = "";
    public static String User_Code = "";
    public static String User_LA = "";
    public static String User_LO = "";
    public static String temp_LA = "";
    public static String temp_LO = "";
    public static String User_City = "";
    public static String User_Balance = "";
    public static String User_Md_Balance = "";
    public static String User_IsFirstOrder = "";
    /** Parsed as a double by the order screens, so never empty. */
    public static String User_VirtualMoney = "0.0";
    public static double rate = 1;
    public static String sign;
    public static boolean isResetNickName = false;
    public static String WeiXin_Openid = "";

    /** Sequence number handed to JPushInterface.setAlias. */
    public static int sequence = 1;
    /** Push registration id, sent as "token"; set by App at start. */
    public static String JpushToken = "";

    public static String Weixin_Appid = "wx0000000000000000";
    public static String Beecloud_ID = "beecloud-app-id";
    public static String Beecloud_Secret = "beecloud-app-secret";

    public static boolean isLogin() {
        return !TextUtils.isEmpty(UID);
    }
}
