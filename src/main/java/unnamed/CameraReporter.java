/*
 * Sends an opened camera's characteristics to the tracker as a device report.
 */
package unnamed;

import android.content.Context;

import com.taobao.taopai.tracking.Tracker;
import com.taobao.tixel.android.camera.CameraCharacteristicSet;

/**
 * Reports the camera that opened to the tracker.
 */
public class CameraReporter {

    public static void reportCameraCharacteristics(Context context, Tracker tracker,
                                                   CameraCharacteristicSet characteristics) {
        // A null set sends nothing; otherwise its toString text goes out under the report name
        // "camera".
        if (characteristics != null) {
            tracker.sendDeviceReport("camera", characteristics.toString());
        }
    }
}
