package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.content.Context;

/**
 * A preferences file of its own for location details ("locationInfo": the last location fix as
 * JSON).
 */
public class SPUtils {
    public static final String FILE_NAME = "sp_utils";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
