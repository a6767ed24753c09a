package com.beltetra.ad.utils;

import android.app.Application;
import android.util.Log;

/**
 * Debug log of the ad SDK. Nothing is written until the host app turns it on through
 * SadManager.setLog(app, true), which calls {@link #enableDebug}.
 */
public class DeveloperLog {

    private static final String TAG = "beltetra_ad";
    private static volatile boolean debug = false;

    public static void enableDebug(Application app, boolean isDebug) {
        debug = isDebug;
    }

    /**
     * Logs msg at error priority under TAG, prefixed with tag.
     */
    public static void LogE(String tag, String msg) {
        if (debug) {
            Log.e(TAG, tag + " " + msg);
        }
    }

    /**
     * Logs the exception with its stack trace.
     */
    public static void LogE(String tag, Exception e) {
        if (debug) {
            Log.e(TAG, tag, e);
        }
    }
}
