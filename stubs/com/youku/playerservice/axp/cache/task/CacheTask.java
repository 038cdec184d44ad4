// Stands in for the Youku player service's cache task base (com.youku.playerservice.axp.cache.task), not served: a task
// the cache manager runs for its preload result.
package com.youku.playerservice.axp.cache.task;

import com.youku.playerservice.axp.cache.CachePreloadResult;

import java.util.concurrent.Callable;

public abstract class CacheTask implements Callable<CachePreloadResult> {
    @Override
    public abstract CachePreloadResult call();
}
