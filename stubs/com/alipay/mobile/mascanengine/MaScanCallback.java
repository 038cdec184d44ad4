// Stand-in for the mPaaS scan SDK, which Maven Central doesn't serve: what its code engine tells the page.
package com.alipay.mobile.mascanengine;

import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanResult;

public interface MaScanCallback extends BQCScanEngine.EngineCallback {

    void onResultMa(MultiMaScanResult multiMaScanResult);

    String getCurrentActivity();

    int getCodeStatus(String code);

    String getSourceId();

    boolean onMaCodeInterceptor(BQCScanResult result);

    void onScanResultType(int retType, MultiMaScanResult scanResult);

    ScanRecognizeState onScanRecognizeState();

    class ScanRecognizeState {
    }
}
