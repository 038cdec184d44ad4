// Stand-in for the camera device layer (legacy camera API): what one camera reports, read from
// the platform's camera info and, once the camera is open, its parameters. Lens facing follows
// the layer's numbering (0 front, 1 back).
package com.taobao.taopai.camera.v1;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.taobao.tixel.android.camera.CameraCharacteristicSet;

import java.util.Collections;
import java.util.List;

import unnamed.CameraSizeAdapter;
import unnamed.CameraSizeInfo;

public class CameraCharacteristics1 implements CameraCharacteristicSet, CameraSizeAdapter, CameraSizeInfo {
    public final int id;
    public final int lensFacing;
    public final int sensorOrientation;
    public int defaultFocusMode;
    public int[] supportedFocusModeList = CameraCompat1.EMPTY_INT_ARRAY;
    public int[] supportedFlashModeList = CameraCompat1.EMPTY_INT_ARRAY;
    public int[][] supportedPreviewSizeList;
    public int[][] supportedPictureSizeList;
    public int[] maxZoomList;
    public int[][] zoomRatioList;
    public boolean zoomSupported;
    public boolean smoothZoomSupported;
    public boolean videoStabilizationSupported;
    private final boolean partial;

    public CameraCharacteristics1(int id, Camera.CameraInfo info) {
        this.id = id;
        this.lensFacing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 0 : 1;
        this.sensorOrientation = info.orientation;
        this.partial = true;
    }

    public CameraCharacteristics1(CameraCharacteristics1 chara, Camera.Parameters params) {
        this.id = chara.id;
        this.lensFacing = chara.lensFacing;
        this.sensorOrientation = chara.sensorOrientation;
        this.partial = false;
        this.supportedFocusModeList = CameraCompat1.toFocusModeList(params.getSupportedFocusModes());
        int[] current = CameraCompat1.toFocusModeList(Collections.singletonList(params.getFocusMode()));
        this.defaultFocusMode = current.length > 0 ? current[0] : 0;
        this.supportedFlashModeList = CameraCompat1.toFlashModeList(params.getSupportedFlashModes());
        this.supportedPreviewSizeList = toSizeList(params.getSupportedPreviewSizes());
        this.supportedPictureSizeList = toSizeList(params.getSupportedPictureSizes());
        this.maxZoomList = new int[supportedPreviewSizeList.length];
        this.zoomRatioList = new int[supportedPreviewSizeList.length][];
        this.zoomSupported = params.isZoomSupported();
        this.smoothZoomSupported = params.isSmoothZoomSupported();
        this.videoStabilizationSupported = params.isVideoStabilizationSupported();
    }

    private static int[][] toSizeList(List<Camera.Size> sizes) {
        if (sizes == null) {
            return new int[0][];
        }
        int[][] out = new int[sizes.size()][];
        for (int i = 0; i < out.length; i++) {
            out[i] = new int[]{sizes.get(i).width, sizes.get(i).height};
        }
        return out;
    }

    /**
     * True until the camera's parameters have been read.
     */
    public boolean isPartial() {
        return partial;
    }

    /**
     * Key 1: whether the camera has a flash.
     */
    @Override
    public boolean getBoolean(int key) {
        return key == 1 && supportedFlashModeList.length > 1;
    }

    /**
     * Key 3: the lens facing.
     */
    @Override
    public int getInteger(int key) {
        return key == 3 ? lensFacing : 0;
    }

    /**
     * Key 5: the supported sizes.
     */
    @Override
    public Object getObject(int key) {
        return key == 5 ? this : null;
    }

    @Override
    public int[][] getSizesForClass(Class<?> klass) {
        return klass == SurfaceTexture.class ? supportedPreviewSizeList : null;
    }

    @Override
    public int[][] getSizesForFormat(int format) {
        return format == ImageFormat.JPEG ? supportedPictureSizeList : null;
    }

    @Override
    public int[][] getOutputSizes(int format) {
        return getSizesForFormat(format);
    }

    /**
     * The legacy camera API has no high resolution sizes.
     */
    @Override
    public int[][] getHighResolutionOutputSizes(int format) {
        return null;
    }

    @Override
    public int[][] getOutputSizesForClass(Class<?> klass) {
        return getSizesForClass(klass);
    }
}
