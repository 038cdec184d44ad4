// Stand-in for the security SDK's guarded Point reads, which Maven Central doesn't serve: each
// calls through to Android.
package com.alibaba.wireless.security.aopsdk.replace.android.graphics;

public class Point {
    public static int getx(android.graphics.Point point) {
        return point.x;
    }

    public static int gety(android.graphics.Point point) {
        return point.y;
    }
}
