/*
 * Reads up to 21 bytes from the stream's start and matches them against fixed signatures in a set
 * order, returning the first format that fits or UNKNOWN. The public method handles the stream
 * (mark, read, reset), and the private overload works only on the buffer and the count actually
 * read. A short file therefore cannot match a signature longer than its bytes.
 */
package unnamed;

import com.alibaba.laiwang.photokit.imageformat.ImageFormat;

import java.io.IOException;
import java.io.InputStream;

/**
 * Tells an image's format from its header: JPEG, PNG, GIF, BMP and the WebP kinds (the RIFF
 * container's "VP8 ", "VP8L" or "VP8X" chunk; for VP8X the alpha and animation flags). A stream
 * that supports mark is reset to where it was; any other stream has lost the header bytes.
 */
public final class ImageTypeSniffer {

    /**
     * Enough bytes to reach offset 20, the VP8X flags byte and the farthest byte any check reads.
     */
    private static final int HEADER_LENGTH = 21;

    private ImageTypeSniffer() {
    }

    public static ImageFormat getImageFormat(InputStream is) throws IOException {
        byte[] header = new byte[HEADER_LENGTH];
        int length;
        if (is.markSupported()) {
            // The mark limit equals the header size, so the reset stays valid after a full read.
            is.mark(HEADER_LENGTH);
            try {
                length = readFully(is, header);
            } finally {
                // Resetting in finally returns the stream to its mark even when the read throws.
                is.reset();
            }
        } else {
            length = readFully(is, header);
        }
        return getImageFormat(header, length);
    }

    /**
     * One read may return fewer bytes than asked, so this loops until the buffer is full or the
     * stream ends. The count may be below 21, or 0 for an empty stream.
     */
    private static int readFully(InputStream is, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int n = is.read(buffer, total, buffer.length - total);
            if (n == -1) {
                break;
            }
            total += n;
        }
        return total;
    }

    private static boolean startsWith(byte[] header, int length, int offset, String ascii) {
        // Fails rather than comparing bytes that were never read: with length 5 and offset 8 it
        // returns false at once.
        if (offset + ascii.length() > length) {
            return false;
        }
        for (int i = 0; i < ascii.length(); i++) {
            if (header[offset + i] != (byte) ascii.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private static ImageFormat getImageFormat(byte[] header, int length) {
        if (startsWith(header, length, 0, "RIFF") && startsWith(header, length, 8, "WEBP")) {
            if (startsWith(header, length, 12, "VP8 ")) {
                return ImageFormat.WEBP_SIMPLE;
            }
            if (startsWith(header, length, 12, "VP8L")) {
                return ImageFormat.WEBP_LOSSLESS;
            }
            // length > 20 guarantees header[20] was filled.
            if (startsWith(header, length, 12, "VP8X") && length > 20) {
                int flags = header[20];
                // The animation bit is tested first, so flags holding both 0x02 and 0x10 give
                // WEBP_ANIMATED.
                if ((flags & 0x02) != 0) {
                    return ImageFormat.WEBP_ANIMATED;
                }
                return (flags & 0x10) != 0 ? ImageFormat.WEBP_EXTENDED_WITH_ALPHA : ImageFormat.WEBP_EXTENDED;
            }
            // A RIFF/WEBP header with any other chunk, or a VP8X header cut off before its flags,
            // stops here without trying the other formats.
            return ImageFormat.UNKNOWN;
        }
        // & 0xFF turns the signed bytes into 0 to 255 so they compare with the hex constants.
        if (length >= 3 && (header[0] & 0xFF) == 0xFF && (header[1] & 0xFF) == 0xD8 && (header[2] & 0xFF) == 0xFF) {
            return ImageFormat.JPEG;
        }
        if (length >= 8 && (header[0] & 0xFF) == 0x89 && startsWith(header, length, 1, "PNG\r\n\u001a\n")) {
            return ImageFormat.PNG;
        }
        if (startsWith(header, length, 0, "GIF87a") || startsWith(header, length, 0, "GIF89a")) {
            return ImageFormat.GIF;
        }
        if (startsWith(header, length, 0, "BM")) {
            return ImageFormat.BMP;
        }
        return ImageFormat.UNKNOWN;
    }
}
