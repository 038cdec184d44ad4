// Stand-in for the Doraemon SDK's buffer pool, which Maven Central doesn't serve: buffers handed
// back are kept, by size, for the next caller that asks for at most that size.
package com.alibaba.doraemon.utils;

import java.util.ArrayList;
import java.util.List;

public class ByteArrayPool {
    private static final int MAX_POOLED = 16;
    private static final List<byte[]> POOL = new ArrayList<>();

    public static synchronized byte[] getBuf(int length) {
        for (int i = 0; i < POOL.size(); i++) {
            byte[] buf = POOL.get(i);
            if (buf.length >= length) {
                POOL.remove(i);
                return buf;
            }
        }
        return new byte[length];
    }

    public static synchronized void returnBuf(byte[] buf) {
        if (buf != null && POOL.size() < MAX_POOLED) {
            POOL.add(buf);
        }
    }
}
