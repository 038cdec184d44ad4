// Stands in for the doraemon image memory pools (com.alibaba.doraemon, not served): images are
// decoded without pooled buffers here.
package com.alibaba.doraemon.image.memory;

import android.content.Context;

public class PoolFactory {
    private static final PoolFactory INSTANCE = new PoolFactory();

    private final PooledByteBufferFactory mPooledByteBufferFactory = new PooledByteBufferFactory();

    public static PoolFactory getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public PooledByteBufferFactory getPooledByteBufferFactory() {
        return mPooledByteBufferFactory;
    }
}
