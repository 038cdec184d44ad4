// Stands in for the device-form helper, not served: reads the platform's screen size and hinge sensor.
package base.common.middleware.service.environment;

import android.content.pm.PackageManager;

import com.mivano.databox.library.AppContext;

public class DeviceFormUtil {
    public static boolean isPad() {
        return AppContext.get().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isFoldable() {
        PackageManager pm = AppContext.get().getPackageManager();
        return pm.hasSystemFeature("android.hardware.sensor.hinge_angle");
    }
}
