// Stand-in for the mPaaS scan SDK, which Maven Central doesn't serve: the scan service. It keeps what the page sets; with no camera engine it has no camera,
// no camera parameters and no preview.
package com.alipay.mobile.bqcscanservice.impl;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;

import com.alipay.mobile.bqcscanservice.BQCCameraParam;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.CameraHandler;
import com.alipay.mobile.bqcscanservice.MPaasScanService;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores each value the page sets and touches no camera: getCamera and getCameraParam always
 * return null, and setTorch only sets the flag that isTorchOn reads back, whereas the mPaaS
 * service runs a real camera for these calls. serviceOut clears registered engines, torch, scan
 * flag and display.
 */
public class MPaasScanServiceImpl extends MPaasScanService {

    private final CameraHandler mCameraHandler = new CameraHandler();
    private final Map<String, String> mServiceParams = new HashMap<>();
    private final Map<String, BQCScanEngine.EngineCallback> mEngines = new HashMap<>();
    private String mScanType;
    private BQCCameraParam.MaEngineType mEngineType;
    private View mDisplay;
    private Rect mScanRegion;
    private Rect mFocusArea;
    private boolean mTorchOn;
    private boolean mScanEnable;
    private int mZoom;
    private float mZoomRatio = 1f;

    @Override
    public void serviceInit(Map<String, Object> params) {
    }

    @Override
    public void serviceOut(Map<String, Object> params) {
        mEngines.clear();
        mScanEnable = false;
        mTorchOn = false;
        mDisplay = null;
    }

    @Override
    public void setServiceParameters(Map<String, String> params) {
        if (params != null) {
            mServiceParams.putAll(params);
        }
    }

    @Override
    public CameraHandler getCameraHandler() {
        return mCameraHandler;
    }

    @Override
    public boolean isTorchOn() {
        return mTorchOn;
    }

    @Override
    public void setTorch(boolean on) {
        mTorchOn = on;
    }

    @Override
    public void setDisplay(View view) {
        mDisplay = view;
    }

    @Override
    public void setScanEnable(boolean enable) {
        mScanEnable = enable;
    }

    @Override
    public Object getCameraParam(String key) {
        return null;
    }

    @Override
    public Camera getCamera() {
        return null;
    }

    @Override
    public void setScanRegion(Rect rect) {
        mScanRegion = rect;
    }

    @Override
    public void setFocusArea(Rect rect) {
        mFocusArea = rect;
    }

    @Override
    public void setZoom(int zoom) {
        mZoom = zoom;
    }

    @Override
    public void setActualZoomRatio(float zoomRatio, boolean smooth, boolean showZoomFrame) {
        mZoomRatio = zoomRatio;
    }

    @Override
    public boolean regScanEngine(String type, BQCScanEngine.EngineCallback callback) {
        mEngines.put(type, callback);
        return true;
    }

    @Override
    public void setScanType(String type, BQCCameraParam.MaEngineType engineType) {
        mScanType = type;
        mEngineType = engineType;
    }
}
