package com.galtevia.divinelandbj.SZWaimai_yh.util;

import java.util.Random;

/**
 * Random suffixes for payment bill numbers, so that paying the same order twice sends two
 * different bill numbers.
 */
public class RandomNum {
    private static final Random RANDOM = new Random();

    /**
     * Six random decimal digits, e.g. "042817".
     */
    public static String getNum() {
        return String.format(java.util.Locale.US, "%06d", RANDOM.nextInt(1000000));
    }
}
