// Stands in for the device-form helper, not served: reads the platform's screen size, UI mode (a TV box) and hinge sensor.
package base.common.middleware.service.environment;

import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.mivano.databox.library.AppContext;

public class DeviceFormUtil {
    public static boolean isPad() {
        return AppContext.get().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isOtb() {
        int type = AppContext.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return type == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isFoldable() {
        PackageManager pm = AppContext.get().getPackageManager();
        return pm.hasSystemFeature("android.hardware.sensor.hinge_angle");
    }
}
