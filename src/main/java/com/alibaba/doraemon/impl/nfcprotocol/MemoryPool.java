package com.alibaba.doraemon.impl.nfcprotocol;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * 编解码用的 ByteBuffer 池：用完的 buffer 交回后可再取用
 */
public class MemoryPool {
    private static final int MAX_POOLED = 8;
    /** The size of one BLE write: a packet is sent in pieces of this many bytes. */
    private static final int FIXED_LEN = 20;
    private static final ArrayDeque<ByteBuffer> sPool = new ArrayDeque<>();

    /**
     * 取一个可容纳 size 字节、以数组为底的 buffer，position 为 0，limit 为 size
     */
    public static ByteBuffer obtainByteBuffer(int size) {
        synchronized (sPool) {
            Iterator<ByteBuffer> it = sPool.iterator();
            while (it.hasNext()) {
                ByteBuffer buffer = it.next();
                if (buffer.capacity() >= size) {
                    it.remove();
                    buffer.clear();
                    buffer.limit(size);
                    return buffer;
                }
            }
        }
        return ByteBuffer.allocate(size);
    }

    /** An array of the fixed BLE piece length (20 bytes). */
    public static byte[] obtainFixedLenByteArray() {
        return new byte[FIXED_LEN];
    }

    public static void recycleByteBuffer(ByteBuffer buffer) {
        if (buffer == null || !buffer.hasArray()) {
            return;
        }
        synchronized (sPool) {
            if (sPool.size() < MAX_POOLED) {
                sPool.add(buffer);
            }
        }
    }
}
