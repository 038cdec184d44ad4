// Stand-in for Matisse (com.zhihu.android:matisse), the media picker, which Maven Central does not serve:
// where a photo taken for the picker is kept, and the file provider that shares it.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
