package com.dorrivik.qlyigou1.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Clearing of cached files.
 */
public class DataCleanManager {

    /**
     * Deletes everything in the app's cache folder and, when external storage is mounted, in its
     * external cache folder. The folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
