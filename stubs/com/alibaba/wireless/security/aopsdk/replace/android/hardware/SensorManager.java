// Stand-in for the security SDK's guarded SensorManager calls, which Maven Central doesn't serve:
// each calls through to Android.
package com.alibaba.wireless.security.aopsdk.replace.android.hardware;

import android.hardware.Sensor;

public class SensorManager {
    public static Sensor getDefaultSensor(android.hardware.SensorManager manager, int type) {
        return manager.getDefaultSensor(type);
    }
}
