/*
 * Encodes and decodes a compact list of typed attributes, each written as a 2-byte header followed
 * by raw value bytes. Values live in an array indexed by the ordinal of Name, and each slot holds
 * a list so one type can carry several values. setBytes and setInt fill slots. writeTo and
 * encodedLength serialise the slots in ordinal order and agree on size. parse appends decoded
 * values into the same slots.
 */
package com.selrovel.lws.protocol;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import unnamed.ByteUtils;

public class Attributes {
    /**
     * Each constant's ordinal is its wire type and fills the header's top 4 bits, so reordering
     * the constants changes the encoding.
     */
    public static enum Name {
        RESULT,
        KEY,
        EXPIRE,
        SIGN,
        USER_AGENT,
        SESSION_ID,
        SNI,
        EXTRA,
        KEEPALIVE,
        REALIP,
        VIA,
        CHUNK,
        SEQ_CHECKSUM,
        HEARTBEAT,
    }

    /**
     * One slot per Name ordinal; a slot is null until it is set or parsed.
     */
    public final List<byte[]>[] values;

    public Attributes() {
        values = new List[Name.values().length];
    }

    public boolean has(Name name) {
        return values[name.ordinal()] != null && values[name.ordinal()].size() > 0;
    }

    public void writeTo(ByteBuffer output) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                for (byte[] attr : values[i]) {
                    AttributeHeader ah = new AttributeHeader(i, attr.length);
                    ByteBuffer buffer = ByteBuffer.allocate(2);
                    // Packs the type into the top 4 bits and the length into the low 12; for
                    // example, KEY (ordinal 1) with a 5-byte value gives 0x1005.
                    buffer.putShort((short) (ah.length | (ah.type << 12)));
                    output.put(buffer.array());
                    output.put(attr);
                }
            }
        }
    }

    public byte[] getFirstBytes(Name name) {
        byte[] bytes = null;
        List<byte[]> list = values[name.ordinal()];
        if (list != null && list.size() != 0) {
            bytes = list.get(0);
        }
        return bytes;
    }

    /**
     * Reads the first value as a big-endian unsigned number, masking each byte so sign extension
     * is dropped: bytes 0x01 0xFF give 0x01FF = 511. Returns -1 when the slot is absent or empty.
     */
    public int getFirstInt(Name name) {
        int i = -1;
        List<byte[]> list = values[name.ordinal()];
        if (list != null && list.size() != 0) {
            byte[] a = list.get(0);
            long var = 0;
            for (int j = 0; j < a.length; j += 1) {
                int offset = (a.length - 1 - j) * 8;
                var |= (a[j] << offset) & (0xFFL << offset);
            }
            i = (int) var;
        }
        return i;
    }

    public int encodedLength() {
        int len = 0;
        for (List<byte[]> attributeList : values) {
            if (attributeList != null)
                for (byte[] attribute : attributeList) {
                    len += 2 + attribute.length;
                }
        }
        return len;
    }

    // Set value to bytes array
    public void setBytes(Name name, byte[] val) {
        List<byte[]> list = new ArrayList<byte[]>();
        list.add(val);
        values[name.ordinal()] = list;
    }

    // Set value to int format,length default 2 byte
    public void setInt(Name name, int val) {
        // VIA accumulates values once its slot exists. Every other name, and the first VIA,
        // replaces the slot with a single 2-byte value.
        if (Name.VIA.equals(name) && values[name.ordinal()] != null) {
            values[name.ordinal()].add(ByteUtils.intToBytes(val, 2));
        } else {
            List<byte[]> list = new ArrayList<byte[]>();
            list.add(ByteUtils.intToBytes(val, 2));
            values[name.ordinal()] = list;
        }
    }

    /**
     *
     * @param buf encoded attributes
     * @param bufSize maximum number of attributes to read from buf
     */
    public void parse(byte[] buf, int bufSize) {
        int offset = 0;
        // Stops after bufSize attributes, when fewer than 2 bytes remain for a header, or when a
        // declared length runs past the end of buf.
        for (int i = 0; i < bufSize; i += 1) {
            if (buf.length - offset < 2) {
                break;
            }
            AttributeHeader ah = new AttributeHeader();
            byte[] header = new byte[2];
            System.arraycopy(buf, offset, header, 0, 2);
            int v = ByteUtils.readShort(header, 0, 2);
            // Header 0x2003, for instance, decodes to type 2 (EXPIRE) and length 3.
            ah.type = (short) ((v & 0xF000) >> 12);
            ah.length = v & 0x0FFF;
            if (buf.length < 2 + offset + ah.length) {
                break;
            }
            byte[] data = new byte[ah.length];
            System.arraycopy(buf, offset + 2, data, 0, ah.length);
            // Types 14 and 15 have no Name and are dropped, but offset still advances past their
            // data.
            if (ah.type >= 0 && ah.type < values.length) {
                if (values[ah.type] == null) {
                    List<byte[]> list = new ArrayList<byte[]>();
                    list.add(data);
                    values[ah.type] = list;
                } else {
                    values[ah.type].add(data);
                }
            }
            offset += 2 + ah.length;

            //ignore suffix bytes
            if (buf.length - offset < 2) {
                break;
            }
        }
    }

    public static class IntLongPair {
        public int intValue;
        public long longValue;
    }

    public static class AttributeHeader {
        public int type;
        public int length;

        public AttributeHeader(int type, int length) {
            this.type = type;
            this.length = length;
        }

        public AttributeHeader() {
        }
    }
}
