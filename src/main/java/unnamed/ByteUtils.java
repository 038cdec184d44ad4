package unnamed;

/**
 * Big-endian integer packing for the LWS attribute encoding.
 */
public class ByteUtils {
    /** The low {@code length} bytes of {@code value}, most significant first. */
    public static byte[] intToBytes(int value, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (value >>> ((length - 1 - i) * 8));
        }
        return bytes;
    }

    /** Reads {@code length} bytes at {@code offset} as an unsigned big-endian number. */
    public static int readShort(byte[] buf, int offset, int length) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            value = (value << 8) | (buf[offset + i] & 0xFF);
        }
        return value;
    }
}
