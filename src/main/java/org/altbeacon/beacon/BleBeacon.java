package org.altbeacon.beacon;

/**
 * A beacon of the app's own BLE advertisement (type code 1, eight identifiers): the parser copies
 * the parsed beacon and fills these fields from the identifiers in order.
 */
public class BleBeacon extends Beacon {
    public int mDeviceType;
    public int mDeviceId;
    public int mDeviceServiceId;
    public int major;
    public int minor;
    public byte mState;
    public byte mDevAttr;
    public byte[] mRetainData;

    public BleBeacon(Beacon beacon) {
        super(beacon);
    }
}
