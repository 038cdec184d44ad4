// Stand-in for the mPaaS scan SDK, which Maven Central doesn't serve: what its code engine tells of each frame it decodes.
package com.alipay.mobile.mascanengine;

import com.alipay.ma.common.result.ScanDeviceInfo;

import java.util.Map;

public interface IOnMaSDKDecodeInfo {

    void onGetMaPosition(int x, int y, int decodeCode);

    void onGetOverExposurePosition(int x, int y, int decodeCode);

    void onGetAvgGray(int brightness, int brightnessMax);

    void onGetRecognizeStage(int stage);

    void updateDeviceInfo(ScanDeviceInfo deviceInfo);

    void onGetMaProportionAndSource(float proportion, int sourceWidth, boolean isSegSuc);

    void onGetDiagnosedScanScene(Map<String, String> map);

    void onGetWhetherFrameBlur(float blurScore, float errorScore, boolean isBlur);

    void onGetWhetherFrameBlurSVM(boolean isBlur, long predictTime, long loadModeTime);

    void onLostMaPosition();

    boolean isFocusAreaChange();
}
