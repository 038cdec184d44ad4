package unnamed;

import android.hardware.Camera;

/** Opens a camera by id; an id the device doesn't have opens camera 0. */
@SuppressWarnings("deprecation")
public final class CameraOpener {

    private CameraOpener() {
    }

    /** Returns null when the device has no camera. */
    public static Camera open(int cameraId) {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return null;
        }
        if (cameraId < 0 || cameraId >= count) {
            cameraId = 0;
        }
        return Camera.open(cameraId);
    }
}
