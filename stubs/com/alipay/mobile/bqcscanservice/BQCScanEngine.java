// Stand-in for the mPaaS scan SDK, which Maven Central doesn't serve: a recognition engine that the scan service runs frames through.
package com.alipay.mobile.bqcscanservice;

public abstract class BQCScanEngine {

    public interface EngineCallback {
    }
}
