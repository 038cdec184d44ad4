// Stand-in for the camera device layer's capture manager (camera2 API): it sends no capture to
// the device. A picture request takes no picture, and auto focus answers "not focused".
package com.taobao.taopai.camera.v2;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.os.Handler;

import com.taobao.taopai.tracking.Tracker;

import unnamed.CameraApi;

/**
 * The preview and still request builders, session, background handler and tracker passed in are
 * ignored; enableShutterSound only stores its flag, and captureCallback reacts to no result.
 */
public class CameraCaptureManager2 {
    private final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
    };
    private final Handler handler;
    private boolean shutterSound;

    public CameraCaptureManager2(CaptureRequest.Builder previewRequestBuilder, StillCaptureRequestFactory stillCaptureRequestFactory,
                                 CameraCaptureSession session, Handler handler, Handler backgroundHandler, Tracker tracker) {
        this.handler = handler;
    }

    public CameraCaptureSession.CaptureCallback getCaptureCallback() {
        return captureCallback;
    }

    public void enableShutterSound(boolean enable) {
        this.shutterSound = enable;
    }

    public void autoFocus(CameraApi camera, CameraApi.AutoFocusCallback callback, AutoFocusCompletion completion) {
        handler.post(() -> callback.onAutoFocus(false, camera));
    }

    public void takePicture() {
    }

    public void release() {
    }

    public interface StillCaptureRequestFactory {
        CaptureRequest.Builder create() throws CameraAccessException;
    }

    public interface AutoFocusCompletion {
        void onComplete(CameraCaptureSession session, CaptureRequest request, CaptureResult result, CameraApi.AutoFocusCallback callback);
    }
}
