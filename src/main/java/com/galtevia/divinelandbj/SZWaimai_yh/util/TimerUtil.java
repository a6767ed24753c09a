package com.galtevia.divinelandbj.SZWaimai_yh.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time display.
 */
public class TimerUtil {

    /**
     * A timestamp as "yyyy-MM-dd HH:mm:ss" in the device's time zone. Digits-only text is read as
     * milliseconds since 1970 (10 digits or fewer as seconds), e.g. "1700000000000" or
     * "1700000000". Other text, such as an already formatted date, is returned unchanged; null
     * gives "".
     */
    public static String formatTimeyyMMddHHmmss(String time) {
        if (time == null) {
            return "";
        }
        String t = time.trim();
        if (t.length() == 0 || !t.matches("\\d+")) {
            return time;
        }
        long value;
        try {
            value = Long.parseLong(t);
        } catch (NumberFormatException e) {
            return time;
        }
        if (t.length() <= 10) {
            value *= 1000;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(value));
    }
}
