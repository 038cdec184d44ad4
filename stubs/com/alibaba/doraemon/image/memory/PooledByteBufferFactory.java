// Stands in for the doraemon image memory pools' buffer factory (com.alibaba.doraemon, not served).
package com.alibaba.doraemon.image.memory;

public class PooledByteBufferFactory {

    public PooledByteBufferOutputStream newOutputStream(int initialCapacity) {
        return new PooledByteBufferOutputStream(initialCapacity);
    }
}
