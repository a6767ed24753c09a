// Stand-in for the Baidu Mobads SDK (see BDAdConfig): permission switches, only stored.
package com.baidu.mobads.sdk.api;

/**
 * Only stores switches; the real SDK limits data collection by them.
 */
public class MobadsPermissionSettings {

    private static boolean readDeviceID;
    private static boolean location;
    private static boolean storage;
    private static boolean appList;

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceID = allowed;
    }

    public static void setPermissionLocation(boolean allowed) {
        location = allowed;
    }

    public static void setPermissionStorage(boolean allowed) {
        storage = allowed;
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }
}
