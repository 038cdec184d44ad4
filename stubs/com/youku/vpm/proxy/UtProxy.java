// Stands in for the VPM's UT statistics proxy, not served: the analytics SDK records nothing here.
package com.youku.vpm.proxy;

import java.util.Map;
import java.util.Set;

public class UtProxy {
    private static final UtProxy INSTANCE = new UtProxy();

    public static UtProxy getInstance() {
        return INSTANCE;
    }

    public void register(String module, String point, Set<String> measures, Set<String> dimensions) {
    }

    public void commit(String module, String point, Map<String, String> dimensions, Map<String, Double> values) {
    }
}
