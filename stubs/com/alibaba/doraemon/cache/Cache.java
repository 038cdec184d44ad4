// Stand-in for the Doraemon SDK's cache, which Maven Central doesn't serve: the calls the app's cache
// trackers make on it.
package com.alibaba.doraemon.cache;

public interface Cache {
    /** The bytes the cache holds now. */
    long getCacheSize();

    /** Empties the cache; false when it could not. */
    boolean clear();
}
