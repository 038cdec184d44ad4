/*
 * Models one type-length-value entry of a packet body: a 3-byte header (1-byte type, 2-byte value
 * length) followed by the value bytes. Attributes are built from a byte array, a string, an int or
 * a long and written with dump. They are read back with load, which on success stores the raw
 * bytes as a plain AttrValue whatever the type. Numeric meaning is applied lazily:
 * toUnsignedNumber swaps the plain value for a 2- or 4-byte unsigned wrapper on first use, and the
 * wrapper caches the parsed number. The header's length field and the value's length() must agree,
 * because readers size the value from the header.
 */
package com.alibaba.doraemon.impl.nfcprotocol;

import java.nio.ByteBuffer;

/**
 * 数据包里的一个属性
 * 
 */
public class Attribute {
    /**
     * <pre>
     * 属性头.
     * 
     * 1个字节的属性类型
     * 2个字节的value字段长度
     * 属性头长度:3
     * </pre>
     */
    public static class AttrHeader {
        /**
         * 属性头长度:3
         */
        public static final int SIZE = 3;
        /**
         * 属性类型
         */
        public int mType;

        /**
         * Value字段长度
         */
        public int mLength;

        public AttrHeader() {
        }

        public AttrHeader(int type, int length) {
            mType = type;
            mLength = length;
        }

        /**
         * 将属性头以二进制形式写到buffer中
         * 
         * @param buffer ByteBuffer
         */
        public void dump(ByteBuffer buffer) {
            // 属性类型，一个字节
            buffer.put((byte) mType);

            // Value字段长度，两个字节
            buffer.putShort((short) mLength);
        }

        /**
         * 从buffer中加载属性头
         * 
         * @param buffer ByteBuffer
         * @return 如果加载成功返回AttrHeader，失败返回<tt>null</tt>
         */
        public static AttrHeader load(ByteBuffer buffer) {
            // No check is made that 3 bytes remain, so a short buffer makes get throw
            // BufferUnderflowException; Attribute.load checks remaining before calling this.
            if (buffer == null) {
                return null;
            }

            AttrHeader attHeader = new AttrHeader();

            // 属性类型，一个字节，转换为无符号byte
            attHeader.mType = (buffer.get() & 0xFF);

            // Value字段长度，两个字节，转换为无符号short
            attHeader.mLength = (buffer.getShort() & 0x0FFFF);

            return attHeader;
        }
    }

    /**
     * 封装属性内容的类，可以放无符号数（无符号short，无符号int）、
     * 字符串，或一个字节流。
     * <p>注意：因为Java中没有无符号类型，所以无符号数以long来表示。
     * 
     */
    public static class AttrValue {
        /**
         * 字符串或字节流
         */
        public byte[] mValue;

        /**
         * 原始属性值
         */
        public AttrValue mRawAttrValue;

        /**
         * Keeps a reference to the given array rather than a copy, so later changes to the array
         * show up in dump and value().
         */
        public AttrValue(byte[] value) {
            mValue = value;
        }

        /**
         * Used by the numeric subclasses, which leave mValue null and hold their data either as a
         * cached number or in mRawAttrValue.
         */
        public AttrValue() {
        }

        /**
         * 将无符号数或字符串写到buffer中
         * 
         * @param buffer ByteBuffer
         */
        public void dump(ByteBuffer buffer) {
            // A null value writes nothing, which matches length() returning 0.
            if (mValue != null) {
                buffer.put(mValue);
            }
        }

        /**
         * 属性的数据长度
         * 
         * @return int
         */
        public int length() {
            return mValue != null ? mValue.length : 0;
        }

        /**
         * 字符串或字节流的数据
         * 
         * @return byte array
         */
        public byte[] value() {
            return mValue != null ? mValue : null;
        }
    }

    /**
     * 4字节unsigned int。
     * 
     */
    public static class UnsignedIntValue extends AttrValue {
        /**
         * 缓存的无符号值，-2表示尚未设置
         */
        private long mLongValue = -2;

        public UnsignedIntValue(long value) {
            mLongValue = value;
        }

        /**
         * Wraps a loaded raw value; the number is parsed on the first intValue call, not here.
         */
        public UnsignedIntValue(AttrValue attValue) {
            mRawAttrValue = attValue;
        }

        /**
         * 将无符号数写到buffer中
         * 
         * @param buffer ByteBuffer
         */
        @Override
        public void dump(ByteBuffer buffer) {
            // -2 marks "no number yet". A number supplied directly is written with putInt, which
            // keeps its low 32 bits. Otherwise the first 4 raw bytes are copied unchanged.
            if (mLongValue != -2) {
                buffer.putInt((int) mLongValue);
            } else if (mRawAttrValue != null) {
                byte[] rawValue = mRawAttrValue.mValue;
                if (rawValue != null && rawValue.length >= 4) {
                    buffer.put(rawValue, 0, 4);
                }
            }
        }

        /**
         * 返回属性数据长度：4
         * 
         * @return int
         */
        @Override
        public int length() {
            // Fixed at 4 whatever the source, so the header built for a long attribute always says
            // 4.
            return 4;
        }

        /**
         * 属性的数据，long类型（以无符号数返回）
         * 
         * @return long
         */
        public long intValue() {
            if (mLongValue != -2) {
                return mLongValue;
            } else if (mRawAttrValue != null) {
                byte[] rawValue = mRawAttrValue.mValue;
                if (rawValue == null || rawValue.length < 4) {
                    return -1;
                }
                // Reads the first 4 raw bytes big-endian (a wrapped ByteBuffer's default order)
                // and masks to unsigned, e.g. FF FF FF FE gives 4294967294. The value is cached,
                // so later intValue and dump calls use mLongValue.
                mLongValue = (((long) ByteBuffer.wrap(rawValue).getInt()) & 0xFFFFFFFFL);
                return mLongValue;
            } else {
                return -1;
            }
        }

        /**
         * 属性的数据，字节数组
         * 
         * @return byte array
         */
        @Override
        public byte[] value() {
            // Raw bytes take priority, so a loaded value returns exactly what was read; a built
            // value is re-encoded big-endian into 4 bytes.
            if (mRawAttrValue != null) {
                return mRawAttrValue.value();
            } else if (mLongValue != -2) {
                return Utils.asBytes(mLongValue, 4);
            } else {
                return null;
            }
        }
    }

    /**
     * 2字节unsigned short。
     * 
     */
    public static class UnsignedShortValue extends AttrValue {
        /**
         * 缓存的无符号值，-2表示尚未设置
         */
        private long mLongValue = -2;

        public UnsignedShortValue(long value) {
            mLongValue = value;
        }

        public UnsignedShortValue(AttrValue attValue) {
            mRawAttrValue = attValue;
        }

        /**
         * 将无符号数写到buffer中
         * 
         * @param buffer ByteBuffer
         */
        @Override
        public void dump(ByteBuffer buffer) {
            if (mLongValue != -2) {
                // Same scheme as the 4-byte form: a supplied number keeps its low 16 bits via
                // putShort, otherwise the first 2 raw bytes are copied.
                buffer.putShort((short) mLongValue);
            } else if (mRawAttrValue != null) {
                byte[] rawValue = mRawAttrValue.mValue;
                if (rawValue != null && rawValue.length >= 2) {
                    buffer.put(rawValue, 0, 2);
                }
            }
        }

        /**
         * 返回属性数据长度：2
         * 
         * @return int
         */
        @Override
        public int length() {
            return 2;
        }

        /**
         * 属性的数据，long类型（以无符号数返回）
         * 
         * @return long
         */
        public long intValue() {
            if (mLongValue != -2) {
                return mLongValue;
            } else if (mRawAttrValue != null) {
                byte[] rawValue = mRawAttrValue.mValue;
                if (rawValue == null || rawValue.length < 2) {
                    return -1;
                }
                // Big-endian read masked to 0..65535, e.g. 01 00 gives 256 and FF FF gives 65535
                // rather than -1.
                mLongValue = (((long) ByteBuffer.wrap(rawValue).getShort()) & 0xFFFF);
                return mLongValue;
            } else {
                return -1;
            }
        }

        /**
         * 属性的数据，字节数组
         * 
         * @return byte array
         */
        @Override
        public byte[] value() {
            if (mRawAttrValue != null) {
                return mRawAttrValue.value();
            } else if (mLongValue != -2) {
                // A built value is re-encoded as 2 big-endian bytes, e.g. 258 gives {0x01, 0x02}.
                return Utils.asBytes(mLongValue, 2);
            } else {
                return null;
            }
        }
    }

    /**
     * 属性头
     */
    private AttrHeader mAttrHeader;

    /**
     * 属性值
     */
    private AttrValue mAttrValue;

    /**
     * data must be non-null; its size becomes the header length, which the 2-byte field holds in
     * the range 0..65535.
     */
    public Attribute(int type, byte[] data) {
        mAttrHeader = new AttrHeader(type, data.length);
        mAttrValue = new AttrValue(data);
    }

    public Attribute(int type, String str) {
        // getBytes uses the platform default charset, and toStr decodes with the same default.
        this(type, str.getBytes());
    }

    public Attribute(int type, int value) {
        // Java overload resolution picks this form for an int argument and the 4-byte form for a
        // long, so 5 and 5L serialize to 5 and 7 bytes.
        mAttrHeader = new AttrHeader(type, 2);
        mAttrValue = new UnsignedShortValue(value);
    }

    public Attribute(int type, long value) {
        mAttrHeader = new AttrHeader(type, 4);
        mAttrValue = new UnsignedIntValue(value);
    }

    /**
     * 将属性写到buffer
     * 
     * @param buffer ByteBuffer
     */
    public void dump(ByteBuffer buffer) {
        // Instances made by the no-arg constructor and never loaded have neither part, so nothing
        // is written.
        if (mAttrHeader != null && mAttrValue != null) {
            mAttrHeader.dump(buffer);
            mAttrValue.dump(buffer);
        }
    }

    /**
     * 返回属性类型对应的类型值
     * 
     * @return int
     */
    public int type() {
        // -1 signals an instance with no header, e.g. one from the no-arg constructor.
        return mAttrHeader == null ? -1 : mAttrHeader.mType;
    }

    /**
     * 获取属性的序列化长度
     * 
     * @return int
     */
    public int length() {
        // Header 3 plus value size: "abc" gives 6, an int attribute 5, a long attribute 7; a
        // loaded attribute counts its raw bytes.
        return mAttrValue == null ? AttrHeader.SIZE : mAttrHeader.SIZE + mAttrValue.length();
    }

    /**
     * 获取属性数据
     * 
     * @return byte array
     */
    public byte[] toByteArray() {
        return mAttrValue == null ? null : mAttrValue.value();
    }

    /**
     * <p>获取字符串属性的值。注意：该方法必须针对本属性实例是字符串类型属性而调用。
     * 
     * @return String
     */
    public String toStr() {
        if (mAttrValue == null) {
            return null;
        }

        if (mAttrValue.value() != null) {
            // Decodes with the platform default charset, matching the String constructor of this
            // class.
            return new String(mAttrValue.value());
        } else {
            return null;
        }
    }

    /**
     * <p>获取无符号数类型属性的值。注意：该方法必须针对本属性实例是无符号数类型属性而调用。
     * 
     * @return long，失败时返回-1
     */
    public long toUnsignedNumber() {
        if (mAttrValue == null) {
            return -1;
        }

        // Values built from numbers, or already converted by an earlier call, take this branch, so
        // a parsed number stays cached in its wrapper.
        if (mAttrValue instanceof UnsignedIntValue || mAttrValue instanceof UnsignedShortValue) {
            if (mAttrValue instanceof UnsignedShortValue) {
                return ((UnsignedShortValue) mAttrValue).intValue();
            }
            return ((UnsignedIntValue) mAttrValue).intValue();
        } else {
            // Loaded attributes hold a plain AttrValue. The first numeric read replaces it with a
            // wrapper: 2-byte values become unsigned shorts, others a 4-byte wrapper, so any other
            // wire value shorter than 4 bytes yields -1.
            if (mAttrValue.length() == 2) {
                mAttrValue = new UnsignedShortValue(mAttrValue);
                return ((UnsignedShortValue) mAttrValue).intValue();
            }
            mAttrValue = new UnsignedIntValue(mAttrValue);
            return ((UnsignedIntValue) mAttrValue).intValue();
        }
    }

    /**
     * 从buffer中加载属性
     * 
     * @param buffer ByteBuffer
     * @return 如果加载成功返回Attribute，失败返回<tt>null</tt>
     */
    public static Attribute load(ByteBuffer buffer) {
        // Ensures the 3 header bytes exist before AttrHeader.load, which would otherwise
        // underflow.
        if (buffer.remaining() < AttrHeader.SIZE) {
            return null;
        }

        AttrHeader attHeader = AttrHeader.load(buffer);
        if (attHeader == null) {
            return null;
        }

        // When the value is short, null is returned after the header's 3 bytes were already
        // consumed; PackBody.load gives up on the whole body in that case.
        if (buffer.remaining() < attHeader.mLength) {
            return null;
        }

        Attribute attribute = new Attribute();
        attribute.mAttrHeader = attHeader;

        byte[] rawData = new byte[attHeader.mLength];
        buffer.get(rawData);
        // Type is not known at load time, so the value stays a plain byte holder until toStr or
        // toUnsignedNumber interprets it.
        attribute.mAttrValue = new AttrValue(rawData);

        return attribute;
    }

    /**
     * Leaves header and value null; load fills both before returning the instance.
     */
    public Attribute() {
    }
}
