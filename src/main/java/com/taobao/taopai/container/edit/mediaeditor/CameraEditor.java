/*
 * Gives camera control through a CompositorContext: facing, flash, preview size, the camera client
 * and the camera state. Every method forwards to the compositor, and the class keeps no state of
 * its own. commit does nothing, because each call takes effect at once.
 */
package com.taobao.taopai.container.edit.mediaeditor;

import com.taobao.taopai.container.edit.comprovider.CompositorContext;

import unnamed.CameraApi;

/**
 * camera操作
 */
public class CameraEditor implements IMediaEditor {


    /**
     * The compositor must be non-null, since every accessor dereferences it without a check.
     */
    public CameraEditor(CompositorContext compositorContext) {
        mCompositor = compositorContext;
    }

    private CompositorContext mCompositor;


    @Override
    public String getType() {
        return CameraEditor.class.getName();
    }

    public int getCameraFacing() {
        return mCompositor.getCameraFacing();
    }

    /**
     * Sets an explicit facing value. switchCameraFacing leaves the choice of the next facing to
     * the compositor.
     */
    public void setCameraFacing(int i) {
        mCompositor.setCameraFacing(i);
    }

    public boolean hasFrontFacingCamera() {
        return mCompositor.hasFrontFacingCamera();
    }

    public void switchCameraFacing() {
        mCompositor.switchCamera();
    }

    public void setFlashOn(boolean value) {
        mCompositor.setFlashOn(value);
    }

    public boolean isFlashLightEnable() {
        return mCompositor.isFlashLightEnable();
    }

    public boolean isFlashOn() {
        return mCompositor.isFlashOn();
    }

    public CameraApi getCameraClient() {
        return mCompositor.getCameraClient();
    }


    public int getCameraPreviewWidth() {
        return mCompositor.getCameraPreviewWidth();
    }

    public int getCameraPreviewHeight() {
        return mCompositor.getCameraPreviewHeight();
    }

    public String getCameraState() {
        return mCompositor.getCameraState();
    }

    /**
     * These are Strings, so compare them with getCameraState results using equals, not ==.
     */
    public static final String CAMERA_STATE_OPEN = "camera_state_open";
    public static final String CAMERA_STATE_PREVIEWSTART = "camera_state_previewStart";
    public static final String CAMERA_STATE_STOP = "camera_state_stop";
    public static final String CAMERA_STATE_CONFIGURE = "camera_state_configure";

    /**
     * Camera changes are applied immediately by the compositor, so commit has nothing to flush.
     */
    @Override
    public void commit() {

    }
}
