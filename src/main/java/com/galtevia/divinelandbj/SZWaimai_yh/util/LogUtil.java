/*
 * Sends messages to Log.d under the fixed tag, so they can be filtered together.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.util.Log;

/**
 * Debug logging under one tag.
 */
public class LogUtil {
    public static final String TAG = "SZWaimai";

    public static void d(String msg) {
        // A null message is logged as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }
}
