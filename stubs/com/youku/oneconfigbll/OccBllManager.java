// Stands in for the remote config SDK's cache (com.youku.oneconfigbll), not served: no config
// server is reached here, so nothing is cached and every lookup finds nothing.
package com.youku.oneconfigbll;

import android.net.Uri;

public class OccBllManager {

    public static String getCommonCache(String name) {
        return null;
    }

    public static String getCommonCache(String name, String s) {
        return null;
    }

    public static Uri getCacheByConfigName(String configName, String name) {
        return null;
    }

    public static String getCacheByConfigName(String configName) {
        return null;
    }
}
