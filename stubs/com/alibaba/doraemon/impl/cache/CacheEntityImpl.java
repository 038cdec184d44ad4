// Stand-in for the Doraemon SDK's cache entry, which Maven Central doesn't serve: the entry that
// CacheImpl builds from the small store (bytes in memory) or the huge store (an open file stream).
package com.alibaba.doraemon.impl.cache;

import com.alibaba.doraemon.cache.CacheEntity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class CacheEntityImpl implements CacheEntity {

    private final InputStream mData;

    private final byte[] mDescription;

    private final long mLength;

    private final boolean mIntegrity;

    /** An entry of the small store, held whole in memory and always complete. */
    public CacheEntityImpl(byte[] data, byte[] description) {
        this(new ByteArrayInputStream(data == null ? new byte[0] : data), description,
                data == null ? 0 : data.length, true);
    }

    public CacheEntityImpl(InputStream data, byte[] description, long length, boolean integrity) {
        mData = data;
        mDescription = description;
        mLength = length;
        mIntegrity = integrity;
    }

    @Override
    public InputStream getCacheData() {
        return mData;
    }

    @Override
    public byte[] getCacheDescription() {
        return mDescription;
    }

    @Override
    public long length() {
        return mLength;
    }

    @Override
    public boolean isIntegrity() {
        return mIntegrity;
    }
}
