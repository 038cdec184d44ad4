/*
 * Pairs a message id string with a sequence number. New ids are made from two random bytes
 * followed by the bytes of a process-wide counter that starts at 1, encoded with ByteCodec.
 */
package com.selrovel.protocol.core;

import com.selrovel.protocol.android.ByteCodec;

import java.nio.ByteBuffer;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class MessageID {

    public static   Random RANDOM = new Random();
    /**
     * Shared by all threads. getAndIncrement gives each generated id a distinct counter value
     * until the int wraps around.
     */
    public static   AtomicInteger SEQ_SEED = new AtomicInteger(1);
    public          String id;
    public          int seq;

    public MessageID(String id, int seq) {
        this.id = id;
        this.seq = seq;
    }
    private static String _genMid() {
        byte[] seq1 = new byte[2];
        RANDOM.nextBytes(seq1);
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.put(seq1);
        buf.put(ByteCodec.toBytes(SEQ_SEED.getAndIncrement()));
        return ByteCodec.encode(buf.array());
    }
    public static String genMid() {
        return _genMid();
    }
    public static MessageID newMid() {
        return new MessageID(genMid(), 0);
    }

    public String getId() {
        return id;
    }
    public int getSeq() {
        return seq;
    }
    /**
     * Pre-increments and returns the new value. Because newMid starts at 0, the first call returns
     * 1.
     */
    public int increment() {
        return ++seq;
    }

    @Override
    public String toString() {
        return id + " " + seq;
    }

}
