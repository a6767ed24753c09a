package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.os.SystemClock;

/**
 * Guards actions against repeated taps.
 */
public class ClickUtil {
    /**
     * Two taps closer together than this count as one.
     */
    private static final long MIN_INTERVAL_MS = 1000;
    private static long lastClickTime;

    /**
     * True when the previous accepted tap was less than a second ago; such a tap is dropped and
     * does not restart the interval.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
