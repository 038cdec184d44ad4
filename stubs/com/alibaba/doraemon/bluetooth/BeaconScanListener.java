// Stand-in for the Doraemon SDK's Bluetooth API, which Maven Central doesn't serve:
// told the beacons in range that are not the app's own.
package com.alibaba.doraemon.bluetooth;

import org.altbeacon.beacon.Beacon;

import java.util.List;

public interface BeaconScanListener extends BeaconMonitorListener {
    void onBeaconRangeChange(List<Beacon> beacons);
}
