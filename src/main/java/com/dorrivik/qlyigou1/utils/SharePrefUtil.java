package com.dorrivik.qlyigou1.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences shared by the mall module and the app (login data "uid", "username", "userhead",
 * "phone", the invite code, "discount", "isvip", and the mall's own keys), all in one file.
 */
public class SharePrefUtil {
    public static final String FILE_NAME = "qlyigou1_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saving null removes the key.
     */
    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveFloat(Context context, String key, float value) {
        sp(context).edit().putFloat(key, value).apply();
    }

    public static float getFloat(Context context, String key, float defValue) {
        return sp(context).getFloat(key, defValue);
    }
}
