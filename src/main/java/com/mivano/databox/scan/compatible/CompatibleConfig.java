package com.mivano.databox.scan.compatible;

import android.os.Build;

/**
 * What this device's camera can do for the scan page.
 */
public class CompatibleConfig {

    /**
     * Auto zoom needs a camera that zooms smoothly, which the page finds on Android 5.0 and up.
     */
    public boolean checkSupportAutoZoom() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
