// Stand-in for the image loader interface of the big-image viewer library the app ships under its own
// package (not served by Maven Central): a loader fetches an image for a view and reports through the
// callback.
package com.mivano.databox.core.imageview.biv.loader;

import android.net.Uri;
import android.view.View;

import java.io.File;

public interface ImageLoader {

    void loadImage(View loadView, Uri uri, Callback callback);

    void cancel(View loadView);

    interface Callback {
        void onCacheHit(int imageType, File image);

        void onStart();

        void onFinish();

        void onSuccess(File image);

        void onFail(Exception error);
    }
}
