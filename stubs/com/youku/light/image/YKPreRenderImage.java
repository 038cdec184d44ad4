// Stands in for the Youku pre-rendered image cache, not served: nothing is preloaded, so nothing is released.
package com.youku.light.image;

public class YKPreRenderImage {
    public static void releasePreloadImage(long usr) {
    }
}
