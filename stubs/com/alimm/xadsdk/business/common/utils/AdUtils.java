// Stands in for the ad SDK's request helpers (com.alimm.xadsdk.business.common.utils), not served: there
// are no ads here, so an ad request carries no ad parameters and
// no ad is parsed.
package com.alimm.xadsdk.business.common.utils;

import com.alimm.xadsdk.base.model.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class AdUtils {

    public static AdInfo parseAd(String data, boolean result, int drmType, Map<String, String> extras) {
        return null;
    }

    public static Map<String, String> getAdRequestParams(int adType, boolean isOffline) {
        return new HashMap<>();
    }
}
