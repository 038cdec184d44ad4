package unnamed;

import android.content.Context;

import com.taobao.taopai.tracking.Tracker;

/**
 * Sends the device report that the kit's analytics start with: the system build and the device.
 */
public class AnalyticsInitializer {

    public static void initialize(Context context, Tracker tracker, String systemName, String systemBuild,
                                  SystemInfoProvider systemInfo) {
        tracker.sendDeviceReport("system", systemName + " " + systemBuild);
        tracker.sendDeviceReport("model", systemInfo.getManufacturer() + " " + systemInfo.getModel());
        tracker.sendDeviceReport("sdk", String.valueOf(systemInfo.getSdkVersion()));
    }
}
