// Stand-in for the mPaaS scan SDK, which Maven Central doesn't serve: the camera and engine parameters.
package com.alipay.mobile.bqcscanservice;

public class BQCCameraParam {

    public enum MaEngineType {
        DEFAULT, ALL, BAR, QRCODE
    }
}
