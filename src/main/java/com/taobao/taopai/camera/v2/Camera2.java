/*
 * Runs one Android camera through the camera2 API. It picks a camera by facing, opens it on a
 * private HandlerThread and re-posts every device and session callback to mHandler. Once the
 * device is open and the output SurfaceHolder reports a surface, it works out preview and picture
 * image descriptions and creates image readers for YUV preview frames and JPEG stills. It then
 * builds a capture session whose repeating request carries focus, flash, exposure and zoom
 * settings. setFacing must pick a camera id before start can open anything. Image descriptions are
 * copied to the background thread by messages so that the frame listeners on that thread read
 * their own copies.
 */
package com.taobao.taopai.camera.v2;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Range;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.taobao.taopai.android.media.SharedImageReader;
import com.taobao.taopai.camera.Camera2Support;
import com.taobao.taopai.camera.CameraImpl;
import com.taobao.taopai.camera.CameraUtil;
import com.taobao.taopai.graphics.SurfaceTextureHolder;
import com.taobao.taopai.media.ImageDescription;
import com.taobao.taopai.media.TimedImage;
import com.taobao.taopai.ref.PassRef;
import com.taobao.taopai.tracking.Tracker;
import com.taobao.taopai.tracking.Trackers;
import com.taobao.tixel.android.camera.CameraCharacteristicSet;
import com.taobao.tixel.api.android.camera.CaptureParameterSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.CameraApi;
import unnamed.CameraCharacteristicsAdapter;
import unnamed.DisplayRotation;
import unnamed.FaceDetectObserver;
import unnamed.ImageDescriptionConsumer;
import unnamed.ImageDescriptorProvider;
import unnamed.Logger;
import unnamed.PictureCaptureObserver;
import unnamed.PictureStrategy;
import unnamed.PreviewFrameReceiver;
import unnamed.StreamConfiguration;
import unnamed.StringUtils;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class Camera2 extends CameraImpl implements SurfaceHolder.Callback, Handler.Callback {

    private static final String TAG = "Camera2";

    /**
     * Receives errors and named events; every caught exception path outside the frame listeners
     * reports here or logs.
     */
    private final Tracker mTracker;
    private CameraManager mCameraManager;
    private final CameraApi.CameraClientListener callback;
    private boolean enableShutterSound;

    /**
     * Template for the repeating preview request. It is rebuilt on every session start, and the
     * focus, flash, exposure and zoom methods change it in place before resending.
     */
    private CaptureRequest.Builder mPreviewRequestBuilder;
    private CameraCaptureSession mCaptureSession;
    private SurfaceHolder mSurfaceHolder;
    private Surface mPreviewSurface;
    /**
     * Handler that all device and session callbacks are re-posted to; the focus reset runnable and
     * postError also run on it.
     */
    private Handler mHandler;
    /**
     * Handler on mBackgroundThread. It exists only between start and stop, so every use is
     * null-checked or follows start.
     */
    private Handler mBackgroundHandler;
    private HandlerThread mBackgroundThread;
    private SharedImageReader mImageReader;
    private SharedImageReader mPicImageReader;
    private CameraDevice mCamera;
    private String mCameraId;
    /**
     * Orientation passed to the picture listener for the next still; takePicture() resets it to 0.
     */
    private int mDeviceOrientation;
    private int mDisplayRotation;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed or by swapping holders.
     * guardedStartCaptureSession needs it true.
     */
    private boolean mIsSurfaceReady = false;
    /**
     * Created once and reused, so doStopSession can cancel the pending reset by identity.
     */
    private Runnable mResetFocusRunnable;
    private CameraCaptureManager2 mCameraCaptureManager;
    /**
     * Non-null while openCamera is in flight, so a second start cannot open the camera twice.
     */
    private PendingDevice pendingDevice;
    /**
     * Non-null while createCaptureSession is in flight; cancelling it makes a late onConfigured
     * close the session it gets.
     */
    private PendingSession pendingSession;
    private PictureCaptureObserver pictureCaptureObserver;
    private PictureStrategy pictureStrategy;
    private List<PreviewFrameReceiver> mPreviewReceivers = new ArrayList<>();
    /**
     * Background-thread copies of the descriptions, set only through handleMessage, for the image
     * listeners that run on that thread.
     */
    private ImageDescription previewImageDesc;
    private ImageDescription pictureImageDesc;

    /**
     * Descriptions derived by collectCameraInfo on the configure path and returned by the getters.
     */
    @NonNull
    private ImageDescription configuredPreviewImageDesc = new ImageDescription();
    private ImageDescription configuredPictureImageDesc = new ImageDescription();

    // obtained from CameraCharacteristics. It can be changed when we switch between front and back camera.
    private CameraCharacteristicsAdapter characteristicsAdapter;

    private final CaptureParameterSetImpl captureParameterSet = new CaptureParameterSetImpl();
    private final StreamConfigurationImpl streamConfiguration = new StreamConfigurationImpl();

    private int mAEMode = CaptureRequest.CONTROL_AE_MODE_ON;
    private int mFlashMode = CaptureRequest.FLASH_MODE_OFF;
    /**
     * Zero means the still request leaves JPEG quality at the template default; set through
     * CaptureParameterSetImpl key 0.
     */
    private byte mStillCaptureJpegQuality = 0;
    /**
     * Digital zoom factor; 1 means the crop covers the whole active array. stop resets it to 1.
     */
    private float mZoomLevel = 1f;

    @Override
    public CameraCharacteristicSet getActiveCameraCharacteristicSet() {
        return this.characteristicsAdapter;
    }

    @Override
    @Nullable
    public StreamConfiguration getActiveStreamConfiguration() {
        return this.streamConfiguration;
    }

    /**
     * Message codes sent to the background handler; handleMessage routes both to
     * doSetImageDescription.
     */
    private static final int WHAT_PREVIEW_IMAGE_DESC = 1;
    private static final int WHAT_PICTURE_IMAGE_DESC = 2;

    public Camera2(CameraManager cameraManager, CameraApi.CameraClientListener callback, Handler handler, Tracker tracker) {
        this.callback = callback;
        this.mCameraManager = cameraManager;
        this.mHandler = handler;
        this.mTracker = tracker;
    }

    /**
     * Builds the preview description from the chosen preview size, the sensor orientation, the
     * lens facing and the display rotation. It also builds the picture description, whose size is
     * left unset when no picture size is configured. The method returns false, so configuration
     * stops, only when no preview size has been set. The picture description also goes to the
     * background thread by message, so the JPEG listener sees the matching copy. The preview copy
     * is sent later by doPreviewConfigureCallback.
     */
    private boolean collectCameraInfo() throws Exception {

        final int facing = characteristicsAdapter.get(CameraCharacteristics.LENS_FACING);
        int[] previewSize = this.streamConfiguration.previewSize;
        int[] pictureSize = this.streamConfiguration.pictureSize;

        if (previewSize == null) {
            Log.e(TAG, "no preview size");
            return false;
        }

        final int sensorOrientation = characteristicsAdapter.get(CameraCharacteristics.SENSOR_ORIENTATION);
        final int displayOrientation = CameraUtil.getDisplayOrientation(sensorOrientation, facing, mDisplayRotation);
        final int previewBufferOrientation = CameraUtil.getPreviewBufferOrientation(facing, displayOrientation);
        final int previewWidth = previewSize[0];
        final int previewHeight = previewSize[1];

        final ImageDescription previewImageDesc = new ImageDescription();
        previewImageDesc.width = previewWidth;
        previewImageDesc.height = previewHeight;
        previewImageDesc.orientation = previewBufferOrientation;
        // Negated so the consumer can rotate the preview against the display rotation.
        previewImageDesc.previewSurfaceRotation = -mDisplayRotation;
        this.configuredPreviewImageDesc = previewImageDesc;

        Range[] fpsRanges = this.characteristicsAdapter.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);

        final ImageDescription temp = new ImageDescription();

        if (pictureSize != null) {
            temp.orientation = previewBufferOrientation;
            temp.width = pictureSize[0];
            temp.height = pictureSize[1];
        } else {
            Log.e(TAG, "picture output disabled");
        }

        this.configuredPictureImageDesc = temp;

        if (null != mBackgroundHandler) {
            mBackgroundHandler.obtainMessage(WHAT_PICTURE_IMAGE_DESC, temp).sendToTarget();
        }

        return true;
    }

    /**
     * Builds a one-shot JPEG request aimed only at the picture reader's surface. It returns null
     * when the camera, the picture reader or the preview template is missing, as happens when no
     * picture size was configured. The capture manager gets this method as a supplier, so the
     * request is built at capture time with the current flash, zoom and quality.
     */
    private CaptureRequest.Builder createStillPictureCaptureRequest() throws CameraAccessException {
        if (null == mCamera || null == mPicImageReader|| null == mPreviewRequestBuilder) {
            return null;
        }

        ImageReader reader = this.mPicImageReader.get();
        if (null == reader) {
            return null;
        }

        final Surface surface = reader.getSurface();
        if (surface == null) {
            Log.e(TAG, "no still capture output surface");
            return null;
        }

        final CaptureRequest.Builder builder = mCamera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
        builder.addTarget(surface);
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

        // In torch mode the torch stays lit through the still and auto exposure is plain ON.
        // Otherwise the stored AE mode is used, and it may include flash.
        if (mFlashMode != CaptureRequest.FLASH_MODE_TORCH) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, mAEMode);
        } else {
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        }

        // Copies the preview crop region so the still keeps the same digital zoom as the preview.
        Rect zoom = mPreviewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
        if (null != zoom) {
            builder.set(CaptureRequest.SCALER_CROP_REGION, zoom);
        }

        if (mStillCaptureJpegQuality > 0) {
            builder.set(CaptureRequest.JPEG_QUALITY, mStillCaptureJpegQuality);
        }

        return builder;
    }

    /**
     * Called by the capture manager when the triggered focus scan reports back. The callback
     * always gets true here, before the session check. If the session was replaced meanwhile,
     * nothing else is touched. Otherwise the trigger goes back to IDLE so later repeats do not
     * restart the scan, and after 1.5 s updateAutoFocus puts back the continuous mode that
     * autoFocus replaced with AUTO.
     */
    private void doAutoFocusCaptureComplete(CameraCaptureSession session, CaptureRequest request, CaptureResult result, CameraApi.AutoFocusCallback callback) {

        // the result arrives
        callback.onAutoFocus(true, this);

        // the session was canceled
        if (this.mCaptureSession != session) {
            return;
        }

        // Reset the AF trigger since the auto-focus has completed
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        updatePreview();

        if (null == this.mResetFocusRunnable) {
            this.mResetFocusRunnable = () -> {
                updateAutoFocus();
                updatePreview();
            };
        }

        // keep the current focus state for the specified amount of time
        // then reset the focus mode
        mHandler.postDelayed(this.mResetFocusRunnable, 1500);
    }

    /**
     * Runs on mHandler. Events from a device that is no longer current, such as one closed by stop
     * before reopening, are ignored so the client does not get onStop for the wrong device.
     */
    private void doDeviceClosed(CameraDevice device) {
        if (this.mCamera != device) {
            Log.w(TAG, "device close event ignored");
            return;
        }

        this.pendingDevice = null;
        this.mCamera = null;

        callback.onStop(this);
    }

    /**
     * The order matters. collectCameraInfo supplies the sizes the readers need, and both readers
     * must exist before startCaptureSession lists their surfaces as session outputs. Exceptions go
     * to the tracker only, not to the client callback. This path runs on device open and again on
     * StreamConfigurationImpl.commit.
     */
    private void doDeviceConfigure() {
        try {
            if (collectCameraInfo()) {
                prepareImageReader();
                preparePicImageReader();
                doPreviewConfigureCallback();
                startCaptureSession();
            }
        } catch (Exception ex) {
            Log.e(TAG, "", ex);
            mTracker.sendError(ex);
        }
    }

    /**
     * A disconnect of the current device tears everything down through stop, background thread
     * included.
     */
    private void doDeviceDisconnected(CameraDevice device) {
        if (this.mCamera != device) {
            return;
        }
        this.stop();
    }

    private void doDeviceError(CameraDevice device, int code) {
        if (this.mCamera != device) {
            Log.w(TAG, "device error event ignored");
            return;
        }

        callback.onError(this, code, new Exception());
    }

    /**
     * The device is stored before onOpen, so the client and doDeviceConfigure both see it as open.
     */
    private void doDeviceOpened(CameraDevice device) {
        this.pendingDevice = null;
        this.mCamera = device;

        callback.onOpen(this);

        doDeviceConfigure();
    }

    /**
     * Publishes the preview description three ways: to a holder that consumes descriptions, to the
     * background thread for sendImage, and to each registered frame receiver. It runs on
     * configure, on session start, on surface changes and on rotation changes.
     */
    private void doPreviewConfigureCallback() {
        if (this.mSurfaceHolder instanceof  ImageDescriptorProvider) {
            ImageDescriptorProvider provider = (ImageDescriptorProvider)mSurfaceHolder;
            ImageDescriptionConsumer<ImageDescription> consumer = provider.getImageDescriptorConsumer();
            if (consumer != null) {
                consumer.accept(this.configuredPreviewImageDesc);
            }
        }

        if (mBackgroundHandler != null) {
            mBackgroundHandler.obtainMessage(WHAT_PREVIEW_IMAGE_DESC, this.configuredPreviewImageDesc).sendToTarget();
        }

        for (PreviewFrameReceiver receiver : mPreviewReceivers) {
            receiver.onPreviewConfigure(this.configuredPreviewImageDesc);
        }
    }

    /**
     * Only the current session's close stops things; a close from a session already replaced is
     * dropped.
     */
    private void doSessionClosed(CameraCaptureSession session) {
        if (this.mCaptureSession != session) {
            return;
        }

        mTracker.sendMessage("CAMERA2_SESSION_CLOSE");
        this.doStopSession();
    }

    /**
     * Error code 0 marks a session configuration failure, while postError uses 1.
     */
    private void doSessionConfigureFailed(CameraCaptureSession session) {
        this.pendingSession = null;
        this.callback.onError(this, 0, new Exception());
    }

    /**
     * Catches Throwable so a failure while setting up the session reaches the tracker rather than
     * escaping the posted runnable.
     */
    private void doSessionConfigured(CameraCaptureSession session) {
        try {
            guardedSessionConfigured(session);
        } catch (Throwable error) {
            mTracker.sendError(0, error);
        }
    }

    /**
     * Runs on the background thread through handleMessage, so these fields are written on the
     * thread that reads them.
     */
    private void doSetImageDescription(int what, ImageDescription inputDesc) {
        switch(what) {
            case WHAT_PREVIEW_IMAGE_DESC:{
                this.previewImageDesc = inputDesc;
            } break;
            case WHAT_PICTURE_IMAGE_DESC:{
                this.pictureImageDesc = inputDesc;
            } break;
        }
    }

    /**
     * Tears down only the session layer; the device, the readers and the thread stay. The focus
     * reset is removed first so it cannot resend on a closed session. The pending session is
     * cancelled so a late onConfigured closes its session instead of adopting it.
     */
    private void doStopSession() {
        if (null != this.mResetFocusRunnable) {
            mHandler.removeCallbacks(this.mResetFocusRunnable);
        }
        if (null != this.pendingSession) {
            this.pendingSession.cancel();
            this.pendingSession = null;
        }
        if (null != this.mCaptureSession) {
            this.mCaptureSession.close();
            this.mCaptureSession = null;
        }
        if (null != this.mCameraCaptureManager) {
            this.mCameraCaptureManager.release();
            this.mCameraCaptureManager = null;
        }
    }

    /**
     * find a camera id by the given facing
     *
     * @param desiredFacing
     * @return camera id, null if none
     */
    private String findCameraByFacing(int desiredFacing) {
        // Returns the first id in list order whose facing matches. It returns null for an empty
        // list, no match, or any exception, which is tracked.
        try {
            final String[] cameraList = mCameraManager.getCameraIdList();
            if (cameraList == null || cameraList.length == 0) {
                mTracker.sendMessage("CAMERA2_EMPTY_CAMERA_LIST");
                return null;
            }

            for (String camera : cameraList) {
                CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(camera);
                int facing = characteristics.get(CameraCharacteristics.LENS_FACING);

                if (facing == desiredFacing) {
                    return camera;
                }
            }
        } catch (Throwable ex) {
            Log.e(TAG, "", ex);
            mTracker.sendError(ex);
        }

        return null;
    }

    /**
     * Picks, among plausible ranges, the one with the highest upper bound that is at least as wide
     * as the best so far. Values above 1000 are divided by 1000 first. A range is skipped when its
     * bounds are equal, its lower bound is negative or its upper bound exceeds 30. Example:
     * [15,15] is skipped; [7,30] is taken; [15,30] has the same upper bound but width 15 < 23, so
     * it is not taken; [24,60] is skipped. The result is [7,30], or null when nothing qualifies.
     */
    private Range<Integer> getOptimalFpsRange() {
        try {
            Range[] ranges = mCameraManager.getCameraCharacteristics(mCameraId).get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            if (null == ranges || ranges.length == 0) {
                Log.e(TAG, "Failed to get FPS ranges.");
                return null;
            }

            Range<Integer> r = null;
            for (Range<Integer> range : ranges) {
                int lowerFps = range.getLower();
                int upperFps = range.getUpper();
                if (upperFps > 1000) {
                    Log.w(TAG, "Device uses FPS range in a 1000 scale. Normalizing.");
                    lowerFps /= 1000;
                    upperFps /= 1000;
                }

                boolean abnormal = (lowerFps == upperFps) || (lowerFps < 0) || (upperFps > 30);
                if (!abnormal) {
                    if (null == r || (upperFps >= r.getUpper() && (upperFps - lowerFps) >= (r.getUpper() - r.getLower()))) {
                        r = Range.create(lowerFps, upperFps);
                    }
                }
            }
            return r;
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

        return null;
    }

    /**
     * The capture manager must exist before updatePreview, which does nothing without it. AF,
     * flash and AE are written into the builder before the single updatePreview sends them as the
     * repeating request. onConfigure comes before onPreviewStart.
     */
    private void guardedSessionConfigured(CameraCaptureSession session) throws Throwable {
        this.pendingSession = null;
        this.mCaptureSession = session;

        mCameraCaptureManager = new CameraCaptureManager2(
            mPreviewRequestBuilder,
            this::createStillPictureCaptureRequest,
            this.mCaptureSession,
            mHandler,
            this.mBackgroundHandler,
            mTracker
        );
        mCameraCaptureManager.enableShutterSound(enableShutterSound);
        updateAutoFocus();
        updateFlash();
        updateAutoExposure();
        updatePreview();

        callback.onConfigure(this);

        doPreviewConfigureCallback();

        callback.onPreviewStart(this);
    }

    /**
     * Called both from doDeviceConfigure and from surfaceCreated. The early return makes whichever
     * of device open and surface readiness comes second actually start the session. For a texture
     * holder, a fresh Surface is wrapped around the texture and the previous wrapper is released.
     * Its buffer size is set to the configured preview size so frames arrive at that size.
     */
    private void guardedStartCaptureSession() throws Exception {
        if (!isCameraOpened()
            || !mIsSurfaceReady
            || mSurfaceHolder == null) {
            return;
        }

        final Surface surface;
        final SurfaceHolder holder = mSurfaceHolder;
        if (holder instanceof SurfaceTextureHolder) {
            final SurfaceTexture surfaceTexture = ((SurfaceTextureHolder) holder).getSurfaceTexture();
            if (null == surfaceTexture) {
                Logger.log(TAG, "texture is null");
                return;
            }
            // We configure the size of default buffer to be the size of camera preview we want.
            surfaceTexture.setDefaultBufferSize(
                this.configuredPreviewImageDesc.width,
                this.configuredPreviewImageDesc.height
            );

            // This is the output Surface we need to start preview.
            if (null != mPreviewSurface) {
                mPreviewSurface.release();
            }
            surface = new Surface(surfaceTexture);
            mPreviewSurface = surface;
        } else {
            surface = holder.getSurface();
        }

        // The recording hint chooses the record template over the preview template; both are
        // standard CameraDevice templates.
        final int templateType = streamConfiguration.recordingHint ? CameraDevice.TEMPLATE_RECORD : CameraDevice.TEMPLATE_PREVIEW;

        CameraCharacteristics route;
        try {
            final String cameraId = this.mCamera.getId();
            route = mCameraManager.getCameraCharacteristics(cameraId);

            // We set up a CaptureRequest.Builder with the output Surface.
            final CaptureRequest.Builder builder = mCamera.createCaptureRequest(templateType);
            this.mPreviewRequestBuilder = builder;
            // The repeating request targets the preview surface and the YUV reader, never the JPEG
            // reader; only still requests use that one.
            builder.addTarget(surface);
            if (mImageReader != null) {
                builder.addTarget(mImageReader.get().getSurface());
            }

            if (Camera2Support.hasOpticalStabilization(route)) {
                // Enable optical stabilization
                builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON);
            }

            // Set before createCaptureSession so doStopSession can cancel an attempt that is
            // already in flight.
            this.pendingSession = new PendingSession();

            // Here, we create a CameraCaptureSession for this purpose.
            if (mImageReader != null && mPicImageReader != null) {
                // A session accepts requests only for surfaces given here. Every surface the
                // preview or still requests may target, including reader surfaces that exist, must
                // be listed, hence the four cases.
                mCamera.createCaptureSession(
                    Arrays.asList(surface, mImageReader.get().getSurface(), mPicImageReader.get().getSurface()),
                    this.pendingSession,
                    mBackgroundHandler
                );
            } else if (mPicImageReader != null) {
                mCamera.createCaptureSession(
                    Arrays.asList(surface, mPicImageReader.get().getSurface()),
                    pendingSession,
                    mBackgroundHandler
                );
            } else  if (mImageReader != null) {
                mCamera.createCaptureSession(
                    Arrays.asList(surface, mImageReader.get().getSurface()),
                    this.pendingSession,
                    mBackgroundHandler
                );
            } else {
                mCamera.createCaptureSession(
                    Collections.singletonList(surface),
                    this.pendingSession,
                    mBackgroundHandler
                );
            }
        } catch (Exception e) {
            Log.w(TAG, "", e);
            // Cleared and rethrown so startCaptureSession can both track the error and report it
            // to the client.
            this.pendingSession = null;
            throw e;
        }
    }

    @Override
    public int getFacing() {
        // Reports back-facing until a camera has been selected with setFacing.
        return this.characteristicsAdapter == null ? CameraCharacteristics.LENS_FACING_BACK : this.characteristicsAdapter.getInteger(3);
    }

    private boolean isCameraOpened() {
        return mCamera != null;
    }

    /**
     * True as soon as any camera reports front facing. A camera whose facing is null ends the scan
     * with false, and an exception gives false.
     */
    @Override
    public boolean hasFrontFacingCamera() {
        try {
            final String[] cameraList = mCameraManager.getCameraIdList();
            if (cameraList.length == 0) {
                return false;
            }

            for (String camera : cameraList) {
                CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(camera);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == null) {
                    return false;
                }

                if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    return true;
                }
            }
        } catch (Throwable ex) {
            Log.e(TAG, "", ex);
            return false;
        }

        return false;
    }

    /**
     * A device supports metering regions for AE or AF when it allows at least one region.
     */
    private boolean isMeteringAreaAESupported(CameraCharacteristics characteristics) {
        return characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) >= 1;
    }

    private boolean isMeteringAreaAFSupported(CameraCharacteristics characteristics) {
        return characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) >= 1;
    }

    /**
     * Runs on the background thread and drains every queued frame. A null or an exception from
     * acquireNextImage ends the loop, so one failing acquire drops the rest until the next
     * callback.
     */
    private void onImageAvailable(ImageReader reader) {
        while (true) {
            TimedImage<Image> timedImage = null;
            try {
                timedImage = this.mImageReader.acquireNextImage();
            } catch (Exception exception) {
                Log.e(TAG, "", exception);
            }
            if (timedImage == null) {
                return;
            }
            sendImage(timedImage);
        }
    }

    /**
     * Posted to mHandler so the client always gets errors on that handler's thread; code 1 marks a
     * start or session failure.
     */
    private void postError(Exception error) {
        mHandler.post(() -> callback.onError(this, 1, error));
    }

    /**
     * The YUV reader is made only if frame receivers were registered before configuration.
     * Receivers added later get frames only after the next configure, from commit or a reopen. Two
     * buffers let one frame be held while the next arrives.
     */
    private void prepareImageReader() {
        if (this.mPreviewReceivers.isEmpty()) {
            return;
        }

        if (null != this.mImageReader) {
            this.mImageReader.release();
            this.mImageReader = null;
        }
        ImageReader imageReader = ImageReader.newInstance(
            this.configuredPreviewImageDesc.width,
            this.configuredPreviewImageDesc.height,
            ImageFormat.YUV_420_888,
            2
        );
        imageReader.setOnImageAvailableListener(this::onImageAvailable, this.mBackgroundHandler);
        this.mImageReader = new SharedImageReader(imageReader);
    }

    /**
     * A JPEG reader with one buffer exists only when the picture description has a positive width
     * and height. Otherwise stills are disabled, because createStillPictureCaptureRequest returns
     * null.
     */
    private void preparePicImageReader() {
        if (null != this.mPicImageReader) {
            this.mPicImageReader.release();
            this.mPicImageReader = null;
        }
        int width = this.configuredPictureImageDesc.width;
        int height = this.configuredPictureImageDesc.height;
        if (width > 0 && height > 0) {
            ImageReader imageReader = ImageReader.newInstance(width, height, ImageFormat.JPEG, 1);
            imageReader.setOnImageAvailableListener(mPicAvailableListener, this.mBackgroundHandler);
            this.mPicImageReader = new SharedImageReader(imageReader);
        }
    }

    /**
     * The caller passes its reference in. Each receiver gets its own reference, and the caller's
     * is released at the end. With two receivers there are two addRef calls and one release, so
     * each receiver must release its own. With none, the image is released at once.
     */
    private void sendImage(@PassRef TimedImage<Image> timedImage) {
        if (this.previewImageDesc != null) {
            timedImage.configure(this.previewImageDesc);
        }
        for (PreviewFrameReceiver l : mPreviewReceivers) {
            timedImage.addRef();
            l.onPreviewFrame(timedImage);
        }
        timedImage.release();
    }

    @Override
    public void setDisplayRotation(int rotation) {
        rotation = DisplayRotation.normalize(rotation);
        if (this.mDisplayRotation == rotation) {
            return;
        }
        this.mDisplayRotation = rotation;
        if (null != this.mCaptureSession) {
            doPreviewConfigureCallback();
        }
    }

    @Override
    public void setFacing(int facing) {
        // Selecting the facing already active does nothing, so no reopen happens.
        if (characteristicsAdapter != null && this.characteristicsAdapter.getInteger(3) == facing) {
            return;
        }

        // the camera id of the given facing
        final String selected = findCameraByFacing(facing);
        if (selected == null) {
            return;
        }

        CameraCharacteristics characteristics = null;
        try {
            characteristics = mCameraManager.getCameraCharacteristics(selected);
        } catch (Exception e) {
           this.mTracker.sendError(e);
           return;
        }

        if (null == characteristics) {
            return;
        }

        this.mCameraId = selected;
        this.characteristicsAdapter =  new CameraCharacteristicsAdapter(selected, characteristics);

        // A camera that is open is closed and reopened on the new id. stop also quits the
        // background thread, and start makes a new one.
        if (this.isCameraOpened()) {
            this.stop();
            try {
                this.start();
            } catch (Exception ex) {
                Log.e(TAG, "", ex);
            }
        }
    }

    private void startBackgroundThread() {
        this.mBackgroundThread = new HandlerThread(TAG);
        this.mBackgroundThread.start();
        // This object is the Handler.Callback, so the image description messages are handled on
        // this thread.
        this.mBackgroundHandler = new Handler(this.mBackgroundThread.getLooper(), this);
    }

    /**
     * Does nothing while an open is pending or before setFacing has chosen an id. openCamera may
     * throw SecurityException without camera permission, and start reports that through postError.
     */
    private void startOpeningCamera() throws Exception, SecurityException {
        if (this.pendingDevice != null) {
            return;
        }

        if (null == this.mCameraId) {
            return;
        }

        this.pendingDevice = new PendingDevice();
        this.mCameraManager.openCamera(this.mCameraId, this.pendingDevice, this.mBackgroundHandler);
    }

    private void stopBackgroundThread() {

        if (null == this.mBackgroundThread) {
            return;
        }

        // quitSafely lets messages already due be handled before the looper ends.
        this.mBackgroundThread.quitSafely();
        this.mBackgroundThread = null;
        this.mBackgroundHandler = null;
    }

    private void updateAutoExposure() {
        Range<Integer> aeFps = getOptimalFpsRange();
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, aeFps);
    }

    /**
     * Does nothing until guardedSessionConfigured has created the capture manager, so builder
     * changes made earlier are only sent by the session setup.
     */
    private void updatePreview() {
        if(mCameraCaptureManager != null) {
            updatePreview(mCameraCaptureManager.getCaptureCallback());
        }
    }

    @Override
    public void addOutputTarget(SurfaceHolder holder) {
        if (null != this.mSurfaceHolder) {
            this.mSurfaceHolder.removeCallback(this);
            this.mIsSurfaceReady = false;
        }
        this.mSurfaceHolder = holder;
        this.mSurfaceHolder.addCallback(this);
    }

    @Override
    public void autoFocus(float x, float y, float zoom, CameraApi.AutoFocusCallback callback) {
        if (!isCameraOpened() || this.mCaptureSession == null) {
            if (null != callback) {
                callback.onAutoFocus(false, this);
            }
            return;
        }

        Rect activeRegion = this.characteristicsAdapter.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        int mSensorY = (int) ((1f - x) * activeRegion.height());
        int mSensorX = (int) (y * activeRegion.width());
        int halfTouchWidth = 150;
        int halfTouchHeight = 150;

        MeteringRectangle cropAERect = new MeteringRectangle(Math.max(mSensorX - halfTouchWidth, 0),
            Math.max(mSensorY - halfTouchHeight, 0), halfTouchWidth * 2, halfTouchHeight * 2,
            MeteringRectangle.METERING_WEIGHT_MAX
        );
        MeteringRectangle[] mExposureRegions = new MeteringRectangle[]{cropAERect};

        if (isMeteringAreaAESupported(characteristicsAdapter.characteristics)) {
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, mExposureRegions);
        }
        boolean isAutoFocusActive = isAutoFocusActive();

        if (isAutoFocusActive) {
            // Cancel previous AF trigger
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);

            // Force AF mode.
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
            if (isMeteringAreaAFSupported(characteristicsAdapter.characteristics)) {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, mExposureRegions);
            }
        }

        // The repeating request is sent first so the AUTO mode and new regions are in effect
        // before the trigger arrives.
        try {
            // Tell mCaptureSession to change AF to AUTO and change its regions.
            mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mCameraCaptureManager.getCaptureCallback(), mBackgroundHandler);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

        // Start AF Trigger only when camera supports AF mode.
        if (isAutoFocusActive) {
            // Tell mCaptureSession to start AF with new focus regions.
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                CameraMetadata.CONTROL_AF_TRIGGER_START
            );

            // submit the auto focus request
            mCameraCaptureManager.autoFocus(this, callback, this::doAutoFocusCaptureComplete);

            // send the trigger request once
            try {
                mCaptureSession.capture(mPreviewRequestBuilder.build(), null, mBackgroundHandler);
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }
        } else if (null != callback) {
            callback.onAutoFocus(false, this);
        }
    }

    @Override
    public void enableShutterSound(boolean enabled) {
        // Kept so a capture manager created by a later session gets the same setting.
        this.enableShutterSound = enabled;
        if (null != this.mCameraCaptureManager) {
            this.mCameraCaptureManager.enableShutterSound(enabled);
        }
    }

    @Override
    public boolean getFlashlight() {
        return this.mFlashMode == CaptureRequest.FLASH_MODE_TORCH;
    }

    @Override
    public ImageDescription getPictureImageDescription() {
        return this.configuredPictureImageDesc;
    }

    @Override
    public ImageDescription getPreviewImageDescription() {
        return this.configuredPreviewImageDesc;
    }

    /**
     * Runs on the background thread. Unknown message codes return false so the Handler can deal
     * with them.
     */
    @Override
    public boolean handleMessage(Message msg) {

        int what = msg.what;

        switch (what) {
            case WHAT_PREVIEW_IMAGE_DESC:
            case WHAT_PICTURE_IMAGE_DESC:
                this.doSetImageDescription(what, (ImageDescription) msg.obj);
                return true;
        }

        return false;
    }

    /**
     * Autofocus counts as active unless the available modes are missing, empty, or exactly the
     * single mode OFF.
     */
    @Override
    public boolean isAutoFocusActive() {
        if (null == this.characteristicsAdapter) {
            return false;
        }

        int[] effects = this.characteristicsAdapter.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        return effects != null && effects.length != 0 && (effects.length != 1 || effects[0] != CameraCharacteristics.CONTROL_AF_MODE_OFF);
    }

    @Override
    public void setFaceDetectObserver(FaceDetectObserver observer) {

    }

    @Override
    public void setFlashlight(int aeMode, int flashMode) {
        this.mAEMode = aeMode;
        this.mFlashMode = flashMode;
        updateFlash();
        updatePreview();
    }

    @Override
    public void setFlashlight(boolean on) {
        this.mAEMode = CaptureRequest.CONTROL_AE_MODE_ON;
        this.mFlashMode = on ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF;
        updateFlash();
        updatePreview();
    }

    @Override
    public void setPictureCaptureObserver(PictureCaptureObserver observer)
    {
        if (this.pictureCaptureObserver == observer) {
            return;
        }
        this.pictureCaptureObserver = observer;
    }

    @Override
    public void setPictureStrategy(PictureStrategy strategy) {
        this.pictureStrategy = strategy;
    }

    @Override
    public void setPreviewCaptureObserver(PreviewFrameReceiver receiver) {
        if (this.mPreviewReceivers.contains(receiver)) {
            return;
        }
        this.mPreviewReceivers.add(receiver);
    }

    @Override
    public void setRecordingHint(boolean recording) {
        this.streamConfiguration.recordingHint = recording;
    }

    @Override
    public CaptureParameterSet getCaptureParameterSetAdapter() {
        return this.captureParameterSet;
    }

    @Override
    public void start() {
        try {
            startBackgroundThread();
            startOpeningCamera();
        } catch (Exception ex) {
            Log.e(TAG, "", ex);
            postError(ex);
        }
    }

    public void startCaptureSession() {
        try {
            guardedStartCaptureSession();
        } catch (Exception ex) {
            mTracker.sendError(ex);
            postError(ex);
        }
    }

    @Override
    public void startPreview() {
        if (null != mCaptureSession) {
            try {
                mCaptureSession.setRepeatingRequest(
                    mPreviewRequestBuilder.build(),
                    this.mCameraCaptureManager.getCaptureCallback(),
                    this.mBackgroundHandler
                );
            } catch (Exception e) {
                Log.w(TAG, "", e);
                mTracker.sendError(e);
            }
        }
    }

    @Override
    public void stop() {
        this.doStopSession();
        if (this.pendingDevice != null) {
            this.pendingDevice.cancel();
            this.pendingDevice = null;
        }
        if (this.mCamera != null) {
            this.mCamera.close();
            this.mCamera = null;
        }
        if (null != this.mImageReader) {
            this.mImageReader.release();
            this.mImageReader = null;
        }
        if (null != this.mPicImageReader) {
            this.mPicImageReader.release();
            this.mPicImageReader = null;
        }
        this.mZoomLevel = 1f;
        stopBackgroundThread();
    }

    @Override
    public String toString() {
        return TAG;
    }

    @Override
    public void stopPreview() {
        if (null != mCaptureSession) {
            try {
                mCaptureSession.stopRepeating();
            } catch (Exception e) {
                Log.w(TAG, "", e);
                mTracker.sendError(e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        doPreviewConfigureCallback();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsSurfaceReady = true;
        startCaptureSession();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsSurfaceReady = false;
    }

    @Override
    public void takePicture(int rotation) {
        mDeviceOrientation = rotation;
        if (null != mCameraCaptureManager) {
            mCameraCaptureManager.takePicture();
        }
    }

    /**
     * Configure the autofocus mode to fit the state of recording hint.
     */
    public void updateAutoFocus() {
        // Builds the candidate list with the continuous mode matching the recording hint first and
        // the other continuous mode second, then AUTO and OFF. Example: while recording, the list
        // is CONTINUOUS_VIDEO, CONTINUOUS_PICTURE, AUTO, OFF.
        if (isAutoFocusActive()) {
            int afMode = Camera2Support.findFirst(characteristicsAdapter, CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[]{
                this.streamConfiguration.recordingHint ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO : CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE,
                !this.streamConfiguration.recordingHint ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO : CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE,
                CaptureRequest.CONTROL_AF_MODE_AUTO,
                CaptureRequest.CONTROL_AF_MODE_OFF
            });
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, afMode);
        } else {
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        }
    }

    /**
     * Writes only into the builder; callers resend it with updatePreview. Before a session has
     * built the builder, nothing is stored except the fields.
     */
    public void updateFlash() {
        if (!isCameraOpened() || null == mPreviewRequestBuilder) {
            return;
        }
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, this.mAEMode);
        mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, this.mFlashMode);
    }

    /**
     * The device, the session and the builder are all needed. CONTROL_MODE is forced to AUTO on
     * every send so the 3A routines stay in charge.
     */
    private void updatePreview(CameraCaptureSession.CaptureCallback captureCallback) {
        if (!isCameraOpened()) {
            return;
        }

        if (null == mCaptureSession || null == mPreviewRequestBuilder) {
            return;
        }

        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);

        // Start displaying preview images.
        try {
            mCaptureSession.setRepeatingRequest(
                mPreviewRequestBuilder.build(),
                captureCallback,
                mBackgroundHandler
            );
        } catch (Exception e) {
            Log.e(TAG, "Failed to start camera preview because it couldn't access camera", e);
        }
    }

    @Override
    public void zoom(boolean zoomIn) {
        if (!isCameraOpened()) {
            return;
        }

        if (null == this.characteristicsAdapter) {
            return;
        }

        float maxZoom = this.characteristicsAdapter.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        Rect activeRect = this.characteristicsAdapter.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

        if (activeRect == null) {
            return;
        }

        float step = 0.05f;

        if (zoomIn) {
            float tmp = mZoomLevel + ((maxZoom - mZoomLevel <= step) ? (maxZoom - mZoomLevel) : step);
            mZoomLevel = tmp;
        } else {
            // Zooming out near 1 removes just the rest: about 1.02 goes back to exactly 1 rather
            // than below it.
            float tmp = mZoomLevel - ((mZoomLevel - step < 1) ? mZoomLevel - 1 : step);
            mZoomLevel = tmp;
        }

        final int MAX_STEP = 0x07;
        float ratio = 1f / mZoomLevel;

        int minW = Math.round(activeRect.width() * ratio);
        int minH = Math.round(activeRect.height() * ratio);
        int diffW = activeRect.width() - minW;
        int diffH = activeRect.height() - minH;
        diffW &= ~MAX_STEP;
        diffH &= ~MAX_STEP;

        final int cropW = diffW / 2;
        final int cropH = diffH / 2;
        final Rect zoom = new Rect(cropW, cropH, activeRect.width() - cropW, activeRect.height() - cropH );
        final String dbg = "ZOOM = " + zoom;

        mPreviewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoom);
        updatePreview();
    }

    /**
     * Only key 0, still JPEG quality, is known; any other key sets nothing and reads as 0.
     */
    public class CaptureParameterSetImpl implements CaptureParameterSet {

        private CaptureParameterSetImpl() {}

        @Override
        public boolean setInteger(int key, int value) {
            switch (key) {
                case 0:
                    // Narrowed to a byte, so 90 stays 90 while 200 wraps to -56, which the still
                    // request then leaves unset because it is not positive.
                    mStillCaptureJpegQuality = (byte) value;
                    return true;
            }
            return false;
        }

        public int getInteger(int key) {
            switch (key) {
                case 0:
                    return mStillCaptureJpegQuality;
            }
            return 0;
        }
    };

    /**
     * Sizes are int arrays read as [width, height] and stored by reference. They take effect only
     * on commit or on the next device configure.
     */
    public class StreamConfigurationImpl implements StreamConfiguration {

        public int[] pictureSize;
        public int[] previewSize;
        public boolean recordingHint;

        private StreamConfigurationImpl() {}

        @Override
        public void commit() {
            doStopSession();
            doDeviceConfigure();
        }

        @Override
        public int[] getPictureSize() {
            return this.pictureSize;
        }

        public void setPictureFormat(int format) {

        }

        @Override
        public void setPictureSize(int[] size) {
            this.pictureSize = size;
        }

        public void setPreviewFormat(int format) {

        }

        @Override
        public void setPreviewSize(int[] size) {
            this.previewSize = size;
        }

        @Override
        public void setRecordingHint(boolean recording) {
            this.recordingHint = recording;
        }
    }

    /**
     * Runs on the background thread. With no picture observer it returns without acquiring the
     * image. Otherwise the observer gets the configured description, when one has arrived, and
     * then the JPEG image with the orientation stored by takePicture.
     */
    private ImageReader.OnImageAvailableListener mPicAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            if (pictureCaptureObserver == null) {
                return;
            }
            TimedImage<Image> timedImage = mPicImageReader.acquireNextImage();
            if (timedImage == null) {
                return;
            }
            if (pictureImageDesc != null) {
                timedImage.configure(pictureImageDesc, mDeviceOrientation);

                pictureCaptureObserver.onImageConfigured(pictureImageDesc, null);
            }
            pictureCaptureObserver.onImageCaptured(timedImage, null);
        }
    };

    @Override
    public void takePicture() {
        // Pictures taken without a rotation are tagged with orientation 0.
        mDeviceOrientation = 0;
        if (null != mCameraCaptureManager) {
            mCameraCaptureManager.takePicture();
        }
    }

    /**
     * Device callbacks run on the background handler passed to openCamera and are re-posted to
     * mHandler. mCamera is left for the handlers on mHandler to check and clear.
     */
    public class PendingDevice extends CameraDevice.StateCallback {

        /**
         * Set by cancel on mHandler's thread and read only in the handlers posted there.
         */
        private boolean cancelled;

        private PendingDevice() {}

        private void doClosed(CameraDevice device) {
            if (this.cancelled) {
                return;
            }
            doDeviceClosed(device);
        }

        private void doError(CameraDevice device, int error) {
            doDeviceError(device, error);
        }

        private void doOpened(CameraDevice device) {
            // An open that completes after cancel closes the device at once so it is not left
            // held.
            if (this.cancelled) {
                device.close();
                return;
            }
            doDeviceOpened(device);
        }

        public void cancel() {
            this.cancelled = true;
        }

        @Override
        public void onClosed(@NonNull CameraDevice device) {
            mHandler.post(() -> doClosed(device));
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice device) {
            mHandler.post(() -> doDeviceDisconnected(device));
            mTracker.sendMessage("CAMERA2_DEVICE_DISCONNECT");
        }

        @Override
        public void onError(@NonNull CameraDevice device, int error) {
            Trackers.sendMessage("CAMERA2_DEVICE", StringUtils.concat("", error), "id=%s", device.getId());
            Log.e(TAG, "onError: " + device.getId() + " (" + error+ ")");
            mHandler.post(() -> doError(device, error));
        }

        @Override
        public void onOpened(@NonNull CameraDevice device) {
            mHandler.post(() -> doOpened(device));
        }
    }

    /**
     * Session callbacks arrive on the background handler given to createCaptureSession and are
     * re-posted to mHandler, with the cancelled flag filtering late results.
     */
    public class PendingSession extends CameraCaptureSession.StateCallback {

        private boolean cancelled;

        private PendingSession() {}

        private void doConfigureFailed(CameraCaptureSession session) {
            if (cancelled) {
                return;
            }
            doSessionConfigureFailed(session);
        }

        private void doConfigured(CameraCaptureSession session) {
            if (cancelled) {
                // A session configured after cancel is closed rather than adopted; its own
                // onClosed is then ignored because it never became current.
                session.close();
                return;
            }
            doSessionConfigured(session);
        }

        public void cancel() {
            this.cancelled = true;
        }

        @Override
        public void onClosed(@NonNull CameraCaptureSession session) {
            mHandler.post(() -> doSessionClosed(session));
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            mHandler.post(() -> doConfigureFailed(session));
        }

        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            mHandler.post(() -> doConfigured(session));
        }
    }
}
