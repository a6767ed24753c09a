package com.dorrivik.qlyigou1.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measurements in pixels. A null Context (e.g. a fragment field set before attach) reads
 * the system display metrics.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return resources(context).getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return resources(context).getDisplayMetrics().heightPixels;
    }

    /**
     * The system's status bar height; 24 dp when the system does not tell.
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = resources(context);
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return res.getDimensionPixelSize(resId);
        }
        return (int) (24 * res.getDisplayMetrics().density + 0.5f);
    }

    private static Resources resources(Context context) {
        return context != null ? context.getResources() : Resources.getSystem();
    }
}
