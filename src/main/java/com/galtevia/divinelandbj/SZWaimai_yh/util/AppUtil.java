package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.content.Context;
import android.net.Uri;

import com.galtevia.divinelandbj.SZWaimai_yh.App;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Number parsing, money rounding, password hashing and a few view helpers.
 */
public class AppUtil {

    /**
     * The number in the text, or 0 for null, blank or unparseable text.
     */
    public static double parseDouble(String s) {
        if (s == null || s.trim().length() == 0) {
            return 0;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The number in the text, or 0 for null, blank or unparseable text.
     */
    public static float parseFloat(String s) {
        if (s == null || s.trim().length() == 0) {
            return 0;
        }
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits; null hashes like "". Passwords are sent
     * to the server in this form.
     */
    public static String getMd5Value(String s) {
        if (s == null) {
            s = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The smallest int not below the value, e.g. 1250.0 gives 1250 and 1250.2 gives 1251. The value
     * is first rounded to 8 decimals, so binary noise such as 1.1 * 100 = 110.00000000000001 still
     * gives 110.
     */
    public static int ceilInt(double value) {
        return BigDecimal.valueOf(value).setScale(8, RoundingMode.HALF_UP)
                .setScale(0, RoundingMode.CEILING).intValue();
    }

    /**
     * A money amount rounded half-up to cents, e.g. 1.805 gives 1.81 and 65 gives 65.0.
     */
    public static double getDoubleRmb(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return 0;
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * A new file Uri for a camera picture, in the app's external cache folder (the internal cache
     * folder when there is no external storage). Each call names a new file.
     */
    public static Uri getTakePhotoUri() {
        Context context = App.getInstance();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File folder = new File(dir, "takephoto");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        return Uri.fromFile(file);
    }

    /**
     * Density-independent pixels to pixels, rounded.
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
