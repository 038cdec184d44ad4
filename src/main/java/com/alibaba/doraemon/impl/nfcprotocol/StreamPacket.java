/*
 * Defines a packet whose body size comes from a BluetoothDataProvider, not from attributes or a
 * data block. The header uses version 1, the CALL type and the stream magic number. encode
 * therefore sizes its buffer for the header alone while the length field reports the provider's
 * remaining bytes. setProvider stores the provider on both the packet and its body.
 */
package com.alibaba.doraemon.impl.nfcprotocol;

import com.alibaba.doraemon.bluetooth.BluetoothDataProvider;

/**
 * <p>数据由provider以流的方式提供的数据包
 * 
 */
public class StreamPacket extends Packet {

    /**
     * StreamPackBody保存provider对象，包体长度由provider剩余的数据决定
     * 
     */
    public static class StreamPackBody extends PackBody {
        private BluetoothDataProvider mProvider;

        @Override
        public int length() {
            // The body length is whatever the provider still has, 0 when none is set; encode
            // copies this into the header's length field.
            return null == mProvider ? 0 : mProvider.remaining();
        }

        public void setProvider(BluetoothDataProvider provider) {
            mProvider = provider;
        }
    }

    private BluetoothDataProvider mProvider;

    public StreamPacket() {
        super(new PackHeader((byte)1, PacketType.CALL.code, NfcDataPack.PACKET_STREAM_NUMBER), new StreamPackBody());
    }

    /**
     * 取得provider:通过{@link #setProvider(BluetoothDataProvider)}设置后获取
     */
    public BluetoothDataProvider getProvider() {
        return mProvider;
    }

    /**
     * 设置provider的同时,把provider设置到packbody对象
     * 
     * @param provider
     */
    public void setProvider(BluetoothDataProvider provider) {
        mProvider = provider;
        // Keeps the body in step, so its length() follows this provider.
        if (null != mPackBody && mPackBody instanceof StreamPackBody) {
            ((StreamPackBody) mPackBody).setProvider(provider);
        }
    }

}
