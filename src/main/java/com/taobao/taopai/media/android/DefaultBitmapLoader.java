/*
 * Loads images by decoding local files with BitmapFactory and returns them as plain Bitmap
 * handles, from one lazily created shared instance.
 */
package com.taobao.taopai.media.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import unnamed.BitmapLoader;
import io.reactivex.Single;

public class DefaultBitmapLoader implements BitmapLoader {
    private static DefaultBitmapLoader sInstance;

    public static synchronized DefaultBitmapLoader getInstance() {
        if (sInstance == null) {
            sInstance = new DefaultBitmapLoader();
        }
        return sInstance;
    }

    @Override
    public Bitmap getBitmap(Object drawable) {
        return (Bitmap) drawable;
    }

    @Override
    public Single<Object> loadBitmap(@NonNull String url) {
        // Decoding is deferred until subscription and runs again for each subscriber.
        return Single.fromCallable(() -> BitmapFactory.decodeFile(url));
    }

    @Override
    public void releaseBitmap(Object drawable) {
        ((Bitmap) drawable).recycle();
    }
}
