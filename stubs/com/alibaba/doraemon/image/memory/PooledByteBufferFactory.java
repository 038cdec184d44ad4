// Stands in for the doraemon image memory pools' buffer factory (com.alibaba.doraemon, not served).
package com.alibaba.doraemon.image.memory;

import java.io.IOException;
import java.io.InputStream;

public class PooledByteBufferFactory {

    public PooledByteBufferOutputStream newOutputStream(int initialCapacity) {
        return new PooledByteBufferOutputStream(initialCapacity);
    }

    /** A buffer of the next length bytes of the stream; fewer when the stream ends first. */
    public PooledByteBuffer newByteBuffer(InputStream inputStream, int length) throws IOException {
        byte[] bytes = new byte[length];
        int count = 0;
        while (count < length) {
            int n = inputStream.read(bytes, count, length - count);
            if (n < 0) {
                break;
            }
            count += n;
        }
        return new PooledByteBuffer(bytes, count);
    }

    /** A buffer of all that is left in the stream. */
    public PooledByteBuffer newByteBuffer(InputStream inputStream) throws IOException {
        PooledByteBufferOutputStream out = newOutputStream(4096);
        byte[] chunk = new byte[4096];
        int n;
        while ((n = inputStream.read(chunk)) != -1) {
            out.write(chunk, 0, n);
        }
        return out.toByteBuffer();
    }
}
