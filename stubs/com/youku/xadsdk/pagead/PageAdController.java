// Stands in for the Youku ad SDK's page-ad controller, not served: no ad is parsed or requested here.
package com.youku.xadsdk.pagead;

import com.youku.xadsdk.pagead.model.PageAdInfo;

import java.util.Collections;
import java.util.Map;

public class PageAdController {
    public PageAdInfo parseAd(String data) {
        return null;
    }

    public static Map<String, String> getAdQueryParams() {
        return Collections.emptyMap();
    }
}
