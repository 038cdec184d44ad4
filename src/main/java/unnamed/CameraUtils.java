package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Surface;

import java.util.Collections;

/** Camera settings of the full-screen recorder. */
public final class CameraUtils {
    private CameraUtils() {
    }

    /** Focuses on the area, in the camera's -1000..1000 coordinates, where the camera can. */
    public static void setFocusArea(Camera.Parameters parameters, Rect area) {
        if (parameters.getMaxNumFocusAreas() > 0) {
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
        }
    }

    /** Turns the preview to show upright on the activity's display. */
    public static void setDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getDisplayDegrees(activity);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /** How far the activity's display is turned, in degrees. */
    public static int getDisplayDegrees(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
