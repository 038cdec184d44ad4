/*
 * Opens legacy cameras on dedicated threads and caches their characteristics per camera id.
 * openCamera starts a HandlerThread named after the id and opens the camera there. It completes
 * partial characteristics from the camera's parameters, then hands the thread to a new
 * CameraDevice1 and reports onOpened on the caller's handler. On failure the camera is released,
 * the thread quit, and onError is posted with a null device.
 */
package com.taobao.taopai.camera.v1;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;

import com.taobao.taopai.camera.CameraUtil;

import unnamed.Logger;
import unnamed.StringUtils;

public class CameraManager1 {
    public static final int NO_CAMERA_ID = -1;
    private static final String TAG = "CameraManager1";
    /**
     * Sized once from the camera count when the manager is built; each slot is filled on its first
     * lookup.
     */
    private final CameraCharacteristics1[] charaList = new CameraCharacteristics1[
            CameraUtil.getCamera1Count()];

    /**
     * Synchronized because DeviceInitializer threads read and replace entries. An id outside 0 to
     * count minus one throws ArrayIndexOutOfBoundsException.
     */
    public synchronized CameraCharacteristics1 getCameraCharacteristics(final int id) throws Exception {
        if (null == this.charaList[id]) {
            final Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            this.charaList[id] = new CameraCharacteristics1(id, info);
        }
        return this.charaList[id];
    }

    public synchronized void setCameraCharacteristics(final int id, final CameraCharacteristics1 chara) {
        this.charaList[id] = chara;
    }

    public int getDeviceCount() {
        return this.charaList.length;
    }

    public void openCamera(final int id, final CameraDevice1.StateCallback listener, final Handler handler) {
        final DeviceInitializer initializer = new DeviceInitializer(id, listener, handler);
        initializer.start();
    }

    /**
     * Runs on its own thread. On success that thread becomes the camera thread of the new
     * CameraDevice1, which quits it on close.
     */
    public class DeviceInitializer implements Runnable {
        private final int id;
        private final CameraDevice1.StateCallback stateCallback;
        private final Handler callbackHandler;
        private final HandlerThread thread;

        public DeviceInitializer(
                final int id,
                final CameraDevice1.StateCallback callback,
                final Handler callbackHandler) {
            this.id = id;
            this.stateCallback = callback;
            this.callbackHandler = callbackHandler;
            this.thread = new HandlerThread(StringUtils.concatInt("Camera", id));
        }

        public void start() {
            this.thread.start();
            new Handler(this.thread.getLooper()).post(this);
        }

        @Override
        public void run() {
            Camera camera = null;
            CameraCharacteristics1 chara;

            try {
                camera = Camera.open(this.id);
                chara = getCameraCharacteristics(this.id);

                /* deferred initialization */
                if (chara.isPartial()) {
                    final Camera.Parameters params = camera.getParameters();
                    chara = new CameraCharacteristics1(chara, params);
                    setCameraCharacteristics(this.id, chara);
                }
            } catch (final Exception e) {
                Logger.INSTANCE.error(TAG, "camera open failed", e);
                // Releases the camera when open succeeded but a later step failed, since no device
                // will own it.
                if (null != camera) {
                    camera.release();
                }
                this.onError(0, e);
                return;
            }
            // A null return is treated as a failure, with a NullPointerException as the cause.
            if (null == camera) {
                Logger.warn(TAG, "unexpected null value returned by Camera.open(int)");
                this.onError(0, new NullPointerException());
                return;
            }

            final CameraDevice1 device = new CameraDevice1(
                    this.id, camera, chara, this.thread, this.stateCallback, this.callbackHandler);
            this.callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    DeviceInitializer.this.stateCallback.onOpened(device);
                }
            });
        }

        private void onError(final int code, final Exception e) {
            // On failure the thread is not handed to a device, so it is quit here.
            this.thread.quitSafely();
            this.callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    DeviceInitializer.this.stateCallback.onError(null, code, e);
                }
            });
        }
    }
}
