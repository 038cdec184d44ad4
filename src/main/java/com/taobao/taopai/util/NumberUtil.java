/*
 * Lenient float parsing with a fallback, and a test for whole-number floats.
 */
package com.taobao.taopai.util;

public class NumberUtil {

    public static float parseFloat(String value, float fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static boolean isIntegerValue(float value) {
        // Infinity and NaN are excluded first; 3.0 equals rint(3.0) and passes, while 2.5 does
        // not.
        return !Float.isInfinite(value) && !Float.isNaN(value) && value == Math.rint(value);
    }
}
