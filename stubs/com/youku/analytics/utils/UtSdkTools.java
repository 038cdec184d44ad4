// Stands in for the Youku analytics SDK (com.youku.analytics.utils), not served: it records nothing here.
package com.youku.analytics.utils;

import java.util.Collections;
import java.util.Map;

public class UtSdkTools {
    // no control click has been recorded
    public static Map<String, String> getLastControlArgsMap() {
        return Collections.emptyMap();
    }
}
