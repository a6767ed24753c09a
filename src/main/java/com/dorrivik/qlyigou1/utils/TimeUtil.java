package com.dorrivik.qlyigou1.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers (device time zone).
 */
public class TimeUtil {
    /**
     * The date format the server uses, e.g. "2024-05-01 13:45:00".
     */
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * The current time in the given pattern, e.g. "HH:mm:ss" gives "13:45:00".
     */
    public static String getDateString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" date as milliseconds since 1970, written as text.
     *
     * @throws ParseException for null or text in another form
     */
    public static String dateToStamp(String date) throws ParseException {
        if (date == null) {
            throw new ParseException("null date", 0);
        }
        Date parsed = new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(date.trim());
        return String.valueOf(parsed.getTime());
    }
}
