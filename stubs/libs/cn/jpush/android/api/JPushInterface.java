// Stand-in for the JPush push SDK (vendor service, not rebuilt): only the members the app calls.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Push registration. No push connection is made: the registration id comes from the Java system
 * property {@code stub.jpush.regid} (default "stub-regid-0001") and the alias set last is kept.
 */
public class JPushInterface {
    private static final String DEFAULT_REGISTRATION_ID = "stub-regid-0001";

    private static String alias;
    private static int aliasSequence;

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return System.getProperty("stub.jpush.regid", DEFAULT_REGISTRATION_ID);
    }

    /** Records the alias of this device. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.aliasSequence = sequence;
        JPushInterface.alias = alias;
    }
}
