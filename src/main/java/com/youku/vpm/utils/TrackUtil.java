package com.youku.vpm.utils;

/**
 * Parses a measure value; a missing or malformed one counts as 0.
 */
public class TrackUtil {
    public static double getDoubleValue(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
