/*
 * Immutable holder of three characteristic UUID strings (read, write and custom), fixed at
 * construction and returned unchanged by the getters.
 */
package com.alibaba.doraemon.impl.bluetooth;

/**
 * The UUIDs of the GATT characteristics the app's BLE server offers.
 */
public class BleCharacteristic {
    private final String readCharacteristicUUID;
    private final String writeCharacteristicUUID;
    /**
     * The getters return whatever was passed, null included; nothing checks that the strings parse
     * as UUIDs.
     */
    private final String customCharacteristicUUID;

    public BleCharacteristic(String readCharacteristicUUID, String writeCharacteristicUUID, String customCharacteristicUUID) {
        this.readCharacteristicUUID = readCharacteristicUUID;
        this.writeCharacteristicUUID = writeCharacteristicUUID;
        this.customCharacteristicUUID = customCharacteristicUUID;
    }

    public String getReadCharacteristicUUID() {
        return readCharacteristicUUID;
    }

    public String getWriteCharacteristicUUID() {
        return writeCharacteristicUUID;
    }

    public String getCustomCharacteristicUUID() {
        return customCharacteristicUUID;
    }
}
