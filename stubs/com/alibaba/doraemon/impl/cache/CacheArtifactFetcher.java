// Stand-in for the Doraemon SDK's cache fetcher, which Maven Central doesn't serve: Doraemon.init
// registers it as "CACHE" from the manifest's meta-data
// ("CACHE:com.alibaba.doraemon.impl.cache.CacheArtifactFetcher"). It hands out one CacheImpl.
package com.alibaba.doraemon.impl.cache;

import android.content.Context;

import com.alibaba.doraemon.ArtifactFetcher;

public class CacheArtifactFetcher implements ArtifactFetcher {

    private CacheImpl mCache;

    @Override
    public void init(Context context) {
        if (mCache == null) {
            mCache = new CacheImpl(context);
        }
    }

    @Override
    public Object getArtifact() {
        return mCache;
    }
}
