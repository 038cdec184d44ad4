// Stands in for the Youku analytics SDK (com.youku.phone arouse-launch timing), not served: it records nothing here.
package com.youku.phone;

import android.app.Activity;

public class ArouseLaunch {
    public static final ArouseLaunch instance = new ArouseLaunch();

    public void sendReadyToDraw(Activity activity) {
    }
}
