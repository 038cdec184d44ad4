/*
 * Frames byte arrays and strings as a 4-byte int length, in the buffer's byte order, followed by
 * the raw bytes, with size helpers for allocating a buffer up front. Each encoder and decoder
 * advances the buffer's position, so fields must be read back in the order they were written. Null
 * and empty values both encode as a bare zero length.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Length-prefixed (int) encoding of byte arrays and UTF-8 strings in a ByteBuffer.
 */
public class ByteBufPacketUtil {
    public static int getByteArrEncodeSize(byte[] src) {
        int ret = (null != src) ? src.length : 0;
        // For example, a 3-byte array needs 7 bytes and null needs 4.
        ret += 4;  // length
        return ret;
    }

    public static void encodeByteArrToByteBuffer(byte[] src, ByteBuffer dst) {
        if (null == src || 0 == src.length) {
            int len = 0;
            dst.putInt(len);
            return;
        }

        int len = src.length;
        dst.putInt(len);
        dst.put(src);
    }

    /**
     * Returns null for a negative length, or when fewer bytes remain than the length claims, with
     * the position left just after the length field. A zero length gives an empty array.
     */
    public static byte[] decodeByteArrFromByteBuffer(ByteBuffer src) {
        byte[] ret = null;
        int len = src.getInt();
        if (len < 0) {
            // illegal
        }
        else if (0 == len) {
            ret = new byte[0];
        }
        else {
            if (src.remaining() >= len) {
                ret = new byte[len];
                src.get(ret);
            }
        }
        return ret;
    }

    public static int getStringEncodeSize(String src) {
        int ret = 0;
        if (StrUtil.isValidStr(src)) {
            ret = src.getBytes().length;
        }
        ret += 4;  // length
        return ret;
    }

    public static void encodeStringToByteBuffer(String src, ByteBuffer dst) {
        if (false == StrUtil.isValidStr(src)) {
            int len = 0;
            dst.putInt(len);
            return;
        }
        // The size helper above measures with the platform default charset while this writes
        // UTF-8, so the two agree only where those encodings give the same byte count.
        byte[] strBytes = src.getBytes(Charset.forName("UTF-8"));

        int len = strBytes.length;
        dst.putInt(len);

        dst.put(strBytes);
    }

    public static String decodeStringFromByteBuffer(ByteBuffer src) {
        String ret = null;
        int len = src.getInt();
        if (len < 0) {
            // illegal
        }
        else if (0 == len) {    // empty str
        }
        else {
            if (src.remaining() >= len) {
                // Reads straight from the backing array at the current position, so the buffer
                // must be array-backed. This read does not advance the buffer, so the next line
                // moves the position past the string.
                ret = new String(src.array(), src.position(), len, Charset.forName("UTF-8"));
                ((Buffer) src).position(src.position() + len);
            }
        }
        // A null from any branch becomes an empty string, so a caller cannot tell a malformed or
        // truncated field from an empty one.
        String result = "";
        if (StrUtil.isValidStr(ret)) {
            result = ret;
        }
        return result;
    }


    public final String tag() {
        return LogEx.tag(this);
    }
}
