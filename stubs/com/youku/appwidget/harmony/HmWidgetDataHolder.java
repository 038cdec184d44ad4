// Stands in for the Youku Harmony widget data, not served: keeps the values handed to it; no widget reads them here.
package com.youku.appwidget.harmony;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HmWidgetDataHolder {
    private static final Map<String, String> DATA = new ConcurrentHashMap<>();

    public static void putLeaveYoukuData(String key, String value) {
        if (key != null && value != null) {
            DATA.put(key, value);
        }
    }
}
