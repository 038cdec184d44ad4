// Stands in for the device evaluator SDK, not served: no device is evaluated here, so the level is unknown (-1).
package com.ali.alihadeviceevaluator;

public class AliHardware {
    public static int getDeviceLevel() {
        return -1;
    }
}
