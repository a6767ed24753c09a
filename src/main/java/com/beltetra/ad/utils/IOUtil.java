package com.beltetra.ad.utils;

import java.io.Closeable;

/**
 * Stream helpers.
 */
public class IOUtil {

    /**
     * Closes c (for example a network Response); null and errors are ignored.
     */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception e) {
            // ignored
        }
    }
}
