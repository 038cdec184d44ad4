package com.selrovel.protocol.android;

import android.util.Base64;

/**
 * The byte forms of message ids: a number as its shortest big-endian bytes, and bytes as Base64
 * text.
 */
public class ByteCodec {

    /**
     * The fewest bytes that hold the value, most significant first: 1 for 0 to 255, 2 up to
     * 65535, and so on.
     */
    public static byte[] toBytes(int value) {
        int n = 1;
        while (n < 4 && (value >>> (8 * n)) != 0) {
            n++;
        }
        byte[] out = new byte[n];
        for (int i = n - 1; i >= 0; i--) {
            out[i] = (byte) value;
            value >>>= 8;
        }
        return out;
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
