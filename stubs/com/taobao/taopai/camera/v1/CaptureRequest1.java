// Stand-in for the camera device layer (legacy camera API): the settings of one request, made by
// its Builder from the camera's characteristics.
package com.taobao.taopai.camera.v1;

import android.graphics.ImageFormat;

import com.taobao.taopai.camera.CameraUtil;

/**
 * Holds the settings of one legacy-camera capture request. Its Builder starts from the camera's
 * default focus mode and the first listed preview and picture sizes, and its setters override
 * them. build copies the settings into a new request, using the preview size when no picture size
 * is set, the JPEG quality for the thumbnail, and the recording hint for stabilization. The
 * picture rotation is worked out from the sensor and device orientations.
 */
public class CaptureRequest1 {
    public int[] previewSize;
    public int previewFormat;
    public int[] previewFrameRateRange;
    public int[] pictureSize;
    public int pictureFormat;
    public int rotation;
    public int displayOrientation;
    public int jpegQuality;
    public int jpegThumbnailQuality;
    public int[] jpegThumbnailSize;
    public int flashMode;
    public int focusMode;
    public boolean videoStabilization;
    public boolean recordingHint;
    public int zoom;
    public boolean enableShutterSound;

    public static class Builder {
        private final CameraCharacteristics1 info;
        public int[] previewSize;
        public int previewFormat = ImageFormat.NV21;
        public int[] pictureSize;
        public int jpegQuality = 90;
        private int displayOrientation;
        private int deviceOrientation;
        private int flashMode;
        private int focusMode;
        private boolean recordingHint;
        private int zoom;
        private boolean enableShutterSound;

        public Builder(CameraCharacteristics1 info) {
            this.info = info;
            this.focusMode = info.defaultFocusMode;
            if (info.supportedPreviewSizeList != null && info.supportedPreviewSizeList.length > 0) {
                this.previewSize = info.supportedPreviewSizeList[0];
            }
            if (info.supportedPictureSizeList != null && info.supportedPictureSizeList.length > 0) {
                this.pictureSize = info.supportedPictureSizeList[0];
            }
        }

        public int[] getPreviewSize() {
            return previewSize;
        }

        public void setPreviewSize(int[] previewSize) {
            this.previewSize = previewSize;
        }

        public void setPictureSize(int[] pictureSize) {
            this.pictureSize = pictureSize;
        }

        public boolean getRecordingHint() {
            return recordingHint;
        }

        public void setRecordingHint(boolean recordingHint) {
            this.recordingHint = recordingHint;
        }

        public int getFocusMode() {
            return focusMode;
        }

        public void setFocusMode(int focusMode) {
            this.focusMode = focusMode;
        }

        public int getFlashMode() {
            return flashMode;
        }

        public void setFlashMode(int flashMode) {
            this.flashMode = flashMode;
        }

        public int getZoom() {
            return zoom;
        }

        public void setZoom(int zoom) {
            this.zoom = zoom;
        }

        public void setJpegQuality(int jpegQuality) {
            this.jpegQuality = jpegQuality;
        }

        public void setEnableShutterSound(boolean enableShutterSound) {
            this.enableShutterSound = enableShutterSound;
        }

        public void setDisplayOrientation(int displayOrientation) {
            this.displayOrientation = displayOrientation;
        }

        public void setDeviceOrientation(int deviceOrientation) {
            this.deviceOrientation = deviceOrientation;
        }

        public CaptureRequest1 build() {
            CaptureRequest1 request = new CaptureRequest1();
            request.previewSize = previewSize;
            request.previewFormat = previewFormat;
            request.pictureSize = pictureSize != null ? pictureSize : previewSize;
            request.pictureFormat = ImageFormat.JPEG;
            request.rotation = CameraUtil.getPictureRotation(info.sensorOrientation, deviceOrientation);
            request.displayOrientation = displayOrientation;
            request.jpegQuality = jpegQuality;
            request.jpegThumbnailQuality = jpegQuality;
            request.jpegThumbnailSize = new int[]{0, 0};
            request.flashMode = flashMode;
            request.focusMode = focusMode;
            request.videoStabilization = recordingHint;
            request.recordingHint = recordingHint;
            request.zoom = zoom;
            request.enableShutterSound = enableShutterSound;
            return request;
        }
    }
}
