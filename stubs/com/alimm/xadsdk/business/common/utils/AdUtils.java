// Stands in for the ad SDK's request helpers (com.alimm.xadsdk.business.common.utils), not served: there
// are no ads here, so an ad request carries no ad parameters.
package com.alimm.xadsdk.business.common.utils;

import java.util.HashMap;
import java.util.Map;

public class AdUtils {

    public static Map<String, String> getAdRequestParams(int adType, boolean isOffline) {
        return new HashMap<>();
    }
}
