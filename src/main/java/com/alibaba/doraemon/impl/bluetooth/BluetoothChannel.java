/*
 * A channel is driven by findAndConnectDevice, carries packets out through write and in through
 * Listener.onRead, and reports connection outcomes to listeners with a type string and uuid; stop
 * ends it.
 */
package com.alibaba.doraemon.impl.bluetooth;

import com.alibaba.doraemon.impl.nfcprotocol.Packet;

import java.util.UUID;

/**
 * A connection to another device that carries packets.
 */
public interface BluetoothChannel {
    void addEventListener(Listener listener);

    void removeEventListener(Listener listener);

    void findAndConnectDevice();

    UUID getUUID();

    void stop();

    void write(Packet packet);

    interface Listener {
        void onDeviceConnected(BluetoothChannel channel, String type, String uuid);

        void onDeviceDisconnected(BluetoothChannel channel, String type, String uuid);

        void onDeviceConnectionFailed(BluetoothChannel channel, String type, String uuid, String reason);

        void onRead(BluetoothChannel channel, Packet packet);
    }
}
