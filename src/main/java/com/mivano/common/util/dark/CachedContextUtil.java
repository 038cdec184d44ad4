/*
 * Memoizes resolved colors by resource id in a process-wide concurrent map, calling
 * ContextUtils.getColor only on a miss while isFeatureOpen returns true. clearCachedColors empties
 * the map so later lookups resolve the resources again.
 */
package com.mivano.common.util.dark;

import com.alibaba.android.dingtalkui.utils.ContextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CachedContextUtil {
    public static final Map<Integer, Integer> sColors = new ConcurrentHashMap<>();

    /**
     * Entries are never evicted otherwise, so colors cached before the resources change stay until
     * this runs.
     */
    public static void clearCachedColors() {
        sColors.clear();
    }

    public static int getColor(int resId) {
        if (!isFeatureOpen()) {
            // fallback
            return ContextUtils.getColor(resId);
        }

        Integer cachedColor = sColors.get(resId);
        if (cachedColor != null) {
            return cachedColor;
        }

        int color = ContextUtils.getColor(resId);
        sColors.put(resId, color);
        return color;
    }

    public static boolean isFeatureOpen() {
        return true;
    }
}
