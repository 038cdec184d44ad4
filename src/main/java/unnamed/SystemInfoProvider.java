package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * What the device and system are, for the analytics reports.
 */
public class SystemInfoProvider {
    private final Context context;

    public SystemInfoProvider(Context context) {
        this.context = context;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
