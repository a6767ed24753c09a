package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Preferences of the address screens (chosen coordinates "lo"/"la", "city", "title", "snippet",
 * "city_add", "datalistbean"), in a file of their own.
 */
public class SharedPrefrenceUtils {
    public static final String FILE_NAME = "address_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saving null removes the key, so a later getString gives null again.
     */
    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * The saved text, or null when nothing is saved under the key.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    /**
     * Saves the map as JSON text under the key.
     */
    public static void putMap(Context context, String key, Map<Integer, ?> map) {
        sp(context).edit().putString(key, new Gson().toJson(map)).apply();
    }
}
