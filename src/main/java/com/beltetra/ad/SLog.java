/*
 * Debug-gated logging under one tag, where every level, including i, d and w, writes at error
 * level. IS_DEBUG is copied from CatADConfig when the class loads, so setDebug calls made after
 * that have no effect here unless IS_DEBUG is set directly.
 */
package com.beltetra.ad;

import android.util.Log;

public class SLog {
    private static final String TAG = "qa_sdk";
    public static boolean IS_DEBUG = CatADConfig.getInstance().isDebug();

    public static void e(Throwable t) {
        if (IS_DEBUG)
            Log.e(TAG, Log.getStackTraceString(t));
    }

    public static void i(String msg) {
        if (IS_DEBUG) {
            Log.e(TAG, msg);
        }
    }
    public static void d(String msg) {
        if (IS_DEBUG)
            Log.e(TAG, msg);
    }

    public static void e(String msg) {
        if (IS_DEBUG)
            Log.e(TAG, msg);
    }

    public static void w(String msg) {
        if (IS_DEBUG)
            Log.e(TAG, msg);
    }
}
