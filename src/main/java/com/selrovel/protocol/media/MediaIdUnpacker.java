/*
 * Reads a MediaId back from the byte layout MediaIdPacker writes. unpack checks the fixarray
 * header and reads type and sequence. It then uses the array count and the header of each next
 * byte to tell the burn flag, dimensions and random factor apart. Integers go through parseDigit,
 * which expands fixint and sized-integer headers, and the stream is closed at the end, so each
 * instance decodes one array.
 */
package com.selrovel.protocol.media;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class MediaIdUnpacker {

    private final DataInputStream in;

    public MediaIdUnpacker(byte[] bs) {
        in = new DataInputStream(new ByteArrayInputStream(bs));
    }

    public MediaId unpack() throws IOException, MediaIdEncodingException {

        final byte b = getByte();
        int count = 0;
        // Only a fixarray header sets count. Any other first byte leaves 0 and is rejected below,
        // as are counts above the packer's maximum of 5.
        if ((b & 0xf0) == 0x90) { // fix array
            count = b & 0xf;
        }

        if (count > 5 || count <= 0)
            throw new MediaIdEncodingException("count: " + count);

        // The code maps through MediaType.getMediaType(int), which throws for codes outside -1 to
        // 31.
        short type = (short) parseDigit(readByte());
        MediaId mediaId = new MediaId(MediaType.getMediaType(type));
        long sequence = parseDigit(readByte());
        mediaId.setSequence(sequence);

        if (count > 2) {
            // With count 3 or more, the third entry is either the 0xc3 burn flag or, when burn was
            // not written, the height header itself. That is why the byte goes straight to
            // parseDigit in the else branch.
            int isBurn = readByte() & 0xff;
            if (isBurn == 0xc3) {
                mediaId.setBurn(true);
                if (count > 3) {
                    mediaId.setHeight((int) parseDigit(readByte()));
                    mediaId.setWidth((int) parseDigit(readByte()));
                }
            } else {
                mediaId.setHeight((int) parseDigit(isBurn));
                mediaId.setWidth((int) parseDigit(readByte()));
            }

            // The random factor is read only when the next header is a raw marker;
            // otherwise it stays unset.
            int head = readByte() & 0xff;
            // At end of input readByte gives -1, seen here as 0xff, which matches none of these
            // headers, so the factor stays unset.
            if (head == 0xdb || (head & 0xe0) == 0xa0 || head == 0xda) {
                mediaId.setRandomFactor(readRaw(head));
            }
        }
        close();
        return mediaId;
    }

    private void close() throws IOException {
        in.close();
    }

    private byte getByte() throws IOException {
        return in.readByte();
    }

    private int getInt() throws IOException {
        return in.readInt();
    }

    private long getLong() throws IOException {
        return in.readLong();
    }

    private short getShort() throws IOException {
        return in.readShort();
    }

    private long parseDigit(int b) throws IOException {
        // b arrives sign-extended, so a negative fixint such as 0xff comes back as -1 with no
        // further reads. The -1 that readByte returns at end of input takes this path too.
        if ((b & 0x80) == 0 || (b & 0xe0) == 0xe0) { // positive or negative fixint
            return b;
        }
        switch (b & 0xff) { // unsigned 8
            case 0xd0:  // signed int 8
                return getByte();
            case 0xd1:  // signed int 16
                return getShort();
            case 0xd2:  // signed int 32
                return getInt();
            case 0xd3:  // signed int 64
                return getLong();
            case 0xcc:  // unsigned int 8
                // The masks widen the unsigned forms, so 0xcc 0xc8 gives 200 rather than -56.
                return getByte() & 0xff;
            case 0xcd:  // unsigned int 16
                return getShort() & 0xffff;
            case 0xce:  // unsigned int 32
                return getInt() & 0xffffffffL;
            case 0xcf:  // unsigned int 64
                return getLong();
            default:
                throw new IOException("Invalid byte: "+b);
        }
    }


    /**
     * Returns -1 at end of input instead of throwing.
     */
    private byte readByte() throws IOException {
        int r = in.read();
        return r < 0 ? -1 : (byte)r;
    }


    private byte[] readRaw(int head) throws IOException {
        int length;
        if ((head & 0xe0) == 0xa0) {
            length = head & 0x1f;
        } else {
            switch (head & 0xff) { // unsigned 8
                case 0xda: // raw 16
                    length = readShortCount();
                    break;
                case 0xdb: // raw 32
                    length = getInt();
                    break;
                default:
                    throw new IOException("Invalid Array count: " + head);
            }
        }
        if (length == 0)
            return new byte[0];
        // The declared length must fit in what is left of the input: a 0xb0 header followed by
        // fewer than 16 bytes throws.
        if (length < 0 || length > in.available())
            throw new IOException("Invalid raw length: " + length);
        byte[] bytes = new byte[length];
        in.read(bytes, 0, length);
        return bytes;
    }


    private int readShortCount() throws IOException {
        // The 16-bit length is read as unsigned, so 0xffff, read as -1, becomes 65535.
        int num = getShort();
        if (num < 0) {
            num += 0x10000;
        }
        return num;
    }
}
