// Stand-in for the mPaaS scan SDK, which Maven Central doesn't serve: drives the camera for the scan service. There is no camera engine here, so opening the
// camera reports an error to the page's callback.
package com.alipay.mobile.bqcscanservice;

import android.content.Context;

import java.util.Map;

public class CameraHandler {

    public static boolean mConsiderContext;

    private BQCScanCallback mCallback;
    private boolean mOpened;

    public void init(Context context, BQCScanCallback callback, int cameraId) {
        mCallback = callback;
    }

    public void onSurfaceViewAvailable() {
        if (mCallback != null) {
            mCallback.onSurfaceAvaliable();
        }
    }

    public void configAndOpenCamera(Map<String, Object> params) {
        if (mCallback == null) {
            return;
        }
        mCallback.onPreOpenCamera();
        mOpened = false;
        mCallback.onError(new BQCScanError("Scan engine not available"));
    }

    public void closeCamera() {
        mOpened = false;
    }

    public void release(long postcode) {
        closeCamera();
        mCallback = null;
    }

    public void release(Context context, long postcode) {
        release(postcode);
    }
}
