// Stand-in for the Doraemon SDK's cache interface, which Maven Central doesn't serve: the members the
// app's cache users call and that the tree's CacheImpl implements.
package com.alibaba.doraemon.cache;

import java.io.InputStream;

public interface Cache {
    void setCacheSizeExtendTimes(int times);

    void setCacheDir(String path);

    void setSdcardFactor(float factor);

    void setAppCacheFactor(float factor);

    /** The entry under key, or null when there is none. */
    CacheEntity read(String key);

    boolean write(String key, byte[] data, byte[] extraInfo);

    boolean write(String key, byte[] data, int length, byte[] extraInfo);

    boolean wirteHuge(String key, long fileLength, InputStream is, boolean integrity, byte[] extraInfo);

    boolean wirteHuge(String key, InputStream is, byte[] extraInfo);

    boolean appendHuge(String key, InputStream is, byte[] extraInfo);

    boolean remove(String key);

    /** The bytes the cache holds now. */
    long getCacheSize();

    /** Empties the cache; whether it succeeded. */
    boolean clear();

    void close();

    boolean has(String key);
}
