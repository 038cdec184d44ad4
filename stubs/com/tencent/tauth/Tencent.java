// Stands in for the QQ open SDK (com.tencent.tauth, not served): there is no QQ app or service
// here; the app only tells it that the user consented.
package com.tencent.tauth;

public class Tencent {
    private static volatile boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }
}
