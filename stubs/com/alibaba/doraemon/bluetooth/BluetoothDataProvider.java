// Stand-in for the Doraemon SDK's Bluetooth data provider, which Maven Central doesn't serve: the
// source a streamed packet reads its body from.
package com.alibaba.doraemon.bluetooth;

public interface BluetoothDataProvider {
    /** How many bytes are still to be read. */
    int remaining();
}
