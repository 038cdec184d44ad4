package com.alibaba.laiwang.photokit.picker.edit.camera;

import android.hardware.Camera;

import java.util.List;

/**
 * Reads what the open camera supports and applies the parameters the camera screen needs: a
 * continuous or auto focus mode and, when asked for, a preview size.
 */
@SuppressWarnings("deprecation")
public class CameraConfigurationManager {

    private final CameraManager manager;
    int requestedWidth;
    int requestedHeight;
    private List<String> focusModes;

    CameraConfigurationManager(CameraManager manager) {
        this.manager = manager;
    }

    public void readParameters(Camera camera) {
        focusModes = camera.getParameters().getSupportedFocusModes();
    }

    /** In safe mode only the camera's identity is read and nothing is set. */
    public void applyParameters(Camera camera, boolean safeMode) {
        if (manager.cameraInfo == null && manager.requestedCameraId >= 0
                && manager.requestedCameraId < Camera.getNumberOfCameras()) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(manager.requestedCameraId, info);
            manager.cameraInfo = info;
            manager.cameraOrientation = info.orientation;
        }
        if (safeMode) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = focusModes != null ? focusModes : parameters.getSupportedFocusModes();
        if (modes != null) {
            if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        if (requestedWidth > 0 && requestedHeight > 0) {
            parameters.setPreviewSize(requestedWidth, requestedHeight);
        }
        camera.setParameters(parameters);
    }
}
