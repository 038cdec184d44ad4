/*
 * Converts packets to and from their wire form: a 10-byte header followed by the body. decode
 * reads through a separate view of the caller's buffer, so a partial packet leaves the caller's
 * position untouched. It checks the magic number, builds a Call or Ack from the header's type,
 * then moves the caller's position past the whole packet. encode fills the header's length and
 * attribute count from the body before writing both into a pooled buffer.
 */
package com.alibaba.doraemon.impl.nfcprotocol;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.CommonUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 对数据包进行编、解码。
 * 
 */
public class NfcDataPack {
    public static final short PACKET_MAGIC_NUMBER       = 0x800;

    public static final short PACKET_BUSY_EXCEPTION_NUMBER = 0x803;
    public static final short PACKET_TIMEOUT_EXCEPTION_NUMBER = 0x801;
    public static final short PACKET_DECODE_EXCEPTION_NUMBER = 0x802;
    public static final short PACKET_STREAM_NUMBER = 0x804;

    public static final byte PACKET_VERSION             = 1;

    /**
     * 从buffer中解码为数据包，该方法从buffer的position处开始读取，
     * 读取完成后，buffer的position向前移动。
     * <br>如果buffer中的数据不够，将不会读取数据，且buffer的position保持不变。
     * 
     * @param buffer
     * @return Packet
     * @throws NotMagicNumberException
     */
    public Packet decode(final ByteBuffer buffer) throws NotMagicNumberException {
        if (Doraemon.getDebugMode()) {
            CommonUtils.getAppendString("read position:", buffer.position());
        }
        // The view shares the caller's backing array, so decode needs an array-backed buffer;
        // reads on the view move only the view's position.
        ByteBuffer copy = ByteBuffer.wrap(buffer.array(), buffer.position(), buffer.remaining());

        Packet.PackHeader packHeader = Packet.PackHeader.load(copy);
        if (packHeader == null) {
            return null;
        }

        // mLength is read as a signed int, so a length with its top bit set comes out negative and
        // is rejected together with a wrong magic number.
        if (packHeader.mMagicNumber != PACKET_MAGIC_NUMBER || packHeader.mLength < 0) {// 数据校验
            throw new NotMagicNumberException();
        }

        if (Doraemon.getDebugMode()) {
            CommonUtils.getAppendString("read length:", packHeader.mLength);
        }
        // Incomplete packet: null is returned with the caller's position unchanged, so decode can
        // be called again once more bytes arrive.
        if (packHeader.mLength > copy.remaining()) {
            Doraemon.getDebugMode();
            return null;
        }

        Packet packet = null;
        // For any other type code packet stays null, yet the caller's position is still advanced
        // past the packet below.
        if (packHeader.mType == Packet.PacketType.CALL.code) {
            Packet.PackBody body = Packet.PackBody.load(copy, packHeader.mAttsCount, packHeader.mLength);
            packet = new Call(packHeader, body);
        } else if (packHeader.mType == Packet.PacketType.ACK.code) {
            Packet.PackBody body = Packet.PackBody.load(copy, packHeader.mAttsCount, packHeader.mLength);
            packet = new Ack(packHeader, body);
        }

        // After this the caller's buffer moves by 10 + mLength, e.g. 25 bytes for a 15-byte body.
        if (Doraemon.getDebugMode()) {
            CommonUtils.getAppendString("package type:", packHeader.mType, "; length:", packHeader.mLength);
        }

        ((Buffer) buffer).position(buffer.position() + packHeader.length() + packHeader.mLength);
        return packet;
    }

    /**
     * 将数据包编码为二进制形式
     * 
     * @param packet
     * @return ByteBuffer
     */
    public ByteBuffer encode(final Packet packet) {
        if (packet == null) {
            return null;
        }

        // Whatever length and count the caller put in the header are replaced with the body's
        // current values.
        packet.mPackHeader.mLength = packet.mPackBody.length();
        packet.mPackHeader.mAttsCount = packet.mPackBody.mAttsCount;

        ByteBuffer buffer = null;
        // Stream packets get room only for the 10-byte header, whose length field carries the body
        // length reported by the provider.
        if (packet.mPackHeader.mMagicNumber == PACKET_STREAM_NUMBER) {
            buffer = MemoryPool.obtainByteBuffer(packet.mPackHeader.length());
        } else {
            buffer = MemoryPool.obtainByteBuffer(packet.mPackHeader.mLength + packet.mPackHeader.length());
        }

        packet.mPackHeader.dump(buffer);
        // A body with one 2-byte-number attribute gives mLength 5 and a 15-byte buffer; the flip
        // that follows sets limit to the bytes written and position to 0.
        if (packet.mPackHeader.mLength > 0) {
            packet.mPackBody.dump(buffer);
        }
        ((Buffer) buffer).flip();

        return buffer;
    }
}
