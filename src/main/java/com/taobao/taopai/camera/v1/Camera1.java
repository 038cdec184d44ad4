/*
 * Drives a legacy camera device through CameraManager1, CameraDevice1 and CameraCaptureSession1,
 * and reports progress to a CameraClientListener, with device callbacks delivered on the given
 * Handler. start() sets started, and doStart() opens the selected id through a DeviceLoader. Once
 * the device opens, its characteristics are read and a request builder is created and configured.
 * A session is then created as soon as a SurfaceHolder has reported a surface, and the
 * SessionLoader installs the repeating request, with the first active callback firing
 * onPreviewStart. Each loader acts as a token: stale callbacks are dropped by comparing them with
 * the current field, and device and session teardown finish asynchronously through those
 * callbacks. StreamConfiguration changes take effect on commit(), which either refreshes the
 * repeating request or restarts the session.
 */
package com.taobao.taopai.camera.v1;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import androidx.core.math.MathUtils;

import com.taobao.taopai.camera.CameraImpl;
import com.taobao.taopai.camera.CameraUtil;
import com.taobao.taopai.media.ImageDescription;
import com.taobao.taopai.util.ArrayUtil;
import com.taobao.tixel.android.camera.CameraCharacteristicSet;
import com.taobao.tixel.api.android.camera.CaptureParameterSet;

import unnamed.CameraApi;
import unnamed.DisplayRotation;
import unnamed.FaceDetectObserver;
import unnamed.Logger;
import unnamed.PictureCaptureObserver;
import unnamed.PreviewFrameReceiver;
import unnamed.StreamConfiguration;

public class Camera1 extends CameraImpl implements SurfaceHolder.Callback {
	private final CameraManager1 mManager = new CameraManager1();

	private Handler mHandler;

	private static final String TAG = Camera1.class.getSimpleName();

	private CameraDevice1 device;
	private CameraCaptureSession1 session;
	private CameraCharacteristics1 chara;
	private CaptureRequest1.Builder requestBuilder;
	private DeviceLoader deviceLoader;
	private SessionLoader sessionLoader;

	private PreviewFrameReceiver previewCaptureObserver;
	private PictureCaptureObserver pictureCaptureObserver;
	private FaceDetectObserver faceDetectObserver;

	private ImageDescription configuredPreviewImageDesc = new ImageDescription();
	private ImageDescription configuredPictureImageDesc = new ImageDescription();

	private final CaptureParameterSetImpl captureParameterSet = new CaptureParameterSetImpl();
	private final StreamConfigurationImpl streamConfiguration = new StreamConfigurationImpl();

	private final CameraApi.CameraClientListener callback;

	private boolean started;
	private boolean hasPreviewSurface;
	private SurfaceHolder mHolder;
	private boolean sessionActive;
	private boolean previewStarted;

	/**
	 * Index into the manager's device list; -1 selects no camera until setFacing finds a match.
	 */
	private int id = -1;
	private boolean enableShutterSound;

	private int displayRotation;
	private int previewDisplayRotation;
	private final Matrix previewDisplayMatrix = new Matrix();

	public Camera1(CameraApi.CameraClientListener callback, Handler handler) {
		this.callback = callback;
		this.mHandler = handler;
	}

	/**
	 * Maps a view point given as 0..1 on each axis into the camera's [-1000, 1000] metering space.
	 * It mirrors horizontally for facing 0, undoes the display orientation about the center, then
	 * centers a square of 300 * sizeFactor units on the point. Example: (0.5, 0.5) with sizeFactor
	 * 1 gives (-150, -150, 150, 150) at any orientation. (1.0, 0.5) unmirrored at orientation 0
	 * gives sx 1000, so the right edge is clamped and the square shrinks to (850, -150, 1000,
	 * 150).
	 */
	private Rect calculateFocusArea(float x, float y, float sizeFactor) {
		int size = Float.valueOf(300 * sizeFactor).intValue();
		float[] point = new float[] {
				x,
				y
		};
		final CameraCharacteristics1 chara = this.chara;
		final int displayOrientation = CameraUtil.getDisplayOrientation(
				chara.sensorOrientation,
				chara.lensFacing,
				displayRotation);
		final Matrix mirror = new Matrix();
		mirror.setScale(chara.lensFacing == 0 ? -1.f : 1.f, 1.f, 0.5f, 0.5f);
		mirror.postRotate(-displayOrientation, 0.5f, 0.5f);
		mirror.mapPoints(point);
		int sx = (int) ((point[0] * 2000.f) - 1000.f);
		int sy = (int) ((point[1] * 2000.f) - 1000.f);
		int halfSize = size / 2;
		RectF rawRect = new RectF(
				clamp(sx - halfSize, -1000, 1000),
				clamp(sy - halfSize, -1000, 1000),
				clamp(sx + halfSize, -1000, 1000),
				clamp(sy + halfSize, -1000, 1000));

		return new Rect(
				Math.round(rawRect.left),
				Math.round(rawRect.top),
				Math.round(rawRect.right),
				Math.round(rawRect.bottom));
	}

	private static int clamp(int x, int min, int max) {
		if (x > max) {
			return max;
		}
		if (x < min) {
			return min;
		}
		return x;
	}

    /**
     * One open attempt for a fixed camera id, held in deviceLoader while it is live. cancel() only
     * sets a flag, so the attempt still reaches its callback and is then closed or discarded
     * instead of adopted.
     */
    public class DeviceLoader implements CameraDevice1.StateCallback {
		private final int id;
		private boolean cancelled;

		public DeviceLoader(int id) {
			this.id = id;
		}

		public void cancel() {
			cancelled = true;
		}

		@Override
		public void onOpened(CameraDevice1 device) {
			// A cancelled open is closed at once. Its onClosed then arrives while deviceLoader
			// still refers to this loader, and it is handled as a cancellation.
			if (cancelled) {
				device.close();
				return;
			}

			onDeviceOpened(this, device);
		}

		@Override
		public void onClosed(CameraDevice1 device) {
			// deviceLoader is cleared when a device is adopted, so a match here means this device
			// was never adopted.
			if (this == deviceLoader) {
				onDeviceCancelled(this);
			} else {
				onDeviceClosed(device);
			}
		}

		@Override
		public void onError(CameraDevice1 device, int code, Exception exception) {
			// An error on an already cancelled attempt just releases the slot so doStart can
			// proceed.
			if (cancelled) {
				onDeviceCancelled(this);
				return;
			}
			onOpenError(this, device, code, exception);
		}

		public void start() {
			mManager.openCamera(id, this, mHandler);
		}
	}

	/**
	 * Completes an asynchronous close started by doStop, and ignores closes from devices that are
	 * no longer current. doStart then reopens the camera if it is still started, which is how a
	 * new id takes over.
	 */
	private void onDeviceClosed(CameraDevice1 device) {
		if (this.device != device) {
			return;
		}
		this.device = null;
		this.chara = null;
		callback.onStop(this);
		doStart();
	}

	/**
	 * Frees the loader slot after a cancelled open and retries doStart. Example: setCamera(1)
	 * while camera 0 is opening cancels the loader and stores id 1. doStart returns early because
	 * the loader is still set. When the cancelled device closes, this method clears the slot and
	 * doStart opens camera 1.
	 */
	private void onDeviceCancelled(DeviceLoader loader) {
		if (loader != deviceLoader) {
			return;
		}
		deviceLoader = null;
		doStart();
	}

	/**
	 * Clears the slot so a later doStart can retry, then forwards the error. Errors from loaders
	 * that are no longer current are logged and dropped.
	 */
	private void onOpenError(DeviceLoader loader, CameraDevice1 device, int code, Exception exception) {
		if (deviceLoader != loader) {
			Logger.warn(TAG, "unexpected device loader, device error ignored");
			return;
		}

		deviceLoader = null;
		callback.onError(this, code, exception);
	}

	/**
	 * Order matters here. chara must be set before doConfigureRequest reads it, device and builder
	 * are set before onOpen is reported, and the request is configured before the session is
	 * created. If the characteristics cannot be read, the slot is cleared before the close, so the
	 * resulting onClosed is ignored by onDeviceClosed.
	 */
	private void onDeviceOpened(DeviceLoader loader, CameraDevice1 device) {
		try {
			chara = mManager.getCameraCharacteristics(device.id);
		} catch (Exception e) {
			onOpenError(loader, device, 0, e);
			device.close();
			return;
		}

		this.device = device;
		deviceLoader = null;
		this.requestBuilder = device.createCaptureRequest();

		callback.onOpen(this);
		doConfigureRequest();
		doStartSession();
	}

	private void onSessionConfigured(CameraCaptureSession1 session) {
		this.session = session;
		doConfigureSession();
	}

	/**
	 * previewStarted makes onPreviewStart fire once per session. doStopSession resets both flags.
	 */
	private void onSessionActive() {
		sessionActive = true;
		if (!previewStarted) {
			previewStarted = true;
			callback.onPreviewStart(this);
		}
	}

	/**
	 * Zoom limits are listed per preview size, so the current preview size is looked up by
	 * identity. It must be the very array object from supportedPreviewSizeList, not an equal copy.
	 * Returns 0 before characteristics are loaded.
	 */
	private int getMaxZoom() {
		final CameraCharacteristics1 chara = this.chara;

		if (null == chara) {
			return 0;
		}

		final int[] previewSize = requestBuilder.getPreviewSize();
		int previewSizeIndex = ArrayUtil.indexOfByIdentity(chara.supportedPreviewSizeList, previewSize);

		return chara.maxZoomList[previewSizeIndex];
	}

	/**
	 * Tracks one session creation. It stays in sessionLoader after success, so doStartSession
	 * creates no second session until doStopSession cancels and clears it.
	 */
	public class SessionLoader implements CameraCaptureSession1.StateCallback {
		private boolean cancelled;

		private SessionLoader() {
		}

		public void cancel() {
			this.cancelled = true;
		}

		@Override
		public void onConfigured(CameraCaptureSession1 session) {
			// A session that finishes configuring after cancellation is closed instead of being
			// adopted.
			if (cancelled) {
				session.close();
				return;
			}
			onSessionConfigured(session);
		}

		@Override
		public void onActive(CameraCaptureSession1 session) {
			if (cancelled) {
				return;
			}

			onSessionActive();
		}

		@Override
		public void onClosed(CameraCaptureSession1 session) {
		}

		@Override
		public void onConfigureFailed(CameraCaptureSession1 session, Exception exception) {
			if (cancelled) {
				return;
			}
			// Clearing the slot lets a later doStartSession try again.
			Camera1.this.sessionLoader = null;
			callback.onError(Camera1.this, 0, exception);
		}
	}

	/**
	 * The same id is a no-op. Otherwise the old device is torn down, and the new id opens once the
	 * close or cancel callback frees the slot.
	 */
	private void setCamera(int id) {
		if (this.id == id) {
			return;
		}

		doStop();
		this.id = id;
		doStart();
	}

	/**
	 * Opens only when nothing is open or opening, start() has been called, and the id is within
	 * the device count. Each guard makes repeated calls harmless.
	 */
	private void doStart() {
		if (deviceLoader != null || device != null) {
			return;
		}

		if (!started) {
			return;
		}

		if (!hasPossibleCamera()) {
			Logger.debug(TAG, "invalid camera id: %d", this.id);
			return;
		}

		final DeviceLoader deviceLoader = new DeviceLoader(this.id);
		this.deviceLoader = deviceLoader;
		deviceLoader.start();
	}

	/**
	 * A session needs an open device and a preview surface. An existing loader means a session is
	 * already pending or running.
	 */
	private void doStartSession() {
		if (device == null || sessionLoader != null || !hasPreviewSurface) {
			return;
		}

		final SessionLoader sessionLoader = new SessionLoader();
		this.sessionLoader = sessionLoader;

		device.createCaptureSession(mHolder, previewCaptureObserver, pictureCaptureObserver, faceDetectObserver,
				sessionLoader, mHandler);
	}


	/**
	 * The loader is cancelled but left in deviceLoader, so its late callback can still be matched
	 * and release the slot.
	 */
	private void doStop() {
		doStopSession();

		final DeviceLoader deviceLoader = this.deviceLoader;
		if (null != deviceLoader) {
			deviceLoader.cancel();
		}

		final CameraDevice1 device = this.device;
		if (null != device) {
			device.close();
			// the device will be nullify when the close call back is received
		}
	}

	/**
	 * Resetting previewStarted lets the next session report onPreviewStart again, and nulling
	 * sessionLoader lets doStartSession build a new one.
	 */
	private void doStopSession() {
		this.sessionActive = false;
		this.previewStarted = false;

		final CameraCaptureSession1 session = this.session;
		if (null != session) {
			session.close();
			this.session = null;
		}

		final SessionLoader sessionLoader = this.sessionLoader;
		if (null != sessionLoader) {
			sessionLoader.cancel();
			this.sessionLoader = null;
		}
	}

	/**
	 * Installs the builder's current state as the repeating request. sessionActive stays false
	 * until onActive is next received.
	 */
	private void doConfigureSession() {
		final CameraCaptureSession1 session = this.session;
		if (null == session) {
			return;
		}

		this.sessionActive = false;
		{
			final CaptureRequest1 request = requestBuilder.build();
			session.setRepeatingRequest(request);
		}
	}

	/**
	 * Pushes changed settings into a running session. Without a session, the changes stay in the
	 * builder and go out with the next build.
	 */
	private void doUpdateSession() {
		final CameraCaptureSession1 session = this.session;
		if (null == session) {
			return;
		}

		this.sessionActive = false;
		{
			final CaptureRequest1 request = requestBuilder.build();
			session.setRepeatingRequest(request);
		}
	}

	/**
	 * Copies the stream configuration, display rotation and shutter setting into the builder,
	 * rebuilds the preview and picture descriptions, and notifies onConfigure. Returns true when
	 * the recording hint or preview size changed; callers answer that by restarting the session.
	 * chara must be loaded.
	 */
	private boolean doConfigureRequest() {
		final boolean recordingHint;
		// The recording hint is forced off for one device model.
		if (streamConfiguration.recordingHint && !"HM NOTE 1S".equals(Build.MODEL)) {
			recordingHint = true;
		} else {
			recordingHint = false;
		}

		boolean sessionConfigChanged = false;

		// a changed recording hint requires the session to be restarted
		if (requestBuilder.getRecordingHint() != recordingHint) {
			requestBuilder.setRecordingHint(recordingHint);
			sessionConfigChanged = true;
		}

		// focus modes: 3 and 4 are the continuous video and continuous picture modes
		{
			final int focusMode;
			// Mode 3 is tried before 4 when recording and 4 before 3 otherwise, with the device
			// default as the last candidate.
			if (recordingHint) {
				focusMode = CameraUtil.findFirst(chara.supportedFocusModeList,
						3,
						4,
						chara.defaultFocusMode);
			} else {
				focusMode = CameraUtil.findFirst(chara.supportedFocusModeList,
						4,
						3,
						chara.defaultFocusMode);
			}
			requestBuilder.setFocusMode(focusMode);
		}

		requestBuilder.setEnableShutterSound(enableShutterSound);

		// set default a preview size
		final int[] previewSize;
		// Without a requested preview size, the builder's current size is kept, so no size change
		// is reported.
		if (null != streamConfiguration.previewSize) {
			previewSize = streamConfiguration.previewSize;
		} else {
			previewSize = requestBuilder.getPreviewSize();
		}

		// invalidate preview stream
		if (CameraUtil.isSizeChanged(requestBuilder.getPreviewSize(), previewSize)) {
			requestBuilder.setPreviewSize(previewSize);
			sessionConfigChanged = true;
		}

		// set a picture size
		final int[] pictureSize = streamConfiguration.pictureSize;
		if (null != pictureSize) {
			requestBuilder.setPictureSize(pictureSize);
		}

		final int displayOrientation = CameraUtil.getDisplayOrientation(chara.sensorOrientation, chara.lensFacing, displayRotation);
		requestBuilder.setDisplayOrientation(displayOrientation);
		this.previewDisplayRotation = displayOrientation;

		final int previewWidth = previewSize[0];
		final int previewHeight = previewSize[1];

		CameraUtil.postConcatPreviewDisplayMatrix(previewDisplayMatrix, previewWidth, previewHeight, chara.sensorOrientation, chara.lensFacing, displayRotation);

		final int previewOrientation = CameraUtil.getPreviewBufferOrientation(chara.lensFacing, displayOrientation);
		{
			// New description objects replace the old ones, so descriptions handed out earlier by
			// the getters are not altered here.
			final ImageDescription configuredPreviewImageDesc = new ImageDescription();
			configuredPreviewImageDesc.format = requestBuilder.previewFormat;
			configuredPreviewImageDesc.width = previewWidth;
			configuredPreviewImageDesc.height = previewHeight;
			configuredPreviewImageDesc.orientation = previewOrientation;
			configuredPreviewImageDesc.previewSurfaceRotation = 0;
			this.configuredPreviewImageDesc = configuredPreviewImageDesc;
		}

		{
			final ImageDescription configuredPictureImageDesc = new ImageDescription();
			if (null != pictureSize) {
				configuredPictureImageDesc.orientation = previewOrientation;
				configuredPictureImageDesc.width = pictureSize[0];
				configuredPictureImageDesc.height = pictureSize[1];
			} else {
				Logger.info(TAG, "picture output disabled");
			}
			this.configuredPictureImageDesc = configuredPictureImageDesc;
		}

		callback.onConfigure(this);
		return sessionConfigChanged;
	}

	@Override
	public void start() {
		this.started = true;
		doStart();
	}

	@Override
	public void stop() {
		this.started = false;
		doStop();
	}

	@Override
	public void startPreview() {
		// Preview is started by the start method
	}

	@Override
	public void stopPreview() {
		// Preview is stopped by the stop method
	}

	/**
	 * Without characteristics, the callback reports failure at once. Otherwise the computed area
	 * is used with weight 1000.
	 */
	@Override
	public void autoFocus(float meterX, float meterY, float meterSizeRatio, CameraApi.AutoFocusCallback callback) {
		final CameraCharacteristics1 chara = this.chara;
		if (null == chara) {
			callback.onAutoFocus(false, this);
			return;
		}

		final Rect focusArea = calculateFocusArea(meterX, meterY, meterSizeRatio);
		autoFocus(focusArea, 1000, callback);
	}

	@Override
	public boolean isAutoFocusActive() {
		if (null == session) {
			return false;
		}
		// Modes 1, 3 and 4 count as auto-focus; any other mode reports false.
		switch (requestBuilder.getFocusMode()) {
			case 1:
			case 3:
			case 4:
				return true;
		}

		return false;
	}

	/**
	 * Steps one unit and clamps the result to [0, getMaxZoom()]. Example: zoom 0 stepping out
	 * gives -1, which is clamped back to 0. Without an active session, the new value stays in the
	 * builder for the next request.
	 */
	@Override
	public void zoom(boolean in) {
		if (!isPreviewStarted()) {
			return;
		}
		final int unitDelta;
		if (in) {
			unitDelta = 1;
		} else {
			unitDelta = -1;
		}
		final int UNIT = 1;
		int nextZoom = requestBuilder.getZoom() + unitDelta * UNIT;
		nextZoom = MathUtils.clamp(nextZoom, 0, getMaxZoom());

		requestBuilder.setZoom(nextZoom);
		if (isSessionActive()) {
			doUpdateSession();
		}
	}

	private boolean isSessionActive() {
		return null != session && sessionActive;
	}

	private boolean isPreviewStarted() {
		return null != session && previewStarted;
	}

	private boolean hasPossibleCamera() {
		return 0 <= this.id && this.id < mManager.getDeviceCount();
	}

	/**
	 * @param area   focus area in [-1000, 1000] camera coordinates
	 * @param weight weight of the area
	 * @param callback
	 */
	private void autoFocus(Rect area, int weight, final CameraApi.AutoFocusCallback callback) {
		final CameraCaptureSession1 session = this.session;
		if (null == session) {
			callback.onAutoFocus(false, this);
			return;
		}

		// The callback passes this Camera1 on instead of the camera object supplied by the
		// session.
		final Camera.Area focusArea = new Camera.Area(area, weight);
		session.autoFocus(focusArea, (success, camera) -> callback.onAutoFocus(success, Camera1.this));
	}

	/**
	 * Exposes key 0 as the builder's JPEG quality. Every other key reads 0 and refuses writes, as
	 * every key does before any device has opened.
	 */
	public class CaptureParameterSetImpl implements CaptureParameterSet {
		private CaptureParameterSetImpl() {
		}

		public int getInteger(int key) {
			if (null == requestBuilder) {
				return 0;
			}
			switch (key) {
				case 0:
					return requestBuilder.jpegQuality;
			}
			return 0;
		}

		@Override
		public boolean setInteger(int key, int value) {
			if (null == requestBuilder) {
				return false;
			}
			switch (key) {
				case 0:
					requestBuilder.setJpegQuality(value);
					// Pushed at once when a session exists; otherwise it is kept in the builder.
					doUpdateSession();
					return true;
			}
			return false;
		}
	}

	/**
	 * Only the holder is recorded here. Detaching the old holder drops hasPreviewSurface, so
	 * doStartSession waits until the new holder reports surfaceCreated.
	 */
	@Override
	public void addOutputTarget(SurfaceHolder holder) {
		if (null != this.mHolder) {
			this.mHolder.removeCallback(this);
			this.hasPreviewSurface = false;
		}

		this.mHolder = holder;
		if (null != holder) {
			holder.addCallback(this);
		}
	}

	/**
	 * Setters only record values; nothing reaches the camera until commit(). recordingHint starts
	 * true.
	 */
	public class StreamConfigurationImpl implements StreamConfiguration {
		public boolean recordingHint = true;
		public int[] pictureSize;
		public int[] previewSize;

		private StreamConfigurationImpl() {
		}

		@Override
		public void setPictureSize(int[] pictureSize) {
			this.pictureSize = pictureSize;
		}

		public void setPictureFormat(int format) {
		}

		@Override
		public void setPreviewSize(int[] previewSize) {
			this.previewSize = previewSize;
		}

		public void setPreviewFormat(int format) {
		}

		@Override
		public void setRecordingHint(boolean recordingHint) {
			this.recordingHint = recordingHint;
		}

		@Override
		public void commit() {
			// Acts only on an open device. Before that, the values are picked up by the
			// doConfigureRequest run in onDeviceOpened.
			final CaptureRequest1.Builder requestBuilder = Camera1.this.requestBuilder;
			if (null != requestBuilder && null != chara) {
				// A changed hint or preview size needs a new session; other changes only refresh
				// the repeating request.
				if (doConfigureRequest()) {
					doStopSession();
					doStartSession();
				} else {
					doUpdateSession();
				}
			}
		}

		@Override
		public int[] getPictureSize() {
			return pictureSize;
		}
	}

	@Override
	public CameraCharacteristicSet getActiveCameraCharacteristicSet() {
		return chara;
	}

	@Override
	public ImageDescription getPreviewImageDescription() {
		return configuredPreviewImageDesc;
	}

	@Override
	public ImageDescription getPictureImageDescription() {
		return configuredPictureImageDesc;
	}

	// getter ...

	@Override
	public StreamConfiguration getActiveStreamConfiguration() {
		return streamConfiguration;
	}

	@Override
	public CaptureParameterSet getCaptureParameterSetAdapter() {
		return captureParameterSet;
	}

	/**
	 * Only stored; it applies at the next commit() or device open.
	 */
	@Override
	public void setRecordingHint(boolean recording) {
		this.streamConfiguration.recordingHint = recording;
	}

	/**
	 * Facing 0 is the value calculateFocusArea mirrors for. Devices whose characteristics cannot
	 * be read are skipped.
	 */
	@Override
	public boolean hasFrontFacingCamera() {
		final CameraManager1 manager = mManager;
		final int nr = manager.getDeviceCount();
		for (int i = 0; i < nr; i++) {
			final CameraCharacteristics1 cc;
			try {
				cc = manager.getCameraCharacteristics(i);
			} catch (Exception e) {
				Logger.INSTANCE.warn(TAG, "camera service may have died", e);
				continue;
			}

			if (cc.lensFacing == 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Observers are bound when the session is created, so a new observer restarts the session. The
	 * identity check avoids a restart when nothing changed.
	 */
	@Override
	public void setPreviewCaptureObserver(PreviewFrameReceiver previewCaptureObserver) {
		if (this.previewCaptureObserver == previewCaptureObserver) {
			return;
		}

		this.previewCaptureObserver = previewCaptureObserver;
		doStopSession();
		doStartSession();
	}

	/**
	 * Same restart rule as setPreviewCaptureObserver.
	 */
	@Override
	public void setPictureCaptureObserver(PictureCaptureObserver pictureCaptureObserver) {
		if (this.pictureCaptureObserver == pictureCaptureObserver) {
			return;
		}
		this.pictureCaptureObserver = pictureCaptureObserver;
		doStopSession();
		doStartSession();
	}

	@Override
	public void setFaceDetectObserver(FaceDetectObserver faceDetectObserver) {
		if (this.faceDetectObserver == faceDetectObserver) {
			return;
		}

		this.faceDetectObserver = faceDetectObserver;
		doStopSession();
		doStartSession();
	}

	@Override
	public int getFacing() {
		if (!hasPossibleCamera()) {
			Logger.error(TAG, "invalid camera id: %d", this.id);
			return 0;
		}

		final CameraCharacteristics1 cc;
		try {
			cc = mManager.getCameraCharacteristics(this.id);
		} catch (Exception e) {
			Logger.INSTANCE.warn(TAG, "camera service may have died", e);
			return 0;
		}

		return cc.lensFacing;
	}

	/**
	 * The last matching device wins: if ids 0 and 2 both match, 2 is chosen. With no match, the
	 * current id is kept and setCamera does nothing.
	 */
	@Override
	public void setFacing(int lensFacing) {
		int idx = this.id;
		final CameraManager1 manager = mManager;
		final int nr = manager.getDeviceCount();
		for (int i = 0; i < nr; i++) {
			final CameraCharacteristics1 cc;
			try {
				cc = manager.getCameraCharacteristics(i);
			} catch (Exception e) {
				Logger.INSTANCE.warn(TAG, "camera service may have died", e);
				continue;
			}

			if (cc.lensFacing == lensFacing) {
				idx = i;
			}
		}

		setCamera(idx);
	}

	/**
	 * calculateFocusArea reads this at once, but the request only picks it up on the next
	 * doConfigureRequest.
	 */
	@Override
	public void setDisplayRotation(int displayRotation) {
		this.displayRotation = DisplayRotation.normalize(displayRotation);
	}

	/**
	 * Stored for later configurations and set on the builder, but not pushed to a running session
	 * until the next request is built.
	 */
	@Override
	public void enableShutterSound(boolean enable) {
		this.enableShutterSound = enable;

		if (requestBuilder != null) {
			requestBuilder.setEnableShutterSound(enable);
		}
	}

	/**
	 * Modes 2, 3 and 5 count as lit.
	 */
	@Override
	public boolean getFlashlight() {
		final CaptureRequest1.Builder requestBuilder = this.requestBuilder;
		if (null == requestBuilder) {
			return false;
		}
		switch (requestBuilder.getFlashMode()) {
			case 2:
			case 3:
			case 5:
				return true;
		}
		return false;
	}

	/**
	 * Needs a session, since the supported list comes from the open device. Off is mode 0; on
	 * takes the first supported of 2, 5 and 3, with 0 last.
	 */
	@Override
	public void setFlashlight(boolean on) {
		final CameraCaptureSession1 session = this.session;
		if (null == session) {
			return;
		}
		int flashMode;

		final int[] supportedFlashModeList = this.device.getCameraInfo().supportedFlashModeList;
		flashMode = 0;
		if (on) {
			flashMode = CameraUtil.findFirst(
					supportedFlashModeList,
					2,
					5,
					3,
					0);
		}
		requestBuilder.setFlashMode(flashMode);
		doUpdateSession();
	}

	/**
	 * Each requested mode has its own preference order over the supported list. Other modes are
	 * off unless the capture mode is 2, which prefers mode 2.
	 */
	@Override
	public void setFlashlight(int flashMode, int captureMode) {
		final CameraCaptureSession1 session = this.session;
		if (null == session) {
			return;
		}
		int mode;
		final int[] supportedFlashModeList = this.device.getCameraInfo().supportedFlashModeList;
		switch (flashMode) {
			case 2:
				mode = CameraUtil.findFirst(
						supportedFlashModeList,
						4,
						5,
						3,
						2,
						0);
				break;
			case 3:
				mode = CameraUtil.findFirst(
						supportedFlashModeList,
						3,
						2,
						5,
						4,
						0);
				break;
			case 4:
				mode = CameraUtil.findFirst(
						supportedFlashModeList,
						5,
						4,
						3,
						2,
						0);
				break;
			default:
				mode = 0;
				if (captureMode == 2) {
					mode = CameraUtil.findFirst(
							supportedFlashModeList,
							2,
							3,
							5,
							4,
							0);
				}
				break;
		}
		requestBuilder.setFlashMode(mode);
		doUpdateSession();
	}

	/**
	 * Captures once from the builder's current state with device orientation 0, and that
	 * orientation stays in the builder for later requests.
	 */
	@Override
	public void takePicture() {
		if (null == session) {
			Logger.warn(TAG, "no active session");
			return;
		}
		requestBuilder.setDeviceOrientation(0);
		final CaptureRequest1 request = requestBuilder.build();
		session.capture(request);
	}

	@Override
	public void takePicture(int deviceOrientation) {
		if (null == session) {
			Logger.warn(TAG, "no active session");
			return;
		}
		requestBuilder.setDeviceOrientation(deviceOrientation);
		final CaptureRequest1 request = requestBuilder.build();
		session.capture(request);
	}

	/**
	 * Both calls are needed: doStart covers start() having come before the surface, and
	 * doStartSession covers a device that is already open.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.hasPreviewSurface = true;
		doStart();
		doStartSession();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	};

	/**
	 * Only the session stops; the device stays open, so a new surface can restart preview without
	 * reopening it.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.hasPreviewSurface = false;
		this.doStopSession();
	}

	@Override
	public String toString() {
		return "Camera1";
	}
}
