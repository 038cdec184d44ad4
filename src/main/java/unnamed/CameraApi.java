/*
 * A client registers one CameraClientListener through setCallback and gets the open, configure,
 * preview-start, stop and error events. Preview frames go to PreviewFrameReceiver observers, and
 * taken pictures go to a PictureCaptureObserver. Size, facing and flash queries are answered
 * through the characteristic and parameter sets it returns.
 */
package unnamed;

import android.view.SurfaceHolder;

import androidx.annotation.Nullable;

import com.taobao.taopai.media.ImageDescription;
import com.taobao.tixel.android.camera.CameraCharacteristicSet;
import com.taobao.tixel.api.android.camera.CaptureParameterSet;

/**
 * The camera as the recorder sees it: opens and closes the device, hands preview frames and
 * pictures to its observers, and reports its state to one listener.
 */
public interface CameraApi {

    void addCameraPreviewReceiver(PreviewFrameReceiver observer);

    void addOutputTarget(SurfaceHolder surfaceHolder);

    void autoFocus(float x, float y, float r, AutoFocusCallback callback);

    CameraCharacteristicSet getActiveCameraCharacteristicSet();

    /**
     * This may return null, so callers must check the result before they use it.
     */
    @Nullable
    StreamConfiguration getActiveStreamConfiguration();

    CaptureParameterSet getCaptureParameterSetAdapter();

    int getFacing();

    int getPreviewDisplayHeight();

    int getPreviewDisplayWidth();

    boolean hasFlashlight();

    boolean hasFrontFacingCamera();

    boolean isAutoFocusActive();

    void setCallback(CameraClientListener callback);

    void setDisplayRotation(int rotation);

    void setFacing(int facing);

    /**
     * This form is deprecated; the two-argument form takes a strategy and a level in its place.
     */
    @Deprecated
    void setFlashlight(boolean on);

    void setFlashlight(int strategy, int level);

    void setPermissionGranted(boolean granted);

    /**
     * The observer parameter is marked nullable, so null is an accepted argument.
     */
    void setPictureCaptureObserver(@Nullable PictureCaptureObserver observer);

    void setPictureStrategy(PictureStrategy strategy);

    void setPreviewCaptureObserver(PreviewFrameReceiver receiver);

    @Deprecated
    void setRecordingHint(boolean hint);

    void setVideoStrategy(VideoStrategy strategy);

    void start();

    void stop();

    void takePicture(int config);

    void zoom(boolean isZoomIn);

    /**
     * How a camera device is to be opened.
     */
    interface CameraDeviceConfig {
    }

    /**
     * The result comes back with the CameraApi that focused, so one callback can serve more than
     * one camera.
     */
    interface AutoFocusCallback {
        void onAutoFocus(boolean success, CameraApi camera);
    }

    /**
     * Every event carries the CameraApi it came from. onError also carries an integer error type
     * and the exception.
     */
    interface CameraClientListener {
        void onConfigure(CameraApi cameraApi);

        void onError(CameraApi cameraApi, int errorType, Exception e);

        void onOpen(CameraApi cameraApi);

        void onPreviewStart(CameraApi cameraApi);

        void onStop(CameraApi cameraApi);
    }
}
