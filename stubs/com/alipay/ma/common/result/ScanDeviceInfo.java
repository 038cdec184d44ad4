// Stand-in for the mPaaS scan SDK, which Maven Central doesn't serve: what the engine knows of the device's camera.
package com.alipay.ma.common.result;

public class ScanDeviceInfo {
}
