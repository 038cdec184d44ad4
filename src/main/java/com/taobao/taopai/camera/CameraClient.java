/*
 * Fronts one camera backend, camera2 or camera1, chosen once in the constructor, and adds listener
 * dispatch, permission gating and size strategies on top of it. The backend reports events to an
 * inner CallbackProxy, which routes them to private handlers; those handlers forward to the
 * listener set through setCallback. On open, the handler first notifies the device-opened callback
 * and the listener. It then lets the video and picture strategies choose preview and picture sizes
 * from the backend's supported lists. Most other calls delegate straight to the backend.
 */
package com.taobao.taopai.camera;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.taobao.taopai.camera.v1.Camera1;
import com.taobao.taopai.camera.v2.Camera2;
import com.taobao.taopai.media.ImageDescription;
import com.taobao.taopai.tracking.Tracker;
import com.taobao.taopai.tracking.Trackers;
import com.taobao.tixel.android.camera.CameraCharacteristicSet;
import com.taobao.tixel.api.android.camera.CaptureParameterSet;

import unnamed.CameraApi;
import unnamed.CameraSizeAdapter;
import unnamed.FaceDetectObserver;
import unnamed.ImageDescriptionConsumer;
import unnamed.Logger;
import unnamed.PictureCaptureObserver;
import unnamed.PictureStrategy;
import unnamed.PreviewFrameReceiver;
import unnamed.StreamConfiguration;
import unnamed.VideoStrategy;

public final class CameraClient implements CameraApi {
    private static final String TAG = "CameraClient";
    /**
     * Picked at construction and never replaced, so forceLegacy and the hardware check decide the
     * backend for the client's whole lifetime.
     */
    private CameraImpl mCameraImpl;

    private PictureStrategy pictureStrategy;
    /**
     * Kept here because the picture strategy reads it when the camera opens; setDisplayRotation
     * also passes it on to the backend.
     */
    private int previewDisplayRotation;
    /**
     * Starts true; only start consults it.
     */
    private boolean permissiongranted;
    private final Tracker tracker;
    private VideoStrategy videoStrategy;
    private CameraApi.CameraClientListener callback;
    private final Context context;
    /**
     * Optional; called on every open, before the listener.
     */
    private final ImageDescriptionConsumer<? super CameraClient> onDeviceOpenedCallback;

    public CameraClient(
        Context context,
        @NonNull Handler handler,
        boolean forceLegacy,
        @Nullable ImageDescriptionConsumer<? super CameraClient> onDeviceOpenedCallback
    ) {
        this.previewDisplayRotation = 0;
        this.permissiongranted = true;
        this.tracker = Trackers.TRACKER;
        this.context = context;
        this.onDeviceOpenedCallback = onDeviceOpenedCallback;
        // Camera2 is used unless forceLegacy is set or the hardware check reports legacy; each
        // backend gets its own CallbackProxy and the caller's handler.
        if (this.isUseCamera2(context) && !forceLegacy) {
            CameraManager cameraManager = (CameraManager)context.getSystemService("camera");
            this.mCameraImpl = new Camera2(cameraManager, new CallbackProxy(), handler, this.tracker);
        } else {
            this.mCameraImpl = new Camera1(new CallbackProxy(), handler);
        }

        Logger.log("CameraClient", "Camera = " + this.mCameraImpl.toString());
    }

    private boolean isDebuggable(Context context) {
        return context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Scans every camera id and returns true as soon as one reports hardware level 2, so a single
     * such camera sends the whole client to Camera1.
     */
    @RequiresApi(
        api = 21
    )
    private boolean isHardwareLegacyLevel(Context context) {
        try {
            CameraManager cameraManager = (CameraManager)context.getSystemService("camera");
            String[] cameraList = cameraManager.getCameraIdList();
            String[] ids = cameraList;
            int count = cameraList.length;

            for(int i = 0; i < count; ++i) {
                String id = ids[i];
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                int hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                Logger.log("CameraClient", "HardwareLevel = " + hardwareLevel);
                if (hardwareLevel == 2) {
                    return true;
                }
            }

            return false;
        } catch (Throwable e) {
            Logger.INSTANCE.logError("CameraClient", "unable to read hardware level", e);
            return true;
        }
    }

    private boolean isUseCamera2(Context context) {
        return !this.isHardwareLegacyLevel(context);
    }

    private void onCameraConfigure() {
        if (this.callback != null) {
            this.callback.onConfigure(this);
        }

    }

    private void onCameraError(int errorType, Exception e) {
        if (this.callback != null) {
            this.callback.onError(this, errorType, e);
        }

    }

    /**
     * Runs on every open the backend reports. Strategies take effect only here, so a strategy or
     * rotation set after the camera is open is not applied until the next open.
     */
    private void onCameraOpen() {
        if (this.onDeviceOpenedCallback != null) {
            this.onDeviceOpenedCallback.accept(this);
        }

        if (this.callback != null) {
            this.callback.onOpen(this);
        }

        StreamConfiguration streamConfiguration = this.getActiveStreamConfiguration();
        CameraCharacteristicSet characteristSet = this.getActiveCameraCharacteristicSet();
        // The characteristic set keeps the supported-size adapter at index 5; the cast relies on
        // that entry being a CameraSizeAdapter.
        CameraSizeAdapter sizeAdapter = (CameraSizeAdapter)characteristSet.getObject(5);
        int[] size;
        // Preview sizes come from those usable with a SurfaceTexture; a strategy that returns null
        // leaves the configured preview size unchanged.
        if (this.videoStrategy != null) {
            int[][] sizeList = sizeAdapter.getSizesForClass(SurfaceTexture.class);
            if (sizeList != null) {
                size = this.videoStrategy.getPreviewSize(sizeList);
                if (size != null) {
                    streamConfiguration.setPreviewSize(size);
                }
            }
        }

        // The picture strategy sees the JPEG sizes, the current picture size and the stored
        // display rotation; unlike the preview case, its choice is written back without a null
        // check.
        if (this.pictureStrategy != null) {
            int[][] sizeList = sizeAdapter.getSizesForFormat(ImageFormat.JPEG);
            if (sizeList != null) {
                size = this.pictureStrategy.choosePictureSize(sizeList, streamConfiguration.getPictureSize(), this.previewDisplayRotation);
                streamConfiguration.setPictureSize(size);
            }
        }

    }

    private void onCameraPreviewStart() {
        if (this.callback != null) {
            this.callback.onPreviewStart(this);
        }

    }

    private void onCameraStop() {
        if (this.callback != null) {
            this.callback.onStop(this);
        }

    }

    @Override
    public void addCameraPreviewReceiver(PreviewFrameReceiver observer) {
        this.setPreviewCaptureObserver(observer);
    }

    @Override
    public void addOutputTarget(SurfaceHolder surfaceHolder) {
        this.mCameraImpl.addOutputTarget(surfaceHolder);
    }

    @Override
    public void autoFocus(float x, float y, float r, CameraApi.AutoFocusCallback callback) {
        this.mCameraImpl.autoFocus(x, y, r, callback);
    }

    public void enableShutterSound(boolean enable) {
        this.mCameraImpl.enableShutterSound(enable);
    }

    @Override
    public CameraCharacteristicSet getActiveCameraCharacteristicSet() {
        return this.mCameraImpl.getActiveCameraCharacteristicSet();
    }

    @Override
    @Nullable
    public StreamConfiguration getActiveStreamConfiguration() {
        return this.mCameraImpl.getActiveStreamConfiguration();
    }

    @Override
    public CaptureParameterSet getCaptureParameterSetAdapter() {
        return this.mCameraImpl.getCaptureParameterSetAdapter();
    }

    @Override
    public int getFacing() {
        return this.mCameraImpl.getFacing();
    }

    public boolean getFlashlight() {
        return this.mCameraImpl.getFlashlight();
    }

    public ImageDescription getPictureImageDescription() {
        return this.mCameraImpl.getPictureImageDescription();
    }

    /**
     * Reports the preview height as displayed, taken from the description's rotated height; 0 when
     * the backend has no preview description.
     */
    @Override
    public int getPreviewDisplayHeight() {
        ImageDescription image = this.mCameraImpl.getPreviewImageDescription();
        return image != null ? image.getRotatedHeight() : 0;
    }

    @Override
    public int getPreviewDisplayWidth() {
        ImageDescription image = this.mCameraImpl.getPreviewImageDescription();
        return image != null ? image.getRotatedWidth() : 0;
    }

    public ImageDescription getPreviewImageDescription() {
        return this.mCameraImpl.getPreviewImageDescription();
    }

    /**
     * Characteristic index 1 is read as the flash capability; false when the backend returns no
     * characteristic set.
     */
    @Override
    public boolean hasFlashlight() {
        CameraCharacteristicSet setAdapter = this.getActiveCameraCharacteristicSet();
        return setAdapter != null ? setAdapter.getBoolean(1) : false;
    }

    @Override
    public boolean hasFrontFacingCamera() {
        return this.mCameraImpl.hasFrontFacingCamera();
    }

    @Override
    public boolean isAutoFocusActive() {
        return this.mCameraImpl.isAutoFocusActive();
    }

    @Override
    public void setCallback(CameraApi.CameraClientListener callback) {
        this.callback = callback;
    }

    /**
     * Stored before forwarding so that the next open's picture-size choice uses the same rotation
     * the backend was given.
     */
    @Override
    public void setDisplayRotation(int rotation) {
        this.previewDisplayRotation = rotation;
        this.mCameraImpl.setDisplayRotation(rotation);
    }

    public void setFaceDetectObserver(FaceDetectObserver observer) {
        this.mCameraImpl.setFaceDetectObserver(observer);
    }

    @Override
    public void setFacing(int facing) {
        this.mCameraImpl.setFacing(facing);
    }

    @Override
    public void setFlashlight(boolean on) {
        this.mCameraImpl.setFlashlight(on);
    }

    @Override
    public void setFlashlight(int strategy, int level) {
        this.mCameraImpl.setFlashlight(strategy, level);
    }

    /**
     * Only gates start; a camera already started keeps running, and stop still reaches the
     * backend.
     */
    @Override
    public void setPermissionGranted(boolean granted) {
        this.permissiongranted = granted;
    }

    @Override
    public void setPictureCaptureObserver(PictureCaptureObserver observer) {
        this.mCameraImpl.setPictureCaptureObserver(observer);
    }

    @Override
    public void setPictureStrategy(PictureStrategy strategy) {
        this.pictureStrategy = strategy;
    }

    @Override
    public void setPreviewCaptureObserver(PreviewFrameReceiver receiver) {
        this.mCameraImpl.setPreviewCaptureObserver(receiver);
    }

    @Override
    public void setRecordingHint(boolean hint) {
        this.mCameraImpl.setRecordingHint(hint);
    }

    /**
     * Takes effect on the next open, not immediately.
     */
    @Override
    public void setVideoStrategy(VideoStrategy strategy) {
        this.videoStrategy = strategy;
    }

    @Override
    public void start() {
        // With permission denied, start is skipped silently and no listener event is raised here.
        if (this.permissiongranted) {
            this.mCameraImpl.start();
        }

    }

    public void startPreview() {
        this.mCameraImpl.startPreview();
    }

    @Override
    public void stop() {
        this.mCameraImpl.stop();
    }

    public void stopPreview() {
        this.mCameraImpl.stopPreview();
    }

    public void takePicture() {
        this.mCameraImpl.takePicture();
    }

    @Override
    public void takePicture(int config) {
        this.mCameraImpl.takePicture(config);
    }

    @Override
    public void zoom(boolean isZoomIn) {
        this.mCameraImpl.zoom(isZoomIn);
    }

    /**
     * Given to the backend as its listener; each event calls the matching private handler on the
     * outer client, and the cameraApi argument the backend passes is not used. The private
     * constructor means only CameraClient creates it.
     */
    public class CallbackProxy implements CameraApi.CameraClientListener {
        private CallbackProxy() {
        }

        @Override
        public void onConfigure(CameraApi cameraApi) {
            CameraClient.this.onCameraConfigure();
        }

        @Override
        public void onError(CameraApi cameraApi, int errorType, Exception e) {
            CameraClient.this.onCameraError(errorType, e);
        }

        @Override
        public void onOpen(CameraApi cameraApi) {
            CameraClient.this.onCameraOpen();
        }

        @Override
        public void onPreviewStart(CameraApi cameraApi) {
            CameraClient.this.onCameraPreviewStart();
        }

        @Override
        public void onStop(CameraApi cameraApi) {
            CameraClient.this.onCameraStop();
        }
    }
}
