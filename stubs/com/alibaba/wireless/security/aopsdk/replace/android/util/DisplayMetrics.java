// Stand-in for the security SDK's replacement of android.util.DisplayMetrics reads, which Maven
// Central doesn't serve: each getter reads the platform's field.
package com.alibaba.wireless.security.aopsdk.replace.android.util;

public class DisplayMetrics {

    public static int getwidthPixels(android.util.DisplayMetrics metrics) {
        return metrics.widthPixels;
    }

    public static int getheightPixels(android.util.DisplayMetrics metrics) {
        return metrics.heightPixels;
    }
}
