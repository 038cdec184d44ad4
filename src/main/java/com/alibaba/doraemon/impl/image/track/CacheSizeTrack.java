/*
 * Reports the size of a named cache to the "Cache"/"CacheSize" point and flags whether the cache
 * appears to have been emptied since the previous launch. trackCacheSize reads the stored previous
 * size and the current size on a low-priority worker, then stores the current size in
 * SharedPreferences under the lowercased name. Five seconds later, on the main thread, it
 * registers the point if needed and sends the report. Only the main process reports, and null
 * caches or empty names are ignored.
 */
package com.alibaba.doraemon.impl.image.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

/**
 * 缓存大小埋点，记录缓存大小以及缓存是否被清空
 */
public class CacheSizeTrack {

    private static final String CACHE_NAME = "cache_name";
    private static final String CACHE_SIZE = "cache_size";

    private static final String CLEAR = "clear";
    private static final String CLEAR_100M = "clear_100M";

    private static final String MODULE = "Cache";

    private static final String MODULE_POINT = "CacheSize";

    /**
     * 1 << 20 = 1,048,576 bytes (1 MB); below this a cache counts as empty.
     */
    private static final long EMPTY_CACHE_LIMIT = 1 << 20;

    /**
     * 100L << 20 = 104,857,600 bytes; the long literal keeps the shift in 64-bit arithmetic.
     */
    private static final long HIGH_CACHE_LIMIT = 100L << 20;

    /**
     * Set only after a registration succeeds, so a failed or skipped attempt is retried on the
     * next report.
     */
    private static volatile boolean isRegistered = false;

    private static void commit(String cacheName, long cacheSize, boolean cleared, boolean clearedOver100M) {
        try {
            Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
            if (statistics == null) {
                return;
            }

            if (TextUtils.isEmpty(cacheName)) {
                return;
            }

            DimensionValueSet dimen = DimensionValueSet.create();
            dimen.setValue(CACHE_NAME, cacheName);
            dimen.setValue(CLEAR, String.valueOf(cleared));
            dimen.setValue(CLEAR_100M, String.valueOf(clearedOver100M));

            MeasureValueSet measure = MeasureValueSet.create();
            measure.setValue(CACHE_SIZE, cacheSize);

            statistics.commit(MODULE, MODULE_POINT, dimen, measure);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a "cache_size_statistic" group with concurrency 1, so size reads for several caches run
     * one at a time.
     */
    private static com.alibaba.doraemon.threadpool.Thread getDoraemonThread() {
        com.alibaba.doraemon.threadpool.Thread thread =
                (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
        thread.addThread2Group("cache_size_statistic");
        thread.setGroupConcurrents(1);
        thread.setPriority(Priority.LOW);
        return thread;
    }

    /**
     * Returns Integer.MIN_VALUE when there is no stored value or no context. That value can never
     * reach EMPTY_CACHE_LIMIT, so a cache's first report is never flagged as cleared.
     */
    private static long getLastCacheSize(String cacheName) {
        SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            return sp.getLong(cacheName, Integer.MIN_VALUE);
        }
        return Integer.MIN_VALUE;
    }

    private static SharedPreferences getSharedPreferences() {
        Context context = Doraemon.getContext();
        if (context != null) {
            return context.getSharedPreferences("cache_size_statistic", Context.MODE_PRIVATE);
        }
        return null;
    }

    private static void register() {
        if (isRegistered) {
            return;
        }
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics == null) {
            return;
        }
        try {
            MeasureSet measure = MeasureSet.create();
            measure.addMeasure(CACHE_SIZE);

            DimensionSet dimen = DimensionSet.create();
            dimen.addDimension(CACHE_NAME);
            dimen.addDimension(CLEAR);
            dimen.addDimension(CLEAR_100M);

            statistics.register(MODULE, MODULE_POINT, dimen, measure);
            isRegistered = true;
        } catch (Throwable e) {
        }
    }

    public static void trackCacheSize(final String cacheName, final Cache cache) {
        if (cache == null) {
            return;
        }

        if (TextUtils.isEmpty(cacheName)) {
            return;
        }

        if (!Doraemon.isMainProcess()) {
            return;
        }

        getDoraemonThread().start(new Runnable() {
            @Override
            public void run() {
                // Both the read and the write use the lowercased name as the key, so "Image" and
                // "image" share one stored size, while the report keeps the name as given.
                final long lastSize = getLastCacheSize(cacheName.toLowerCase());
                final long currentSize = cache.getCacheSize();
                // Registration and commit run on the main looper after 5000 ms; the sizes are
                // captured in final locals beforehand.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        register();
                        // Example: stored 150 MB, current 200 KB gives clear=true and
                        // clear_100M=true; stored 5 MB, current 200 KB gives clear=true and
                        // clear_100M=false; stored 500 KB gives no clear at all.
                        if (lastSize >= EMPTY_CACHE_LIMIT && currentSize < EMPTY_CACHE_LIMIT && currentSize < lastSize) {
                            commit(cacheName, currentSize, true, lastSize > HIGH_CACHE_LIMIT);
                        } else {
                            commit(cacheName, currentSize, false, false);
                        }
                    }
                }, 5000);
                // Runs right after the delayed post, so the stored value becomes the baseline for
                // the next call. commit() writes synchronously on this worker thread.
                SharedPreferences sp = getSharedPreferences();
                if (sp != null) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putLong(cacheName.toLowerCase(), currentSize);
                    editor.commit();
                }
            }
        });

    }

}
