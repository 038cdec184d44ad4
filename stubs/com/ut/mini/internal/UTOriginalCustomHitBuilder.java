// Stand-in for the UT analytics SDK's raw hit builder, which Maven Central doesn't serve: builds
// the hit as a map of its fields.
package com.ut.mini.internal;

import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.Map;

public class UTOriginalCustomHitBuilder extends UTHitBuilders.UTHitBuilder {

    public UTOriginalCustomHitBuilder(String page, int eventId, String arg1, String arg2, String arg3,
                                      Map<String, String> properties) {
        if (properties != null) {
            hit.putAll(properties);
        }
        hit.put("page", page);
        hit.put("eventId", String.valueOf(eventId));
        hit.put("arg1", arg1);
        hit.put("arg2", arg2);
        hit.put("arg3", arg3);
    }
}
