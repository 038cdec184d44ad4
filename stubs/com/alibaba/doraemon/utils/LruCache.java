// Stand-in for the Doraemon SDK's LRU cache, which Maven Central doesn't serve: a cache of at most
// maxSize entries that drops the least recently used first (the platform's LruCache).
package com.alibaba.doraemon.utils;

public class LruCache<K, V> extends android.util.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
