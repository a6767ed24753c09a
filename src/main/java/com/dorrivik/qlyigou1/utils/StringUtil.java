package com.dorrivik.qlyigou1.utils;

/**
 * Text checks.
 */
public class StringUtil {

    /**
     * True for null, for text that is blank after trimming, and for the text "null" (what a server
     * sends for a missing value).
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }
}
