// Stand-in for the camera device layer (legacy camera API): a capture session that opens no
// camera. Starting it reports that it could not be configured; requests and captures go nowhere,
// auto focus answers "not focused", and preview buffers handed to it are released.
package com.taobao.taopai.camera.v1;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.taobao.taopai.media.TimedImage;
import com.taobao.taopai.tracking.Tracker;

import java.nio.ByteBuffer;

import unnamed.FaceDetectObserver;
import unnamed.PictureCaptureObserver;
import unnamed.PreviewFrameReceiver;

/**
 * The constructor ignores the surface holder, frame receiver, picture and face observers and
 * tracker, and the session never reports onConfigured or onActive, whereas a working camera
 * session delivers preview frames and pictures to them.
 */
public class CameraCaptureSession1 {
    private final CameraDevice1 device;
    private final StateCallback stateCallback;
    private final Handler callbackHandler;
    private Camera.AutoFocusCallback autoFocusCallback;

    public CameraCaptureSession1(CameraDevice1 device, SurfaceHolder surface, PreviewFrameReceiver source,
                                 PictureCaptureObserver pictureCaptureObserver, FaceDetectObserver detectObserver,
                                 StateCallback stateCallback, Handler callbackHandler, Tracker tracker) {
        this.device = device;
        this.stateCallback = stateCallback;
        this.callbackHandler = callbackHandler;
    }

    public void capture(CaptureRequest1 request) {
        device.onCapture(this, request);
    }

    public void setRepeatingRequest(CaptureRequest1 request) {
        device.onSetRepeatingRequest(this, request);
    }

    public void autoFocus(Camera.Area area, Camera.AutoFocusCallback callback) {
        this.autoFocusCallback = callback;
        device.onAutoFocus(this, area);
    }

    public void close() {
        device.onCloseSession(this);
    }

    void doStart() {
        callbackHandler.post(() -> stateCallback.onConfigureFailed(this,
                new UnsupportedOperationException("no camera device")));
    }

    void doStop() {
        callbackHandler.post(() -> stateCallback.onClosed(this));
    }

    void doCapture(CaptureRequest1 request) {
    }

    void doSetRepeatingRequest(CaptureRequest1 request) {
    }

    void doAutoFocus(Camera.Area area) {
        doAutoFocusResponse(false);
    }

    void doAutoFocusResponse(boolean succeeded) {
        final Camera.AutoFocusCallback callback = this.autoFocusCallback;
        this.autoFocusCallback = null;
        if (callback != null) {
            callbackHandler.post(() -> callback.onAutoFocus(succeeded, null));
        }
    }

    void doPreviewFrame(TimedImage<ByteBuffer> buffer) {
        buffer.release();
    }

    void doPreviewBufferRecycled() {
    }

    void doCodedPicture(byte[] data, Object arg) {
    }

    void doShutter() {
    }

    public interface StateCallback {
        void onConfigured(CameraCaptureSession1 session);

        void onActive(CameraCaptureSession1 session);

        void onClosed(CameraCaptureSession1 session);

        void onConfigureFailed(CameraCaptureSession1 session, Exception exception);
    }
}
