// Stands in for the Youku Nobel A/B-test SDK, not served. Experiments come from the A/B server, which is not here:
// no experiment is hit, so no tracking param is added and no bucket is answered.
package com.youku.nobelsdk;

import java.util.Map;

public class NobelManager {
    private static final NobelManager INSTANCE = new NobelManager();

    public static NobelManager getInstance() {
        return INSTANCE;
    }

    public Map<String, String> addUtparam(Map<String, String> params) {
        return params;
    }

    public String hitAB(String activity) {
        return null;
    }
}
