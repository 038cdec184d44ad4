/*
 * Describes one protocol packet as a fixed 10-byte header plus a body. The body holds attributes
 * in a SparseArray keyed by type and an optional trailing data block. On the sending side, addAttr
 * and setData fill the body and NfcDataPack.encode copies the body's length and count into the
 * header before dump. On the receiving side, PackHeader.load reads the header and PackBody.load
 * reads the header's attribute count of attributes. Whatever is left of the declared body length
 * becomes the data block.
 */
package com.alibaba.doraemon.impl.nfcprotocol;

import android.util.SparseArray;

import java.nio.ByteBuffer;

/**
 * 输出/输入数据包
 * 
 */
public class Packet {
    /**
     * 包类型
     */
    public enum PacketType {
        /**
         * 请求
         */
        CALL((byte) 0),
        /**
         * 回应
         */
        ACK((byte) 1);

        /**
         * 包类型代码
         */
        public byte code;

        private PacketType(byte code) {
            this.code = code;
        }
    }

    /**
     * <pre>
     * 数据包头.
     * 2字节的魔数
     * 1字节的版本
     * 1个字节的类型
     * 4个字节的数据包长度
     * 2个字节的属性数量
     * 数据包头长度:10
     * </pre>
     */
    public static class PackHeader {
        /**
         * 魔数2字节
         */
        public short mMagicNumber;

        /**
         * 版本1字节
         */
        public byte mVersion;

        /**
         * 类型1字节
         */
        public byte mType;

        /**
         * 长度4字节
         */
        public int mLength;

        /**
         * 属性数量 2字节
         */
        public short mAttsCount;

        /**
         * 数据包头长度:10
         */
        public static final int SIZE = 10;

        /**
         *
         * @param version
         * @param type
         * @param magicNumber
         */
        public PackHeader(byte version, byte type, short magicNumber) {
            // Length and attribute count start at 0; NfcDataPack.encode sets them from the body.
            mVersion = version;
            mType = type;
            mMagicNumber = magicNumber;
        }

        /**
         *
         * @param magicNumber
         * @param version
         * @param type
         * @param length
         * @param attrsCount
         */
        public PackHeader(short magicNumber, byte version, byte type, int length, short attrsCount) {
            this.mMagicNumber = magicNumber;
            this.mVersion = version;
            this.mType = type;
            this.mLength = length;
            this.mAttsCount = attrsCount;
        }

        /**
         *
         * @return int
         */
        public int length() {
            return SIZE;
        }

        /**
         * 加载数据包头。方法内部会自己检测空间是否够用（直接调用buffer的remaining方法来判断）。
         * <p>注意：先取buffer.remaining()判断空间是否够用的目的是为了避免在后续get操作时出现空间不够的异常。
         * 
         * @param buffer
         * @return PackHeader，数据不足SIZE时返回null。
         */
        public static PackHeader load(ByteBuffer buffer) {
            // Fields are read in wire order: magic (2), version (1), type (1), length (4, signed),
            // count (2). When fewer than 10 bytes remain, null is returned and nothing is
            // consumed.
            if (buffer == null || buffer.remaining() < SIZE) {
                return null;
            }

            PackHeader packHeader = new PackHeader((short) 0, (byte) 0, (byte) 0, 0, (short) 0);
            packHeader.mMagicNumber = buffer.getShort();
            packHeader.mVersion = buffer.get();
            packHeader.mType = buffer.get();
            packHeader.mLength = buffer.getInt();
            packHeader.mAttsCount = buffer.getShort();
            return packHeader;
        }

        /**
         *
         * @param buffer
         */
        public void dump(final ByteBuffer buffer) {
            // Writes in the same order that load reads, in the buffer's byte order.
            buffer.putShort(mMagicNumber);
            buffer.put(mVersion);
            buffer.put(mType);
            buffer.putInt(mLength);
            buffer.putShort(mAttsCount);
        }
    }

    /**
     * 数据包体
     */
    public static class PackBody {

        /**
         * 属性数量.
         */
        public short mAttsCount;

        /**
         * 数据部分
         */
        public byte[] mData;

        /**
         * 属性组
         */
        public SparseArray<Attribute> mAttributes = new SparseArray<Attribute>();

        /**
         *
         * @return int
         */
        public int attrCount() {
            // Because addAttr recomputes this from the map size, the count is the number of
            // distinct types; duplicate types in a loaded body collapse to one.
            return mAttsCount;
        }

        /**
         * 给消息添加一个属性
         * @param type
         * @param value
         */
        public void addAttr(int type, byte value) {
            // Stores a one-byte array attribute, 4 bytes once serialized.
            Attribute attr = new Attribute(type, new byte[] { value });
            addAttr(attr);
        }

        /**
         *
         * @param type
         * @param value
         */
        public void addAttr(int type, int value) {
            // Negative values are ignored silently; a kept value becomes a 2-byte attribute.
            if (value < 0) {
                return;
            }

            Attribute attr = new Attribute(type, value);
            addAttr(attr);
        }

        /**
         *
         * @param type
         * @param value
         */
        public void addAttr(int type, long value) {
            // Negative values are ignored silently; a kept value becomes a 4-byte attribute.
            if (value < 0) {
                return;
            }

            Attribute attr = new Attribute(type, value);
            addAttr(attr);
        }

        /**
         *
         * @param type
         * @param str
         */
        public void addAttr(int type, String str) {
            // A null string adds nothing.
            if (str == null) {
                return;
            }

            Attribute attr = new Attribute(type, str);
            addAttr(attr);
        }

        /**
         * 属性直接填加的字节数组
         * @param type
         * @param byteArray
         */
        public void addAttr(int type, byte[] byteArray) {
            // A null array adds nothing, but an empty one gives a 3-byte attribute with length 0.
            if (byteArray == null) {
                return ;
            }

            Attribute attr = new Attribute(type, byteArray);
            addAttr(attr);
        }

        /**
         *
         * @param attr
         */
        private void addAttr(Attribute attr) {
            // The map is keyed by type, so a second attribute with the same type replaces the
            // first. mAttsCount follows mAttributes.size().
            mAttributes.put(attr.type(), attr);
            mAttsCount = (short) mAttributes.size();
        }

        /**
         * 获取无符号数类型属性的值。
         * <p>注意：该方法必须针对无符号数类型属性而调用。
         *
         * @param type 属性类型。
         * @return long value，属性不存在时返回-1。
         */
        public long getUnsignedNumberAttr(int type) {
            // -1 is returned both for a missing type and for a value that cannot be read as a
            // number.
            Attribute attr = mAttributes.get(type);
            if (attr == null) {
                return -1;
            }

            return attr.toUnsignedNumber();
        }

        /**
         * 获取字符串属性的值。
         * <p>注意：该方法必须针对字符串类型属性而调用。
         *
         * @return String value.
         */
        public String getStringAttr(int type) {
            // Returns null for a missing type; otherwise the bytes are decoded with the default
            // charset.
            Attribute attr = mAttributes.get(type);
            if (attr == null) {
                return null;
            }

            return attr.toStr();
        }

        /**
         * 获取指定属性的字节数组。
         *
         * @param type 属性类型。
         * @return byte array.
         */
        public byte[] getByteArrayAttr(int type) {
            Attribute attr = mAttributes.get(type);
            if (attr == null) {
                return null;
            }

            return attr.toByteArray();
        }

        /**
         * @return 整个消息体（属性+data）的序列化长度。
         */
        public int length() {
            // 属性长度+数据长度
            int length = attrLength();
            // Example: a 2-byte number attribute (5) plus a string "ab" (5) plus 3 data bytes
            // gives 13, the value encode writes as mLength.
            if (mData != null) {
                length += mData.length;
            }
            return length;
        }

        /**
         * 属性实际长度（头的总长度+value实际长度）
         *
         * @return int
         */
        public int attrLength() {
            int length = 0;
            // SparseArray keeps keys sorted, so attributes are visited in ascending type order,
            // not insertion order.
            for (int i=0; i<mAttributes.size(); i++) {
                length += mAttributes.valueAt(i).length();
            }
            return length;
        }

        /**
         * 将packetbody（属性和数据）以二进制形式写到buffer中。
         * 
         * @param buffer ByteBuffer.
         */
        public void dump(final ByteBuffer buffer) {
            // Attributes go out in ascending type order, followed by the data block. The body
            // writes no count or length of its own, because those live in the header.
            for (int i=0; i<mAttributes.size(); i++) {
                mAttributes.valueAt(i).dump(buffer);
            }
            if (mData != null) {
                buffer.put(mData);
            }
        }

        /**
         * 从buffer的position处开始读取dataLength个字节，且buffer的position会移到
         * 读取的最后一个字节的后一个字节。
         * 如果buffer的remaining小于dataLength，则什么也读不出来，直接返回<tt>null</tt>。
         * 
         * @param buffer
         * @param attrCount
         * @param dataLength
         * @return 如果加载成功返回PackBody，反之返回<tt>null</tt>
         */
        public static PackBody load(final ByteBuffer buffer, final int attrCount, final int dataLength) {
            // The whole declared body must be present before any byte is read.
            if (buffer.remaining() < dataLength) {
                return null;
            }

            // Marks where the body ends, so bytes left after the attributes can be taken as data.
            final int data_end_position = buffer.position() + dataLength; // 包体结束的位置

            PackBody body = new PackBody();
            for (int i=0; i<attrCount; i++) {
                // A failed attribute aborts with null after part of the buffer was consumed;
                // NfcDataPack.decode reads through a view, so its caller's position is unaffected.
                Attribute attr = Attribute.load(buffer);
                if (attr == null) {
                    return null;
                }
                body.addAttr(attr);
            }

            // 如果buffer中还有数据，则判断为Data
            if (data_end_position > buffer.position()) {
                body.setData(new byte[data_end_position - buffer.position()]);
                buffer.get(body.data());
            }

            return body;
        }

        /**
         * data内容
         *
         * @return byte array
         */
        public byte[] data() {
            return mData;
        }

        /**
         * 设置Data数据块。
         *
         * @param data.
         */
        public void setData(byte[] data) {
            // Stores the array reference; length() and dump use its current contents.
            mData = data;
        }
    }

    public PackHeader mPackHeader;

    public PackBody mPackBody;

    /**
     *
     * @param protocolVersion
     * @param packetType
     */
    public Packet(byte protocolVersion, PacketType packetType, short magicNumber) {
        // Starts with an empty body; length and count in the header stay 0 until encode.
        mPackHeader = new PackHeader(protocolVersion, (byte) packetType.code, magicNumber);
        mPackBody = new PackBody();
    }

    /**
     *
     * @param packetHeader
     * @param packetBody
     */
    public Packet(PackHeader packetHeader, PackBody packetBody) {
        mPackHeader = packetHeader;
        mPackBody = packetBody;
    }

    /**
     *
     * @return int
     */
    public int length() {
        // A packet with both parts gives 10 plus the body length, e.g. 10 + 13 = 23.
        int length = 0;
        if (mPackHeader != null) {
            length += PackHeader.SIZE;
        }
        if (mPackBody != null) {
            length += mPackBody.length();
        }
        return length;
    }
}
