/*
 * Wraps SharedPreferences for small typed values and for whole serialized objects. saveToSP,
 * getFromSP and removeToSP work on the preferences file named by MY_FORM_NAME, while clearToSP and
 * the object helpers take the file name from the caller. Objects are stored with Java
 * serialization encoded as a Base64 string and read back through the same steps in reverse.
 */
package com.beltetra.ad.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Map;

public class QSpUtils {
    /**
     * Preferences file name used by saveToSP, getFromSP and removeToSP; as a non-final public
     * field, reassigning it changes which file those methods touch.
     */
    static public String MY_FORM_NAME="MY_FORM_NAME";
    public static String MY_APP_KEY="MY_APP_KEY";

    // 保存初始化后返回的参数
    public static String INIT_BODY= "INIT_BODY";


    /**
     * Only Boolean, String, Integer, Float and Long values are written; any other type, or null,
     * is ignored without error. apply() updates the in-memory copy at once and writes to disk
     * asynchronously.
     */
    public static <T> void saveToSP(Context mContext,String key, T value){
        if (mContext == null) return;
        SharedPreferences cache = mContext.getSharedPreferences(MY_FORM_NAME, Context.MODE_PRIVATE);
        if (cache == null) return;
        if(value instanceof Boolean){
            cache.edit().putBoolean(key, (boolean) value).apply();
        } else if(value instanceof String){
            cache.edit().putString(key, (String) value).apply();
        } else if(value instanceof Integer){
            cache.edit().putInt(key, (int) value).apply();
        } else if(value instanceof Float){
            cache.edit().putFloat(key, (float) value).apply();
        } else if(value instanceof Long){
            cache.edit().putLong(key, (long)value).apply();
        }
    }


    /**
     * Looks up the key in the full map from getAll and casts it unchecked to T, so T must match
     * the stored type: a key saved as Integer but read with a String default throws
     * ClassCastException where the caller uses the result. Absent keys return defValue.
     */
    public static <T> T getFromSP(Context mContext,String key,T defValue){
        if(mContext == null){
            return defValue;
        }
        SharedPreferences cache = mContext.getSharedPreferences(MY_FORM_NAME, Context.MODE_PRIVATE);
        if(cache == null){
            return defValue;
        }
        Map<String,Object> datas = (Map<String, Object>) cache.getAll();
        if(datas == null){
            return defValue;
        }
        if(datas.get(key) != null){
            return (T)datas.get(key);
        }
        return defValue;
    }


    @SuppressLint("ApplySharedPref")
    public static boolean clearToSP(Context mContext,String spName){
        if(mContext == null){
            return false;
        }
        SharedPreferences cache = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if(cache == null){
            return false;
        }
        SharedPreferences.Editor edit = cache.edit();
        edit.clear();
        return edit.commit();
    }


    @SuppressLint("ApplySharedPref")
    public static boolean removeToSP(Context mContext,String key){
        if(mContext == null){
            return false;
        }
        SharedPreferences cache = mContext.getSharedPreferences(MY_FORM_NAME, Context.MODE_PRIVATE);
        if(cache == null){
            return false;
        }
        SharedPreferences.Editor edit = cache.edit();
        try {
            edit.remove(key);
        }catch (Exception e){}
        return edit.commit();
    }


    /**
     * 保存对象
     */
    public static void setObjectSP(Context context, String spName, String key, Object obj) {
        // obj must be Serializable, otherwise writeObject throws NotSerializableException, which
        // is caught as an IOException, so nothing is stored and the caller gets no signal.
        // commit() writes synchronously.
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            String objB64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, objB64);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取对象
     */
    public static <T> T getObjectSP(Context context, String spName, String key, Class<T> c) {
        // Returns null when the key is absent or when decoding or deserializing fails; the result
        // is cast unchecked to T, so the stored object must be of the requested type.
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        T obj = null;
        if (sp.contains(key)) {
            String objB64 = sp.getString(key, null);
            byte[] buffer = Base64.decode(objB64, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                obj = (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return obj;
    }
}
