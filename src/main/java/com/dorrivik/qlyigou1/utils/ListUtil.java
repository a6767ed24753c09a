package com.dorrivik.qlyigou1.utils;

import java.util.List;

/**
 * List checks.
 */
public class ListUtil {

    /**
     * True for null and for an empty list.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
