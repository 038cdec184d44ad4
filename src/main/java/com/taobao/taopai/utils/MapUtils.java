/*
 * Each getter treats a null map like a missing key, so callers can read nested maps one level at a
 * time without null checks.
 */
package com.taobao.taopai.utils;

import java.util.Map;

/**
 * Typed reads from maps, such as parsed JSON objects, with a fallback for a missing or mistyped
 * value.
 */
public class MapUtils {

    public static String getString(Map map, String key, String fallback) {
        Object value = map == null ? null : map.get(key);
        // Any non-null value is turned into text, so a number 5 gives "5".
        return value == null ? fallback : value.toString();
    }

    public static int getInteger(Map map, String key, int fallback) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            // Fractions are truncated toward zero, so 2.9 gives 2.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // Numeric text such as " 42 " is parsed; "4.2" or out-of-range text falls back.
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }

    public static Map getMap(Map map, String key, Map fallback) {
        Object value = map == null ? null : map.get(key);
        return value instanceof Map ? (Map) value : fallback;
    }
}
