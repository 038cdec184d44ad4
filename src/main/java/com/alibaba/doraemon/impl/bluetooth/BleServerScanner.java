/*
 * Starts and stops low-energy scans on the default Bluetooth adapter, filtered by one service
 * UUID; if no adapter was obtained, both calls do nothing.
 */
package com.alibaba.doraemon.impl.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;

import java.util.UUID;

@TargetApi(18)
public class BleServerScanner {

    private static final String TAG = "BleServerScanner";

    private BluetoothAdapter mAdapter;

    public BleServerScanner() {
        try {
            mAdapter = BluetoothAdapter.getDefaultAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * stopFind must receive this same callback instance to end the scan.
     */
    public void startFind(BluetoothAdapter.LeScanCallback callback, String uuid) {
        if (mAdapter != null) {
            mAdapter.startLeScan(new UUID[] {
                UUID.fromString(uuid)}, callback);
        }
    }

    public void stopFind(BluetoothAdapter.LeScanCallback callback) {
        if (mAdapter != null) {
            mAdapter.stopLeScan(callback);
        }
    }
}
