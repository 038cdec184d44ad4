// Stands in for the Youku designated-mode (teen mode) manager, not served: no teen mode is set here.
package com.youku.phone.designatemode;

import android.content.Context;

public class DesignateModeManager {
    public static boolean isAdolescentMode(Context context) {
        return false;
    }
}
