// Stands in for the Youku ad SDK's screen counter, not served: keeps the numbers it is given.
package com.youku.android.ykadsdk.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ScreenNumberManager {
    private static final Map<String, Integer> SCREEN_NUMBERS = new ConcurrentHashMap<>();

    public static int getScreenNumByKey(String key) {
        Integer number = key == null ? null : SCREEN_NUMBERS.get(key);
        return number == null ? 0 : number;
    }

    public static void setScreenNumByKey(String key, int screenNum) {
        if (key != null) {
            SCREEN_NUMBERS.put(key, screenNum);
        }
    }
}
