// Stands in for the Youku downloader's native cache, not served: the native library is not here, so it is never
// initialised.
package com.youku.flash.downloader.jni;

public class IYKCache {
    public static boolean isInited() {
        return false;
    }
}
