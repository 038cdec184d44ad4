// Stand-in for the Doraemon SDK's image API (com.alibaba.doraemon.image.ImageMagician), which Maven
// Central doesn't serve: the IMAGE artifact's type; only the members that the app calls.
package com.alibaba.doraemon.image;

import android.widget.AbsListView;
import android.widget.ImageView;

import java.io.InputStream;

public interface ImageMagician {
    /** Loads the image at key into view; absListView, when given, is the list the view scrolls in. */
    void setImageDrawable(ImageView view, String key, AbsListView absListView);

    /** The cached image data of url, or null when it isn't cached. */
    InputStream getImageCache(String url);
}
