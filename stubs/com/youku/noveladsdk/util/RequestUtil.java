// Stands in for the Youku novel-ad SDK's request helper, not served: no ad request is made, so there are no parameters.
package com.youku.noveladsdk.util;

import java.util.Collections;
import java.util.Map;

public class RequestUtil {
    public static Map<String, String> getAdQueryParams() {
        return Collections.emptyMap();
    }
}
