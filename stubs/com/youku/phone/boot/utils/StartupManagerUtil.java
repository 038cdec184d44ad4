// Stands in for the Youku start-up manager's utilities (com.youku.phone.boot.utils), not served: this app
// is not started through that manager, so there is no original activity to return to.
package com.youku.phone.boot.utils;

import android.net.Uri;

public class StartupManagerUtil {

    public static Uri getOriginalActivityUri() {
        return null;
    }
}
