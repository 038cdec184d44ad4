// Stands in for the behaviour SDK's page config, not served: keeps each page's config; nothing collects here.
package com.youku.behaviorsdk.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageConfigUtils {
    private static final Map<String, Integer> CONFIGS = new ConcurrentHashMap<>();

    public static void setPageConfig(String spmAB, int pageConfig) {
        if (spmAB != null) {
            CONFIGS.put(spmAB, pageConfig);
        }
    }

    public static void disableCollecting(String spmAB) {
        if (spmAB != null) {
            CONFIGS.remove(spmAB);
        }
    }
}
