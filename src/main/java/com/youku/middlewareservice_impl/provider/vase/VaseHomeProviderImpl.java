/*
 * Calls the HomeResourceCache singleton accessor on request, discards the returned instance and
 * returns nothing to the caller.
 */
package com.youku.middlewareservice_impl.provider.vase;

import base.middleware.provider.api.vase.VaseHomeProvider;

import com.alibaba.vase.v2.util.HomeResourceCache;

public class VaseHomeProviderImpl implements VaseHomeProvider {

    public void getHomeResCacheInstance() {
        HomeResourceCache.getInstance();
    }
}
