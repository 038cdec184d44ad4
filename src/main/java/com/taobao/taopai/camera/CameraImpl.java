/*
 * Abstract base for camera backends behind CameraApi. Most operations stay abstract for each
 * backend to implement. The ones CameraClient handles itself (callback, picture and video
 * strategies, flashlight presence, display width and height) throw UnsupportedOperationException
 * here unless a subclass overrides them. Backends get their event listener through their
 * constructor instead of setCallback, as CameraClient does with its CallbackProxy.
 */
package com.taobao.taopai.camera;

import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.media.ImageDescription;
import com.taobao.tixel.android.camera.CameraCharacteristicSet;
import com.taobao.tixel.api.android.camera.CaptureParameterSet;

import unnamed.CameraApi;
import unnamed.FaceDetectObserver;
import unnamed.PictureCaptureObserver;
import unnamed.PictureStrategy;
import unnamed.PreviewFrameReceiver;
import unnamed.StreamConfiguration;
import unnamed.VideoStrategy;

public abstract class CameraImpl implements CameraApi {
    /**
     * Maps the add-style call onto setPreviewCaptureObserver, so backends implement only the
     * setter.
     */
    @Override
    public void addCameraPreviewReceiver(PreviewFrameReceiver observer) {
        this.setPreviewCaptureObserver(observer);
    }

    @Override
    public abstract void addOutputTarget(SurfaceHolder holder);

    @Override
    public abstract void autoFocus(float x, float y, float r, CameraApi.AutoFocusCallback callback);

    public abstract void enableShutterSound(boolean enable);

    @Override
    @Nullable
    public abstract CameraCharacteristicSet getActiveCameraCharacteristicSet();

    @Override
    @Nullable
    public abstract StreamConfiguration getActiveStreamConfiguration();

    @Override
    public abstract CaptureParameterSet getCaptureParameterSetAdapter();

    /**
     * CameraClient.getFacing forwards here, so a backend used through CameraClient must override
     * this or the call throws.
     */
    @Override
    public int getFacing() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public abstract boolean getFlashlight();

    @NonNull
    public abstract ImageDescription getPictureImageDescription();

    @Override
    public int getPreviewDisplayHeight() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getPreviewDisplayWidth() {
        throw new UnsupportedOperationException();
    }

    @NonNull
    public abstract ImageDescription getPreviewImageDescription();

    @Override
    public boolean hasFlashlight() {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract boolean hasFrontFacingCamera();

    @Override
    public abstract boolean isAutoFocusActive();

    /**
     * Throws because backends receive their listener at construction; CameraClient keeps its own
     * listener and never forwards this call.
     */
    @Override
    public void setCallback(CameraApi.CameraClientListener callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract void setDisplayRotation(int rotation);

    public abstract void setFaceDetectObserver(FaceDetectObserver observer);

    @Override
    public abstract void setFacing(int facing);

    @Override
    @Deprecated
    public abstract void setFlashlight(boolean on);

    @Override
    public abstract void setFlashlight(int strategy, int level);

    /**
     * No-op: permission is checked in CameraClient.start before the backend's start is reached.
     */
    @Override
    public void setPermissionGranted(boolean granted) {
    }

    @Override
    public abstract void setPictureCaptureObserver(@Nullable PictureCaptureObserver observer);

    /**
     * Strategies are applied by CameraClient when the camera opens, so a backend never receives
     * them.
     */
    @Override
    public void setPictureStrategy(PictureStrategy strategy) {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract void setPreviewCaptureObserver(PreviewFrameReceiver receiver);

    @Override
    @Deprecated
    public abstract void setRecordingHint(boolean hint);

    @Override
    public void setVideoStrategy(VideoStrategy strategy) {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract void start();

    public abstract void startPreview();

    @Override
    public abstract void stop();

    public abstract void stopPreview();

    public abstract void takePicture();

    @Override
    public abstract void takePicture(int config);

    @Override
    public abstract void zoom(boolean isZoomIn);
}
