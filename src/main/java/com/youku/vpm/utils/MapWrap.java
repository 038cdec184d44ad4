/*
 * Wraps a string-keyed map and reads typed values from it, falling back to a caller-given default
 * when a key is absent or holds another type. The Object constructor accepts loosely typed input
 * and turns null or a non-Map object into an empty HashMap, so the getters always have a map to
 * read.
 */
package com.youku.vpm.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MapWrap {
    public final Map<String, Object> mMap;

    public MapWrap(Map<String, Object> map) {
        // The map is kept as given and not copied, so later changes to it show through this
        // wrapper.
        mMap = map;
    }

    public MapWrap(Object map) {
        Map<String, Object> m;
        if (null != map) {
            try {
                // The cast is unchecked, so only a non-Map object fails here; key and value types
                // are not checked until a getter casts a value.
                m = (Map<String, Object>) map;
            } catch (Throwable e) {
                TLogUtil.loge("MapWrap", Log.getStackTraceString(e));
                m = new HashMap<String, Object>();
            }
        } else {
            m = new HashMap<String, Object>();
        }
        mMap = m;
    }

    public int get(String key, int defaultValue) {
        Object value = mMap.get(key);

        if (null != value) {
            try {
                // Only a boxed Integer passes this cast; a stored Long 5L throws
                // ClassCastException, which is caught, and the default is returned.
                return (Integer) value;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defaultValue;
    }

    public boolean get(String key, boolean defaultValue) {
        Object value = mMap.get(key);

        if (null != value) {
            try {
                return (Boolean) value;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defaultValue;
    }

    public double get(String key, double defaultValue) {
        Object value = mMap.get(key);

        if (null != value) {
            try {
                // Needs a boxed Double, so an Integer 3 stored under the key yields the default
                // rather than 3.0.
                return (Double) value;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defaultValue;
    }

    public String get(String key, String defaultValue) {
        Object value = mMap.get(key);

        if (null != value) {
            try {
                // Any non-null value is turned into text, so an Integer 42 gives "42"; the default
                // is used only when the key is absent or maps to null.
                return String.valueOf(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defaultValue;
    }

}
