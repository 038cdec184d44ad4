/*
 * Serialises a MediaId into a compact MessagePack-style byte array. The array holds the type code,
 * the sequence, an optional burn flag and, when both dimensions are positive, height, width and an
 * optional raw random factor. Each integer is written in the smallest header form that holds it.
 * Bytes collect in the public ByteArrayOutputStream through the DataOutput around it, pack returns
 * a copy of everything written so far, and MediaIdUnpacker reads this layout back.
 */
package com.selrovel.protocol.media;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

public class MediaIdPacker {

    /**
     * Closing a ByteArrayOutputStream has no effect, so bytes from an earlier pack stay in it. Use
     * a fresh packer for each id.
     */
    public final ByteArrayOutputStream stream;
    public final DataOutput out;

    public MediaIdPacker() {
        stream = new ByteArrayOutputStream();
        out = new DataOutputStream(stream);
    }

    public byte[] pack(MediaId mediaId) throws IOException {
        // The array size counts type and sequence (2), plus the burn flag only when it is set,
        // plus height and width only when both are positive, giving 2, 3, 4 or 5 entries.
        int size = mediaId.isBurn() ? 3 : 2;
        if (mediaId.getHeight() > 0 && mediaId.getWidth() > 0) size += 2;
        writeArrayBegin(size);
        writeShort((short) mediaId.getType().getValue());
        writeLong(mediaId.getSequence());
        //need write Boolean
        if(mediaId.isBurn()){
            // Only true is ever written. An unset flag is shown by its absence, which the unpacker
            // detects when the next header is not 0xc3.
            writeBoolean(mediaId.isBurn());
        }
        // size is 4 or more exactly when the dimensions were counted, whether or not burn was. The
        // random factor is not counted in size, and the unpacker finds it by its raw header.
        if (size >= 4) {
            writeInt(mediaId.getHeight());
            writeInt(mediaId.getWidth());
            if (mediaId.getRandomFactor() != null)
                writeByteArray(mediaId.getRandomFactor(), 0, mediaId.getRandomFactor().length);
        }
        final byte[] bs = stream.toByteArray();
        stream.close();
        return bs;
    }

    private void writeArrayBegin(int size) throws IOException {
        // Sizes below 16 fit in one fixarray byte, so 4 becomes 0x94.
        if (size < 16) { // max 0xf
            byte b = (byte) ((0x9 << 4) | size);
            out.writeByte(b);
        } else if (size < 65536) { // max 0xffff
            byte h = (byte) 0xdc; //header
            writeByteAndShort(h, (short) size);
        } else {
            byte h = (byte) 0xdd; //header
            writeByteAndInt(h, size);
        }
    }

    private void writeBoolean(boolean istrue) throws IOException {
        if (istrue) {
            out.writeByte((byte) 0xc3);
        } else {
            out.writeByte((byte) 0xc2);
        }
    }

    private void writeByte(byte d) throws IOException {
        // Values from -32 to 127 are single fixint bytes, and lower ones need the 0xd0 prefix.
        if (d < -(1 << 5)) {
            byte h = (byte) 0xd0; // signed int 8
            writeByteAndByte(h, d);
        } else {
            out.writeByte(d);
        }
    }

    private void writeByteAndByte(byte b, byte v) throws IOException {
        out.write(b);
        out.write(v);
    }

    private void writeByteAndInt(byte b, int v) throws IOException {
        out.write(b);
        out.writeInt(v);
    }

    private void writeByteAndLong(byte b, long v) throws IOException {
        out.write(b);
        out.writeLong(v);
    }

    private void writeByteAndShort(byte b, short v) throws IOException {
        out.write(b);
        out.writeShort(v);
    }

    private void writeByteArray(byte[] components, int off, int len) throws IOException {
        // Lengths below 32 go into the header byte itself, so 16 bytes get 0xb0. Longer data gets
        // a 16- or 32-bit length after the header.
        if (len < 32) {
            byte h = (byte) (0xa0 | len);
            out.writeByte(h);
        } else if (len < 65536) {
            byte h = (byte) 0xda; // raw 16
            out.write(h);
            out.writeShort((short) len);
        } else {
            byte h = (byte) 0xdb; // raw 32
            out.write(h); // header
            out.writeInt(len);
        }
        out.write(components, off, len);
    }

    private void writeInt(int d) throws IOException {
        // Picks the shortest form: -100 becomes 0xd0 0x9c, 200 becomes 0xcc 0xc8 and 300 becomes
        // 0xcd 0x01 0x2c.
        if (d < -(1 << 5)) {
            if (d < (short) 0x8000 /*-32768*/) {
                writeByteAndInt((byte) 0xd2, d); // signed int 32
            } else if (d < -(1 << 7)) {
                writeByteAndShort((byte) 0xd1, (short) d); // signed int 16
            } else {
                writeByteAndByte((byte) 0xd0, (byte) d); // signed int 8
            }
        } else if (d < (1 << 7)) {
            writeByte((byte) d);
        } else if (d < (1 << 8)) { // 256
            writeByteAndByte((byte) 0xcc, (byte) d); // unsigned int 8
        } else if (d < (1 << 16)) { // 65536
            writeByteAndShort((byte) 0xcd, (short) d); // unsigned int 16
        } else {
            // Only non-negative values of 65536 and up reach this branch, since every negative int
            // is handled in the first branch.
            writeByteAndInt((byte) 0xce, d); // unsigned int 32
        }
    }

    /**
     * The same ladder as writeInt, extended to 64 bits: values below -2^31 use 0xd3, and values of
     * 2^32 or more use 0xcf.
     */
    private void writeLong(long d) throws IOException {
        if (d < -(1 << 5)) {
            if (d < (short) 0x8000 /*-32768*/) {
                if (d < -(1L << 31)) {
                    writeByteAndLong((byte) 0xd3, d); // signed int 64
                } else {
                    writeByteAndInt((byte) 0xd2, (int) d); // signed int 32
                }
            } else if (d < -(1 << 7)) {
                writeByteAndShort((byte) 0xd1, (short) d); // signed int 16
            } else {
                writeByteAndByte((byte) 0xd0, (byte) d); // signed int 8
            }
        } else if (d < (1 << 7)) {
            writeByte((byte) d);
        } else if (d < (1 << 16)) { // 65536
            if (d < (1 << 8)) { // 256
                writeByteAndByte((byte) 0xcc, (byte) d); // unsigned int 8
            } else {
                writeByteAndShort((byte) 0xcd, (short) d); // unsigned int 16
            }
        } else if (d < (1L << 32)) {
            writeByteAndInt((byte) 0xce, (int) d); // unsigned int 32
        } else {
            writeByteAndLong((byte) 0xcf, d); // unsigned int 64
        }
    }

    /**
     * Type codes land here. Each of 0 to 31 and -1 (FILE_UNKNOWN) fits in one byte, with -1
     * written as 0xff.
     */
    private void writeShort(short d) throws IOException {
        if (d < -(1 << 5)) {
            if (d < -(1 << 7)) {
                writeByteAndShort((byte) 0xd1, d); // signed int 16
            } else {
                writeByteAndByte((byte) 0xd0, (byte) d); // signed int 8
            }
        } else if (d < (1 << 7)) {
            writeByte((byte) d);
        } else if (d < (1 << 8)) {
            writeByteAndByte((byte) 0xcc, (byte) d); // unsigned int 8
        } else {
            writeByteAndShort((byte) 0xcd, d); // unsigned int 16
        }
    }

}
