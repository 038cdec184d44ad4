/*
 * Holds a single process-wide LRU map from image id to thumbnail path, capped at 500 entries, so
 * repeated lookups avoid MediaStore queries.
 */
package com.alibaba.doraemon.impl.request;

import com.alibaba.doraemon.utils.LruCache;

public class ThumbUrlCache {

    private static volatile ThumbUrlCache mInstance;
    private LruCache<Long, String> mUrlCache = new LruCache<>(500);

    public static ThumbUrlCache getInstance() {
        if (null == mInstance) {
            synchronized (ThumbUrlCache.class) {
                // The second null check under the lock, together with the volatile field, keeps
                // concurrent first callers from creating two instances.
                if (null == mInstance) {
                    mInstance = new ThumbUrlCache();
                }
            }
        }
        return mInstance;
    }

    private ThumbUrlCache() {
    }

    public void put(long id, String path) {
        // Null paths are dropped, so a null from get means the id was never looked up.
        if (path != null) {
            mUrlCache.put(id, path);
        }
    }

    public String get(long id) {
        return mUrlCache.get(id);
    }

}
