// Stands in for the APM SDK (com.taobao.monitor, not served): the pages picked for sampling.

package com.taobao.monitor.impl.common.config;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SamplingConfig {
    private static final Set<String> samplingPages = ConcurrentHashMap.newKeySet();

    public static void clear() {
        samplingPages.clear();
    }

    public static void setSamplingPage(String page) {
        samplingPages.add(page);
    }
}
