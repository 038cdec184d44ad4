// Stands in for the ZCache SDK (com.taobao.zcache, not served): its entry. No cache package can be fetched
// here, so every resource comes back without data.
package com.taobao.zcache;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class ZCache {
    private static Environment env = Environment.Release;
    private static String appKey;
    private static String appVersion;

    public static void setEnv(Environment environment) {
        env = environment;
    }

    public static void setup(Context context, String key, String version) {
        appKey = key;
        appVersion = version;
    }

    public static void prefetch(List<String> urls) {
    }

    public static ResourceResponse getResource(ResourceRequest request) {
        return new ResourceResponse(null, null, Collections.<String, String>emptyMap());
    }
}
