/*
 * Answers each ConfigMarker cache lookup by passing its arguments unchanged to the matching static
 * method on OccBllManager, keeping no state here. The two getCacheByConfigName forms differ in
 * their results: the two-argument form returns a Uri, the one-argument form returns text.
 */
package com.youku.middlewareservice_impl.provider.config;

import android.net.Uri;

import service.config.ConfigMarker;

import com.youku.oneconfigbll.OccBllManager;

/**
 * Cache lookups backed by OccBllManager.
 */
public class OnePCacheProvideImpl implements ConfigMarker {

    @Override
    public String getCache(String name) {
        return OccBllManager.getCommonCache(name);
    }

    @Override
    public String getCache(String name, String s) {
        return OccBllManager.getCommonCache(name, s);
    }

    @Override
    public Uri getCacheByConfigName(String configName, String name) {
        return OccBllManager.getCacheByConfigName(configName, name);
    }

    @Override
    public String getCacheByConfigName(String userGrowth) {
        return OccBllManager.getCacheByConfigName(userGrowth);
    }

}
