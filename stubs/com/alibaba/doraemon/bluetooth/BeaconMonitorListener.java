// Stand-in for the Doraemon SDK's Bluetooth API, which Maven Central doesn't serve:
// told when the device enters or leaves a beacon region.
package com.alibaba.doraemon.bluetooth;

import org.altbeacon.beacon.Region;

public interface BeaconMonitorListener {
    void didEnterRegion(Region region);

    void didExitRegion(Region region);
}
