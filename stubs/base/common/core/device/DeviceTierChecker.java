// Stands in for the Youku device-tier check, not served: a low-RAM device counts as low tier.
package base.common.core.device;

import android.app.ActivityManager;
import android.content.Context;

import com.mivano.databox.library.AppContext;

public class DeviceTierChecker {
    public static boolean isLowTierDevice() {
        ActivityManager am = (ActivityManager) AppContext.get().getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }
}
