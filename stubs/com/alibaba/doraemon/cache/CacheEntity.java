// Stand-in for the Doraemon SDK's cache entry, which Maven Central doesn't serve: what a read from
// the cache gives back.
package com.alibaba.doraemon.cache;

import java.io.InputStream;

public interface CacheEntity {
    /** The cached bytes, as a stream the caller reads and closes. */
    InputStream getCacheData();

    /** The extra information stored with the entry, or null. */
    byte[] getCacheDescription();

    /** The number of cached bytes. */
    long length();

    /** Whether the entry was stored complete. */
    boolean isIntegrity();
}
