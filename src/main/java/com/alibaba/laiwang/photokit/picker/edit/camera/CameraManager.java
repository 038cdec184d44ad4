package com.alibaba.laiwang.photokit.picker.edit.camera;

import android.content.Context;
import android.hardware.Camera;

import unnamed.AutoFocusManager;

/**
 * The camera state that the camera screen drives: the open camera and its facing, whether it is
 * configured and previewing, and the focus loop. The screen opens, starts and releases the camera
 * itself under this object's lock.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    public final Context context;
    public final CameraConfigurationManager configManager;
    public Camera camera;
    public Camera.CameraInfo cameraInfo;
    /** The sensor orientation of the open camera, or null while unknown. */
    public Integer cameraOrientation;
    public int requestedCameraId = -1;
    public boolean initialized;
    public boolean previewing;
    public int requestedWidth;
    public int requestedHeight;
    public AutoFocusManager focusManager;
    /** The auto-focus interval in ms; negative keeps the focus manager's own. */
    public long focusInterval = -1L;

    public CameraManager(Context context) {
        this.context = context;
        this.configManager = new CameraConfigurationManager(this);
    }

    /** Asks for a preview of the given size; applied with the next parameters. */
    public synchronized void applyRequestedSize(int width, int height) {
        configManager.requestedWidth = width;
        configManager.requestedHeight = height;
    }

    public synchronized void setPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }
}
