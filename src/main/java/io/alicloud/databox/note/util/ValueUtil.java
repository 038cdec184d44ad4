/*
 * Reads int flags from a state map: an Integer is itself, a Boolean is 1 or 0, and anything else,
 * missing or null is 0.
 */
package io.alicloud.databox.note.util;

import java.util.HashMap;

public class ValueUtil {
    public static int getStateValue(Object key, HashMap<String, Object> stateCache) {
        if (key != null && stateCache != null) {
            // A missing key gives null, which maps to 0, so absent and zero compare equal.
            return getStateValue(stateCache.get(key));
        }
        return 0;

    }

    public static int getStateValue(Object state) {
        if (state instanceof Integer) {
            return (Integer) state;
        } else if (state instanceof Boolean) {
            return (Boolean) state ? 1 : 0;
        } else {
            return 0;
        }
    }

    public static boolean isCheckValueEquals(Object key, HashMap<String, Object> stateCache, int value) {
        return getStateValue(key, stateCache) == value;
    }

    public static boolean isCheckValueEquals(Object state, int value) {
        return getStateValue(state) == value;
    }
}
