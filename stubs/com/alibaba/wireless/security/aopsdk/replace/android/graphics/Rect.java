// Stand-in for the security SDK's guarded Rect calls, which Maven Central doesn't serve: each
// calls through to Android.
package com.alibaba.wireless.security.aopsdk.replace.android.graphics;

public class Rect {
    public static int width(android.graphics.Rect rect) {
        return rect.width();
    }

    public static int height(android.graphics.Rect rect) {
        return rect.height();
    }
}
