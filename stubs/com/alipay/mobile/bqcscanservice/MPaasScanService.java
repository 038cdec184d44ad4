// Stand-in for the mPaaS scan SDK, which Maven Central doesn't serve: the scan service a page drives.
package com.alipay.mobile.bqcscanservice;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;

import java.util.Map;

public abstract class MPaasScanService {

    public abstract void serviceInit(Map<String, Object> params);

    public abstract void serviceOut(Map<String, Object> params);

    public abstract void setServiceParameters(Map<String, String> params);

    public abstract CameraHandler getCameraHandler();

    public abstract boolean isTorchOn();

    public abstract void setTorch(boolean on);

    public abstract void setDisplay(View view);

    public abstract void setScanEnable(boolean enable);

    public abstract Object getCameraParam(String key);

    public abstract Camera getCamera();

    public abstract void setScanRegion(Rect rect);

    public abstract void setFocusArea(Rect rect);

    public abstract void setZoom(int zoom);

    public abstract void setActualZoomRatio(float zoomRatio, boolean smooth, boolean showZoomFrame);

    public abstract boolean regScanEngine(String type, BQCScanEngine.EngineCallback callback);

    public abstract void setScanType(String type, BQCCameraParam.MaEngineType engineType);
}
