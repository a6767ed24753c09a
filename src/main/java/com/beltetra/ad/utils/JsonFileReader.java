package com.beltetra.ad.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads mock JSON files from the app's assets.
 */
public class JsonFileReader {

    /**
     * Returns the content of assets/fileName as UTF-8 text, or "" when it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            DeveloperLog.LogE("JsonFileReader", e);
            return "";
        } finally {
            IOUtil.closeQuietly(in);
        }
    }
}
