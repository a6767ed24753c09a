package com.dorrivik.qlyigou1.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money formatting.
 */
public class AmountUtil {

    /**
     * The amount rounded half-up to two decimals, always with two decimals: 3 gives "3.00", 1.005
     * gives "1.01".
     */
    public static String get2Double(double amount) {
        if (Double.isNaN(amount) || Double.isInfinite(amount)) {
            return "0.00";
        }
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
