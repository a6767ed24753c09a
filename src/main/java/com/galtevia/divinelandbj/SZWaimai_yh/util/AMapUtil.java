package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.widget.EditText;

/**
 * Small text helpers for the map search screens.
 */
public class AMapUtil {

    /**
     * The trimmed text of the field; "" when the field or its text is null or blank.
     */
    public static String checkEditText(EditText editText) {
        if (editText != null && editText.getText() != null) {
            return editText.getText().toString().trim();
        }
        return "";
    }

    /**
     * True for null and for text that is empty after trimming.
     */
    public static boolean IsEmptyOrNullString(String s) {
        return s == null || s.trim().length() == 0;
    }
}
