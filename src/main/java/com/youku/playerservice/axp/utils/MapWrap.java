/*
 * Wraps a string-keyed map of objects and reads typed values from it, returning the caller's
 * default when a key is absent or maps to null.
 */
package com.youku.playerservice.axp.utils;

import java.util.Map;

/**
 * Map的wrap类，用于获取具体类型的值
 */
public class MapWrap {

    public final Map<String, Object> mMap;

    public MapWrap(Map<String, Object> map) {
        mMap = map;
    }

    @SuppressWarnings("unused")
    public String get(String key, String def) {
        Object obj = mMap.get(key);
        if (obj != null) {
            try {
                // String.valueOf renders any non-null object through its toString, so a stored
                // Integer 5 comes back as "5".
                return String.valueOf(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public int get(String key, int def) {
        Object obj = mMap.get(key);
        if (obj != null) {
            try {
                // The cast succeeds only for a boxed Integer; a Long or a String such as "5"
                // throws ClassCastException, which is caught and logged, so the default is
                // returned.
                return (Integer) obj;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public boolean get(String key, boolean def) {
        Object obj = mMap.get(key);
        if (obj != null) {
            try {
                return (Boolean) obj;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return def;
    }

}
