// Stand-in for the mPaaS scan SDK, which Maven Central doesn't serve: what the scan service tells its page about the camera.
package com.alipay.mobile.bqcscanservice;

public interface BQCScanCallback {
    String getBizToken();

    void onFrameRecognized(byte[] data, int callBackSource);

    void onCameraOpened();

    void onError(BQCScanError errorCode);

    void onOuterEnvDetected(boolean detected);

    void onStartingPreview();

    void onSurfaceAvaliable();

    void onOperateCameraException(BQCScanError.OperateCameraException exception);

    void onPreOpenCamera();

    default void onCameraClose() {
    }

    default void onSurfaceUpdated() {
    }

    default void onCameraAutoFocus(boolean success) {
    }

    default void onCameraManualFocusResult(boolean success) {
    }

    default void onCameraParametersSetFailed() {
    }

    default void onParametersConfirmed() {
    }

    default void onSetEnable() {
    }

    default void onEngineLoadSuccess() {
    }

    default void onCameraErrorResult(int errResult) {
    }

    default void onParametersSetted(long cCode) {
    }

    default void onCameraReady() {
    }

    default void onFirstFrameRecognized() {
    }

    default void onCameraFrameRecognized(boolean frameSet, long timeCost) {
    }

    default void onPreviewFrameShow() {
    }
}
