/*
 * Wraps one opened android.hardware.Camera and runs all work on it on a single camera
 * HandlerThread. Public entry points post messages or runnables to cameraHandler, and the
 * do-prefixed methods make the real Camera calls on that thread. Preview, picture, shutter and
 * autofocus callbacks return through the same handler and go to the one current
 * CameraCaptureSession1. Preview arrays are lent to the camera as ref-counted buffers tracked in
 * queuedBuffers, so each returned frame can be matched to its owner. Closing stops the session,
 * releases the camera, quits the thread and reports onClosed on the caller's handler.
 */
package com.taobao.taopai.camera.v1;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.media.TimedImage;
import com.taobao.taopai.ref.AtomicRefCounted;
import com.taobao.taopai.ref.PassRef;
import com.taobao.taopai.tracking.Tracker;
import com.taobao.taopai.tracking.Trackers;
import com.taobao.taopai.util.ArrayUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FaceDetectObserver;
import unnamed.Logger;
import unnamed.PictureCaptureObserver;
import unnamed.PreviewFrameReceiver;

public class CameraDevice1 {
    private static final String TAG = "CameraDevice1";
    /**
     * Message codes dispatched by CallbackImpl.handleMessage on the camera thread; each maps to
     * one do-method below.
     */
    private static final int WHAT_PREVIEW_BUFFER = 1;
    private static final int WHAT_PREVIEW_BUFFER_RECYCLED = 2;
    private static final int WHAT_CLOSE = 3;
    private static final int WHAT_CLOSE_SESSION = 4;
    private static final int WHAT_AUTO_FOCUS = 5;
    private static final int WHAT_SHUTTER = 6;
    private static final int WHAT_CODED_PICTURE = 7;
    /**
     * Bit in the flags returned by doConfigureSession that tells doPostConfigureSession to start a
     * smooth zoom.
     */
    private static final int SESSION_CONFIGURE_SMOOTH_ZOOM_BIT = 0x01;
    private final Camera mCamera;
    public int id;
    private final CameraCharacteristics1 info;
    private final Tracker tracker;
    private final StateCallback stateCallback;
    private final OnCameraShutterCallback mCameraShutterCallback;
    private final CallbackImpl cameraCallback = new CallbackImpl();
    private final HandlerThread thread;
    private final Handler cameraHandler;
    private final Handler callbackHandler;
    /**
     * Buffers currently lent to the camera through addCallbackBuffer. A slot becomes null when its
     * frame comes back, and later adds reuse null slots so the list does not grow with each frame.
     */
    private final ArrayList<TimedImage<ByteBuffer>> queuedBuffers = new ArrayList<>();
    /**
     * Current session, touched only on the camera thread; preview, picture, shutter and autofocus
     * results are routed to it, or dropped when it is null.
     */
    private CameraCaptureSession1 session;
    /**
     * Last request applied by doConfigureSession. It is the baseline for isPreviewChanged and
     * isZoomChanged and the source of the preview size and the zoom target.
     */
    private CaptureRequest1 request;
    /**
     * True between startSmoothZoom and stopSmoothZoom, so a new smooth zoom first stops a running
     * one.
     */
    private boolean smoothZooming;

    public CameraDevice1(
            final int id,
            final Camera camera,
            final CameraCharacteristics1 info,
            final HandlerThread thread,
            final StateCallback stateCallback,
            final Handler callbackHandler) {
        this.id = id;
        this.mCamera = camera;
        this.stateCallback = stateCallback;
        this.callbackHandler = callbackHandler;
        this.info = info;

        this.tracker = Trackers.TRACKER;

        /* this (camera) thread */
        this.thread = thread;
        // Handler bound to the camera thread's looper; CallbackImpl handles its messages, while
        // posted runnables run directly.
        this.cameraHandler = new Handler(thread.getLooper(), this.cameraCallback);

        camera.setErrorCallback(this.cameraCallback);

        mCameraShutterCallback = new OnCameraShutterCallback();
    }

    public Camera getCamera() {
        return this.mCamera;
    }

    public CameraCharacteristics1 getCameraInfo() {
        return this.info;
    }

    /**
     * Compares preview sizes by array identity, not content: a request with a fresh {1280, 720}
     * array counts as changed even if the current one also holds 1280x720. With no request applied
     * yet, it reports a change.
     */
    public boolean isPreviewChanged(CaptureRequest1 request) {
        if (null == this.request) {
            return true;
        }
        if (this.request.previewSize == request.previewSize) {
            return false;
        }
        return true;
    }

    /**
     * Only queues the close; the release happens later on the camera thread, after any messages
     * already queued ahead of it.
     */
    public void close() {
        this.cameraHandler.sendEmptyMessage(WHAT_CLOSE);
    }

    /**
     * functions that can be called from the camera handler thread
     */
    private void doClose() {
        // Stop the session first so it no longer uses the camera once release runs below.
        this.doSetSession(null);

        try {
            this.mCamera.release();
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "error releasing Camera", e);
        }

        // quitSafely lets messages already due run and then stops the looper; later posts to
        // cameraHandler are dropped.
        this.thread.quitSafely();

        this.sendClosed();
    }

    /**
     * Delivered on callbackHandler so the listener runs on the caller's thread, not on the camera
     * thread.
     */
    private void sendClosed() {
        this.callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                CameraDevice1.this.stateCallback.onClosed(CameraDevice1.this);
            }
        });
    }

    public CaptureRequest1.Builder createCaptureRequest() {
        return new CaptureRequest1.Builder(this.info);
    }

    /**
     * Reads parameters synchronously on the calling thread; any failure is logged and reported as
     * no autofocus support.
     */
    public boolean isSupportAutoFocus() {
        try {
            final Camera camera = mCamera;
            final Camera.Parameters params = camera.getParameters();
            final List<String> focusModes = params.getSupportedFocusModes();
            if (null != focusModes && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                return true;
            }
        } catch (Exception ex) {
            Logger.INSTANCE.error(TAG, "failed to get focus mode", ex);
        }
        return false;
    }

    /**
     * Runs the session's autofocus on the camera thread; the result comes back through
     * CallbackImpl.onAutoFocus and WHAT_AUTO_FOCUS.
     */
    public void onAutoFocus(final CameraCaptureSession1 session, final Camera.Area area) {
        this.cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                session.doAutoFocus(area);
            }
        });
    }

    public void createCaptureSession(
            @NonNull final SurfaceHolder surface,
            @Nullable final PreviewFrameReceiver source,
            @Nullable final PictureCaptureObserver pictureCaptureObserver,
            @Nullable final FaceDetectObserver detectObserver,
            @NonNull final CameraCaptureSession1.StateCallback stateCallback,
            @NonNull final Handler callbackHandler) {
        // The new session is built and started on the camera thread, and any previous session is
        // stopped there first.
        this.cameraHandler.post(() -> doSetSession(
                new CameraCaptureSession1(this, surface, source, pictureCaptureObserver, detectObserver,
                        stateCallback, callbackHandler, CameraDevice1.this.tracker)));
    }

    public void onCloseSession(CameraCaptureSession1 session) {
        // The session is closed only if it is still current when the message runs; see
        // doCloseSession.
        this.cameraHandler.obtainMessage(WHAT_CLOSE_SESSION, session).sendToTarget();
    }

    public void onCapture(final CameraCaptureSession1 session, final CaptureRequest1 request) {
        this.cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                session.doCapture(request);
            }
        });
    }

    public void onSetRepeatingRequest(final CameraCaptureSession1 session, final CaptureRequest1 request) {
        this.cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                session.doSetRepeatingRequest(request);
            }
        });
    }

    public void onPreviewBufferRecycled() {
        this.cameraHandler.obtainMessage(WHAT_PREVIEW_BUFFER_RECYCLED).sendToTarget();
    }

    /**
     * Takes ownership of ref. On failure it is released here; on success it stays in queuedBuffers
     * until its frame returns or the queue is cleared.
     */
    public boolean doAddPreviewBuffer(@PassRef final TimedImage<ByteBuffer> ref) {
        try {
            this.mCamera.addCallbackBuffer(ref.get().array());
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "failed to add preview buffer", e);
            ref.release();
            return false;
        }
        int freeIndex = -1;

        // Scans all slots and keeps the last null index. For example, with [A, null, B, null] the
        // buffer goes into slot 3; with no null slot it is appended.
        for (int i = 0, end = queuedBuffers.size(); i < end; ++i) {
            if (null == queuedBuffers.get(i)) {
                freeIndex = i;
            }
        }
        if (freeIndex >= 0) {
            queuedBuffers.set(freeIndex, ref);
        } else {
            queuedBuffers.add(ref);
        }

        return true;
    }

    /**
     * Releases every buffer still lent to the camera and empties the list. Frames that arrive
     * later with these arrays find no match in doPreviewFrame and are discarded.
     */
    public void doClearPreviewBufferQueue() {
        for (final AtomicRefCounted ref : this.queuedBuffers) {
            if (ref == null) {
                continue;
            }
            ref.release();
        }
        this.queuedBuffers.clear();
    }

    /**
     * Applies a request to the camera in one setParameters call and returns flags for work that
     * doPostConfigureSession runs afterwards. Exceptions from getParameters or setParameters
     * propagate to the caller.
     */
    public int doConfigureSession(final CaptureRequest1 request, final boolean immediate) throws Exception {
        int postFlags = 0;

        final Camera.Parameters params = this.mCamera.getParameters();
        this.mCamera.setDisplayOrientation(request.displayOrientation);
        // Shutter sound stays off here; doTakePicture sets it for each capture from the request.
        this.mCamera.enableShutterSound(false);
        params.setPreviewSize(request.previewSize[0], request.previewSize[1]);
        params.setPreviewFormat(request.previewFormat);
        if (null != request.previewFrameRateRange) {
            params.setPreviewFpsRange(
                    request.previewFrameRateRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                    request.previewFrameRateRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        }
        params.setPictureSize(request.pictureSize[0], request.pictureSize[1]);
        params.setPictureFormat(request.pictureFormat);
        params.setRotation(request.rotation);
        params.setJpegQuality(request.jpegQuality);
        params.setJpegThumbnailQuality(request.jpegThumbnailQuality);
        params.setJpegThumbnailSize(request.jpegThumbnailSize[0], request.jpegThumbnailSize[1]);
        final String flashMode = CameraCompat1.getFlashMode(request.flashMode, params);
        if (null != flashMode) {
            params.setFlashMode(flashMode);
        }
        final String focusMode = CameraCompat1.getFocusMode(request.focusMode);
        if (null != focusMode) {
            params.setFocusMode(focusMode);
        }
        if (this.info.videoStabilizationSupported) {
            params.setVideoStabilization(request.videoStabilization);
        }
        params.setRecordingHint(request.recordingHint);
        // When smooth zoom is supported and immediate is false, zoom is not set here. If the level
        // differs from the previous request, the smooth zoom bit asks doPostConfigureSession to
        // animate to it.
        if (this.info.zoomSupported) {
            if (immediate || !this.info.smoothZoomSupported) {
                params.setZoom(request.zoom);
            } else if (this.isZoomChanged(request)) {
                postFlags |= SESSION_CONFIGURE_SMOOTH_ZOOM_BIT;
            }
        }
        this.mCamera.setParameters(params);

        // Stored before doUpdateZoomInfo, which reads the preview size from this.request.
        this.request = request;
        try {
            this.doUpdateZoomInfo();
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "doUpdateZoomInfo", e);
        }
        return postFlags;
    }

    /**
     * Having no previous request counts as a change, so the first configuration with smooth zoom
     * animates to its zoom.
     */
    private boolean isZoomChanged(final CaptureRequest1 request) {
        if (null == this.request) {
            return true;
        }
        if (this.request.zoom == request.zoom) {
            return false;
        }
        return true;
    }

    /**
     * Caches the maximum zoom and the zoom ratios per preview size in info, because they depend on
     * the size now set. A zero maxZoomList entry means not yet cached. The size is looked up by
     * identity in supportedPreviewSizeList, so a previewSize that is a different array with the
     * same numbers is only logged.
     */
    private void doUpdateZoomInfo() throws Exception {
        if (!this.info.zoomSupported) {
            return;
        }
        final int sizeIndex = ArrayUtil
                .indexOfByIdentity(this.info.supportedPreviewSizeList, this.request.previewSize);
        if (sizeIndex < 0) {
            Logger.debug(TAG, "unexpected current preview size: %dx%d", this.request.previewSize[0],
                    this.request.previewSize[1]);
            return;
        }
        if (0 == this.info.maxZoomList[sizeIndex]) {
            final Camera.Parameters params = this.mCamera.getParameters();
            this.info.maxZoomList[sizeIndex] = params.getMaxZoom();
            this.info.zoomRatioList[sizeIndex] = CameraCompat1.toIntArray(params.getZoomRatios());
        }
    }

    public void doPostConfigureSession(final int postFlags) throws Exception {
        if ((postFlags & SESSION_CONFIGURE_SMOOTH_ZOOM_BIT) > 0) {
            this.doSmoothZoom();
        }
    }

    /**
     * Errors are logged rather than thrown, so a failed smooth zoom does not fail the
     * configuration.
     */
    private void doSmoothZoom() {
        try {
            if (this.smoothZooming) {
                this.doStopSmoothZoom();
            }
            this.doStartSmoothZoom(this.request.zoom);
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "smooth zoom", e);
        }
    }

    private void doStartSmoothZoom(final int zoomValue) throws Exception {
        this.mCamera.startSmoothZoom(zoomValue);
        this.smoothZooming = true;
    }

    private void doStopSmoothZoom() throws Exception {
        this.mCamera.stopSmoothZoom();
        this.smoothZooming = false;
    }

    /**
     * The shutter callback is passed only when shutter sound is on, so WHAT_SHUTTER reaches the
     * session only in that case. The JPEG result arrives through cameraCallback as
     * WHAT_CODED_PICTURE.
     */
    public void doTakePicture(final CaptureRequest1 request) throws Exception {
        final boolean enableShutterSound = request.enableShutterSound;
        this.mCamera.enableShutterSound(enableShutterSound);
        final Camera.ShutterCallback shutterCallback;
        if (enableShutterSound) {
            shutterCallback = this.mCameraShutterCallback;
        } else {
            shutterCallback = null;
        }
        this.mCamera.takePicture(shutterCallback, null, null, this.cameraCallback);
    }

    public void doAutoFocus() throws Exception {
        this.mCamera.autoFocus(this.cameraCallback);
    }

    public void doSetFaceDetectObserver(final Camera.FaceDetectionListener listener) throws Exception {
        this.mCamera.setFaceDetectionListener(listener);
    }

    public void doSetPreviewDisplay(final SurfaceHolder surface) throws Exception {
        this.mCamera.setPreviewDisplay(surface);
    }

    /**
     * Switches to auto focus mode with the given areas; failures are logged, not thrown.
     * CallbackImpl.onAutoFocus clears the areas again after the focus pass.
     */
    public void doSetFocusArea(final Camera.Area... areas) {
        try {
            final Camera camera = mCamera;
            final Camera.Parameters params = camera.getParameters();
            params.setFocusAreas(Arrays.asList(areas));
            params.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(params);
        } catch (Exception ex) {
            Logger.INSTANCE.error(TAG, "failed to apply zoom value", ex);
        }
    }

    public void doSetMeteringArea(final Camera.Area... areas) {
        try {
            final Camera camera = mCamera;
            final Camera.Parameters params = camera.getParameters();
            //测光区域
            params.setMeteringAreas(Arrays.asList(areas));
            camera.setParameters(params);
        } catch (Exception ex) {
            Logger.INSTANCE.error(TAG, "failed to apply metering area", ex);
        }
    }

    public void doStartFaceDetection() throws Exception {
        this.mCamera.startFaceDetection();
    }

    public void doStopFaceDetection() throws Exception {
        this.mCamera.stopFaceDetection();
    }

    public void doStartPreview() throws Exception {
        // With this callback, frames are delivered only into arrays lent by doAddPreviewBuffer.
        this.mCamera.setPreviewCallbackWithBuffer(this.cameraCallback);
        this.mCamera.startPreview();
    }

    public void doStopPreview() throws Exception {
        this.mCamera.stopPreview();
    }

    private void doAutoFocusResponse(final boolean succeeded) {
        if (null == this.session) {
            return;
        }
        this.session.doAutoFocusResponse(succeeded);
    }

    /**
     * Replaces the current session, stopping the old one before the new one starts; passing null
     * only stops the current session.
     */
    private void doSetSession(final CameraCaptureSession1 next) {
        final CameraCaptureSession1 prev = this.session;
        if (null != prev) {
            prev.doStop();
        }
        this.session = next;
        if (null != next) {
            next.doStart();
        }
    }

    private void doCloseSession(final CameraCaptureSession1 ref) {
        // A close for a session that is no longer current is ignored, so a late close cannot stop
        // its replacement.
        if (this.session != ref) {
            return;
        }
        this.doSetSession(null);
    }

    /**
     * Matches by array identity against each lent buffer and nulls its slot, which hands ownership
     * to the caller. Returns null when no slot holds that array.
     */
    private TimedImage<ByteBuffer> removeQueuedBuffer(final byte[] data) {
        for (int i = 0, end = queuedBuffers.size(); i < end; ++i) {
            final TimedImage<ByteBuffer> buffer = queuedBuffers.get(i);
            if (null == buffer) {
                continue;
            }
            if (data != buffer.get().array()) {
                continue;
            }
            queuedBuffers.set(i, null);
            return buffer;
        }
        return null;
    }

    private void doPreviewFrame(final byte[] data) {
        final TimedImage<ByteBuffer> buffer = this.removeQueuedBuffer(data);
        // No match means the buffer was cleared from the queue after the camera took it.
        if (null == buffer) {
            Logger.info(TAG, "discarding obsoleted preview frame: " + data);
            return;
        }
        final CameraCaptureSession1 currentSession = this.session;
        if (null == currentSession) {
            // With no session to take the buffer, this object still owns it and must release it.
            Logger.warn(TAG, "unexpected preview buffer: " + buffer);
            buffer.release();
            return;
        }
        currentSession.doPreviewFrame(buffer);
    }

    private void doPreviewBufferRecycled() {
        final CameraCaptureSession1 currentSession = this.session;
        if (null == currentSession) {
            return;
        }
        currentSession.doPreviewBufferRecycled();
    }

    private void doCodedPicture(final byte[] data) {
        final CameraCaptureSession1 currentSession = this.session;
        if (null == currentSession) {
            return;
        }
        currentSession.doCodedPicture(data, null);
    }

    private void doShutter() {
        final CameraCaptureSession1 currentSession = this.session;
        if (null == currentSession) {
            return;
        }
        currentSession.doShutter();
    }

    public static interface StateCallback {
        void onOpened(CameraDevice1 device);

        void onClosed(CameraDevice1 device);

        void onError(CameraDevice1 device, int error, Exception cause);
    }

    /**
     * Receives both this device's handler messages and the camera's callbacks. The camera
     * callbacks only post messages, so the work runs in handleMessage on the camera thread.
     */
    public class CallbackImpl implements Handler.Callback, Camera.PreviewCallback, Camera.ErrorCallback, Camera.AutoFocusCallback, Camera.PictureCallback {
        private CallbackImpl() {
        }

        @Override
        public void onError(int error, Camera camera) {
        }

        @Override
        public boolean handleMessage(final Message msg) {
            switch (msg.what) {
                case WHAT_PREVIEW_BUFFER:
                    CameraDevice1.this.doPreviewFrame((byte[]) msg.obj);
                    break;
                case WHAT_PREVIEW_BUFFER_RECYCLED:
                    CameraDevice1.this.doPreviewBufferRecycled();
                    break;
                case WHAT_AUTO_FOCUS:
                    // arg1 carries the autofocus result: 1 for success, 0 for failure.
                    CameraDevice1.this.doAutoFocusResponse(0 != msg.arg1);
                    break;
                case WHAT_CLOSE:
                    CameraDevice1.this.doClose();
                    break;
                case WHAT_CLOSE_SESSION:
                    CameraDevice1.this.doCloseSession((CameraCaptureSession1) msg.obj);
                    break;
                case WHAT_SHUTTER:
                    CameraDevice1.this.doShutter();
                    break;
                case WHAT_CODED_PICTURE:
                    CameraDevice1.this.doCodedPicture((byte[]) msg.obj);
                    break;
            }
            return false;
        }

        @Override
        public void onAutoFocus(final boolean succeeded, final Camera camera) {
            try {
                camera.cancelAutoFocus();
                final Camera.Parameters params = camera.getParameters();
                params.setFocusAreas(null);
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                camera.setParameters(params);
            } catch (final Exception ex) {
                Logger.INSTANCE.error(TAG, "", ex);
            }
            CameraDevice1.this.cameraHandler.obtainMessage(WHAT_AUTO_FOCUS, succeeded ? 1 : 0, 0).sendToTarget();
        }

        @Override
        public void onPictureTaken(final byte[] data, final android.hardware.Camera camera) {
            CameraDevice1.this.cameraHandler.obtainMessage(WHAT_CODED_PICTURE, data).sendToTarget();
        }

        @Override
        public void onPreviewFrame(final byte[] data, final android.hardware.Camera camera) {
            CameraDevice1.this.cameraHandler.obtainMessage(WHAT_PREVIEW_BUFFER, data).sendToTarget();
        }
    }

    public class OnCameraShutterCallback implements Camera.ShutterCallback {
        private OnCameraShutterCallback() {
        }

        @Override
        public void onShutter() {
            CameraDevice1.this.cameraHandler.obtainMessage(WHAT_SHUTTER).sendToTarget();
        }
    }
}
