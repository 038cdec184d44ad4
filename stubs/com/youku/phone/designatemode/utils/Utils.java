// Stands in for the Youku designated-mode utilities, not served: no teen mode is set here, so its dialog
// is not due.
package com.youku.phone.designatemode.utils;

import android.content.Context;

public class Utils {

    public static boolean isShowAdolescentModeDialog(Context context) {
        return false;
    }
}
