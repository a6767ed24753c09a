/*
 * Queues a runnable to run later on the main thread through one shared Handler bound to the main
 * looper.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    static Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        handler.post(runnable);
    }
}
