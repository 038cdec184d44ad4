// Stand-in for the entry point of the big-image viewer library the app ships under its own package
// (not served by Maven Central): holds the image loader that every big image view uses.
package com.mivano.databox.core.imageview.biv;

import com.mivano.databox.core.imageview.biv.loader.ImageLoader;

public final class BigImageViewer {

    private static volatile ImageLoader sImageLoader;

    private BigImageViewer() {
    }

    public static void initialize(ImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    public static ImageLoader imageLoader() {
        if (sImageLoader == null) {
            throw new IllegalStateException("You must initialize BigImageViewer before use it!");
        }
        return sImageLoader;
    }
}
