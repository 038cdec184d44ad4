package unnamed;

import com.alibaba.doraemon.impl.nfcprotocol.Utils;

/**
 * Big-endian integer packing for the LWS attribute encoding, through the NFC protocol's byte helpers.
 */
public class ByteUtils {
    /** The low {@code length} bytes of {@code value}, most significant first. */
    public static byte[] intToBytes(int value, int length) {
        return Utils.asBytes(value, length);
    }

    /** Reads the two bytes at {@code offset} as an unsigned big-endian number. */
    public static int readShort(byte[] buf, int offset, int length) {
        return Utils.readUnsignedShort(buf, offset, length);
    }
}
