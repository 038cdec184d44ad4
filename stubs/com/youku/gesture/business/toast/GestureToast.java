// Stands in for the Youku camera gesture SDK (com.youku.gesture), a recognition engine that is not served: no gesture is
// recognised here, so there is no gesture toast to show.
package com.youku.gesture.business.toast;

import android.content.Context;

import com.youku.gesture.acemodel.Gesture;

public class GestureToast {
    private static final GestureToast INSTANCE = new GestureToast();

    public static GestureToast getInstance() {
        return INSTANCE;
    }

    public void show(Gesture gesture, String text, Context context) {
    }
}
