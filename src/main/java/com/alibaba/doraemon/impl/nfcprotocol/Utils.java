/*
 * Static helpers for byte-level work. They convert shorts and ints to and from big-endian bytes,
 * and ints to and from little-endian bytes, the order used for dotted IP text. They merge arrays
 * and pad data to 16-byte blocks behind a one-byte pad count. They also create a random 16-bit
 * number. Each method stands alone and keeps no state.
 */
package com.alibaba.doraemon.impl.nfcprotocol;

import java.nio.ByteBuffer;
import java.util.Random;

public class Utils {
    /**
     * 填补用的字节
     */
    public static final byte PADDING = (byte) 123;

    /**
     * 填补后的数据长度是这个的倍数
     */
    public static final int BLOCK_SIZE = 16;

    public static final int SIZEOF_SHORT = 2;

    /**
     * short -> 两个字节{高位,低位}
     *
     * @param value
     * @return
     */
    public static byte[] toBytes(short value) {
        // Big-endian: 0x1234 gives {0x12, 0x34}.
        byte[] buffered = new byte[2];
        buffered[1] = (byte) value;
        buffered[0] = (byte) (value >> 8);
        return buffered;
    }

    /**
     * 两个字节{高位,低位} -> short,buffer的前两位做short转换,有可能越界
     *
     * @param buffer 长度至少为2
     * @return
     */
    public static short toShort(byte[] buffer) {
        return toShort(buffer, 0, 2);
    }

    /**
     * 两个字节{高位,低位} -> short
     *
     * @param buffer
     * @param offset 转换用到的数据的起始偏移
     * @param length 长度要等于2
     * @return
     */
    public static short toShort(byte[] buffer, int offset, int length) {
        if (length == 2 && offset + length <= buffer.length) {
            // The high byte is sign-extended and the low byte masked, so {0xFF, 0x80} gives -128
            // as a short.
            int value = buffer[offset] << 8;
            value |= buffer[offset + 1] & 0xFF;
            return (short) value;
        }
        throw new IllegalArgumentException("byte array length error, " + length + ", " + offset);
    }

    /**
     * Both bytes are masked, giving 0..65535; {0xFF, 0x80} gives 65408.
     */
    public static int readUnsignedShort(final byte[] buffer, int offset, int length) {
        if (length == 2 && offset + length <= buffer.length) {
            int value = (buffer[offset] & 0xFF) << 8;
            value |= (buffer[offset + 1] & 0xFF);
            return value;
        }
        throw new IllegalArgumentException("byte array length error, " + length + ", " + offset);
    }

    /**
     * Builds a big-endian value; XOR acts as OR because the low 8 bits are zero after each shift.
     * The result is an int, so values of 2^31 or more come back negative.
     */
    public static int readUnsignedInt(final byte[] buffer, int offset, int length) {
        if (length == 4 && offset + length <= buffer.length) {
            int value = 0;
            int end = offset + length;
            for (int i = offset; i < end; ++i) {
                value <<= 8;
                value ^= (int)(buffer[i] & 0xFF);
            }
            return value;
        }

        throw new IllegalArgumentException("byte array length error, " + length + ", " + offset);
    }

    /**
     *
     * @param num
     * @param bytesSize
     * @return
     */
    public static byte[] asBytes(long num, final int bytesSize){
        // Keeps the low bytesSize bytes of num in big-endian order and drops the higher bytes,
        // e.g. 258 with size 2 gives {0x01, 0x02}.
        byte[] res = new byte[bytesSize];

        for(int i = 0;i < bytesSize; i++){
            res[i] = (byte)(num >> 8*(bytesSize-1-i));
        }
        return res;
    }

    /**
     *
     * @param num
     * @param bytesSize
     * @return
     */
    public static byte[] asBytes(int num, final int bytesSize){
        byte[] res = new byte[bytesSize];

        for(int i = 0;i < bytesSize; i++){
            res[i] = (byte)(num >> 8*(bytesSize-1-i));
        }
        return res;
    }

    /**
     *
     * @param array
     * @return
     */
    public static long unsignedNumber(byte[] array){
        // The mask on each shifted byte removes sign extension, so {0xFF, 0x01} gives 65281 rather
        // than a negative value.
        long res = 0;
        for(int i=0;i<array.length; i++){
            res |= ((array[i]<< 8*(array.length-1-i))&((long)0xFF<<8*(array.length-1-i)));
        }
        return res;
    }

    /**
     * 将ByteBuffer转换为字节数组：拷贝
     *
     * @param buffer ByteBuffer
     * @return 字节数组
     */
    public static byte[] toBytes(ByteBuffer buffer) {
        // Copies from the start of the backing array up to limit, ignoring position, which suits a
        // flipped buffer such as encode's result; the buffer must be array-backed.
        byte[] data = new byte[buffer.limit()];
        System.arraycopy(buffer.array(), buffer.arrayOffset(), data, 0, data.length);
        return data;
    }

    /**
     * byte[] to int
     *
     * @param b bytes
     * @param offset offset
     * @return int value
     */
    public static int byteToInt(byte[] b, int offset)
    {
        // Little-endian: b[offset] is the lowest byte, so {1, 0, 0, 0} gives 1.
        return  (b[offset + 3] << 24) & 0xFF000000 |
                (b[offset + 2] << 16) & 0xFF0000 |
                (b[offset + 1] << 8) & 0xFF00 |
                b[offset] & 0xFF;
    }

    /**
     * int to byte[] ; length 4 ,低位在前
     *
     * @param i
     * @return byte[]
     */
    public static byte[] intToBytes( int i ) {
        // Little-endian counterpart of byteToInt: 1 gives {1, 0, 0, 0}.
        byte[] result = new byte[4];

        result[3] = (byte) ((i & -16777216) >> 24);
        result[2] = (byte) ((i & 16711680) >> 16);
        result[1] = (byte) ((i & 65280) >> 8);
        result[0] = (byte) (i & 255);

        return result;
    }

    public static String intToIp(int i) {
        byte[] data = intToBytes(i);
        StringBuilder s = new StringBuilder();
        for(int j = 0; j < 4; j ++) {
            s.append(data[j] & 0xFF);
            if(j < 3) {
                s.append(".");
            }
        }
        return s.toString();
    }

    public static int ipToInt(String ip) {
        // Text without exactly four dot-separated parts returns -1. A non-numeric part makes
        // parseInt throw NumberFormatException, and each part is cast to a byte, so 256 wraps to
        // 0.
        String[] parts = ip.split("\\.");
        if(parts.length != 4) {
            return -1;
        }
        byte[] data = new byte[4];
        for(int i = 0; i < 4; i ++) {
            data[i] = (byte)Integer.parseInt(parts[i]);
        }
        return byteToInt(data, 0);
    }

    /**
     * <p>判断字符串是否为{@code null}或{@code ""}。
     *
     * @param string The string to process.
     */
    public static boolean isNullOrEmpty(final String string) {
        return null == string || string.length() == 0;
    }

    /**
     *
     * @param arrays
     * @return
     */
    public static byte[] mergeArray(byte[] ... arrays){
        // Every array must be non-null; they are copied in argument order into one new array.
        int length = 0;
        for(int i=0; i<arrays.length; i++){
            length += arrays[i].length;
        }
        byte[] res = new byte[length];
        int k = 0;
        for(int i=0;i<arrays.length;i++){
            int len = arrays[i].length;
            if(len == 0){
                continue;
            }
            System.arraycopy(arrays[i], 0, res, k, len);
            k += len;
        }
        return res;
    }

    static public byte[] padding(byte[] srcBytes, int start, int length) {
        // Example: length 20 gives padLen (16 - 21 % 16) % 16 = 11, so 32 bytes result, with byte
        // 0 holding 11, bytes 1..20 the data and 21..31 PADDING. Length 15 gives padLen 0 and
        // exactly 16 bytes.
        int padLen = (BLOCK_SIZE - ((length + 1) % BLOCK_SIZE)) % BLOCK_SIZE;
        byte[] paddedPlainBytes = new byte[padLen + length + 1];
        paddedPlainBytes[0] = (byte) padLen;
        System.arraycopy(srcBytes, start, paddedPlainBytes, 1, length);
        for (int i = length + 1; i < paddedPlainBytes.length; ++i) {
            paddedPlainBytes[i] = PADDING;
        }
        return paddedPlainBytes;
    }

    static public byte[] unpadding(byte[] paddedPlainBytes) {
        // Inverse of padding: the first byte is the number of trailing filler bytes, so 32 bytes
        // starting with 11 give the 20 original bytes.
        int padlen = paddedPlainBytes[0];
        byte[] realPlainBytes = new byte[paddedPlainBytes.length - 1 - padlen];
        System.arraycopy(paddedPlainBytes, 1, realPlainBytes, 0,
                realPlainBytes.length);
        return realPlainBytes;
    }

    /**
     * 生成一个16位的非负随机数。
     *
     * @return int
     */
    public static int randomInt() {
        // Masking keeps the low 16 bits, giving 0..65535; a new Random is made on each call.
        return new Random().nextInt() & 0xFFFF;
    }

    /**
     * 将一个short按{高位,低位}写入到字节数组的offset处。
     *
     * @param array The buffer into which to write the short.
     * @param offset The offset in array where the short should be written.
     * @param value The short to write into array.
     * @return The offset {@code offset + 2} after putting the short.
     * @throws IllegalArgumentException if there is not enough room in
     * {@code array} at {@code offset}.
     */
    public static int putShort(byte[] array, int offset, short value) {
        if (array.length - offset < 2) {
            throw new IllegalArgumentException("Not enough room to put a short"
                    + " at offset " + offset + " in a " + array.length + " byte array");
        }
        // Big-endian: the low byte goes to offset + 1 and the high byte to offset, so 0x0102 at
        // offset 4 sets bytes 4 and 5 to 1 and 2 and returns 6.
        array[offset + 1] = (byte) value;
        value >>= 8;
        array[offset + 0] = (byte) value;
        return offset + 2;
    }

}
