package unnamed;

import android.content.Context;

import com.taobao.taopai.tracking.Tracker;
import com.taobao.tixel.android.camera.CameraCharacteristicSet;

/**
 * What is done with the characteristics of a camera once it has opened.
 */
public class CameraCharacteristicsUtils {

    /**
     * Reports the camera that opened, as CameraReporter does.
     */
    public static void resolveFilter(Context context, Tracker tracker, CameraCharacteristicSet characteristics) {
        CameraReporter.reportCameraCharacteristics(context, tracker, characteristics);
    }
}
