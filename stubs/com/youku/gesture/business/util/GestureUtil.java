// Stands in for the Youku camera gesture SDK (com.youku.gesture), a recognition engine that is not served: no device here
// supports recognition, so no start tip is due and no gesture is handled; the permissions are asked of the
// platform.
package com.youku.gesture.business.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class GestureUtil {

    public static boolean canShowGestureStartTips(Context context) {
        return false;
    }

    public static boolean isCameraPermissionGranted(Context context) {
        return context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isStoragePermissionGranted(Context context) {
        return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean continueToHandleGesture(long timeStamp) {
        return false;
    }
}
