/*
 * Lazily creates one shared proxy over a fetcher for the multiscreen_config namespace and hands
 * out string settings from it, logging each lookup. getInstance uses double-checked locking on a
 * volatile field. The private constructor assigns the static sConfigFetcher, so the fetcher exists
 * only once getInstance has run. getConfig and getConfigs are instance methods and are reached
 * only through getInstance.
 */
package com.yunos.tvhelper.support.api.ocfg;

import b.c.e.a.a.a_2;

import com.yunos.tvhelper.support.api.SupportApiBu;

import java.util.Map;

public class ApsConfigProxy {
    public static final String MULTISCREEN_CONFIG = "multiscreen_config";
    public static final String TAG = "ApsConfigProxy";
    public static volatile ApsConfigProxy apsConfigProxy = null;

    public static a_2 sConfigFetcher;

    private ApsConfigProxy() {
        // The namespace is passed to the fetcher's one-argument a here, before any lookup uses it.
        sConfigFetcher = new a_2();
        sConfigFetcher.a(MULTISCREEN_CONFIG);

        SupportApiBu.api().tlog().logi(TAG, "new ConfigFetcher and addCacheNamespace " + MULTISCREEN_CONFIG);
    }

    public static ApsConfigProxy getInstance() {
        if (apsConfigProxy == null) {
            synchronized (ApsConfigProxy.class) {
                // Second null check under the class lock, so two threads racing past the first
                // check build only one instance.
                if (apsConfigProxy == null) {
                    apsConfigProxy = new ApsConfigProxy();
                }
            }
        }

        return apsConfigProxy;
    }

    public String getConfig(String key, String defaultValue) {
        // Returns whatever the fetcher's a gives for this namespace, key and default, without
        // further checks.
        String value = sConfigFetcher.a(MULTISCREEN_CONFIG, key, defaultValue);
        SupportApiBu.api().tlog().logi(TAG, "Namespace:" + MULTISCREEN_CONFIG + " key:" + key + " value:" + value + " defaultValue:" + defaultValue);

        return value;
    }

    public Map<String, String> getConfigs() {
        Map<String, String> values = sConfigFetcher.b(MULTISCREEN_CONFIG);
        SupportApiBu.api().tlog().logi(TAG, "Namespace:" + MULTISCREEN_CONFIG + " value:" + values.toString());
        return values;
    }
}
