// Stand-in for the Doraemon SDK's Bluetooth API, which Maven Central doesn't serve:
// told the app's own beacons in range.
package com.alibaba.doraemon.bluetooth;

import org.altbeacon.beacon.BleBeacon;

import java.util.List;

public interface BleBeaconScanListener extends BeaconMonitorListener {
    void onBeaconRangeChange(List<BleBeacon> beacons);
}
