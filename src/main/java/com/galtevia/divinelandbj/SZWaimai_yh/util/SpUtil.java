/*
 * Stores and reads simple key-value settings in one private SharedPreferences file named by
 * FILLNAME, reopened through the App instance on every call. put chooses the typed editor method
 * from the runtime type of the value, and get chooses the typed reader from the runtime type of
 * the default, so a key must be read with a default of the same type it was written with.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galtevia.divinelandbj.SZWaimai_yh.App;

import java.util.Map;

/**
 * sharedpreference工具类
 */
public class SpUtil {
    public static String FILLNAME = "map_config";

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = App.getInstance().getSharedPreferences(FILLNAME, Context.MODE_PRIVATE).edit();
        // Values of other types, such as Double or null, match no branch, so nothing is written
        // for the key, but apply still runs.
        if(value instanceof String){
            editor.putString(key, (String) value);
        }else if(value instanceof Integer){
            editor.putInt(key, (int) value);
        }else if(value instanceof Boolean){
            editor.putBoolean(key, (boolean) value);
        }else if(value instanceof Float){
            editor.putFloat(key, (float) value);
        }else if(value instanceof Long){
            editor.putLong(key, (long) value);
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(FILLNAME, Context.MODE_PRIVATE);
        // A default of Integer 0 returns the stored int boxed as Integer; if the key holds a
        // different type, the typed getter throws ClassCastException.
        if(defaultValue instanceof String){
            return sp.getString(key, (String) defaultValue);
        }else if(defaultValue instanceof Integer){
            return sp.getInt(key, (int) defaultValue);
        }else if(defaultValue instanceof Boolean){
            return sp.getBoolean(key, (boolean) defaultValue);
        }else if(defaultValue instanceof Float){
            return sp.getFloat(key, (float) defaultValue);
        }else if(defaultValue instanceof Long){
            return sp.getLong(key, (long) defaultValue);
        }
        // Reached for a null default or an unsupported default type, even when the key has a
        // stored value.
        return null;
    }

    public static Map<String, ?> getAll(){
        return App.getInstance().getSharedPreferences(FILLNAME, Context.MODE_PRIVATE).getAll();
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor =App.getInstance().getSharedPreferences(FILLNAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.apply();
    }

    public static void clear() {
        SharedPreferences.Editor editor = App.getInstance().getSharedPreferences(FILLNAME, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }
}
