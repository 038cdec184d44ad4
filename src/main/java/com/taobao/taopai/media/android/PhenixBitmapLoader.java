/*
 * Loads file images through Phenix as releasable drawables and wraps the callback-based request in
 * an RxJava Single. Handles from loadBitmap are ReleasableBitmapDrawable objects: getBitmap
 * unwraps them and releaseBitmap calls release on them.
 */
package com.taobao.taopai.media.android;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.taobao.phenix.cache.memory.ReleasableBitmapDrawable;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.request.SchemeInfo;

import java.io.IOException;

import unnamed.BitmapLoader;
import unnamed.Logger;
import io.reactivex.Single;

public class PhenixBitmapLoader implements BitmapLoader {
    private static final String TAG = "PhenixBitmapLoader";

    private Phenix phenix;
    private static PhenixBitmapLoader sInstance;

    public PhenixBitmapLoader() {
        this(Phenix.instance());
    }

    public PhenixBitmapLoader(Phenix phenix) {
        this.phenix = phenix;
    }

    /**
     * Lazily creates one shared loader on the default Phenix instance.
     */
    public static synchronized PhenixBitmapLoader getInstance() {
        if (sInstance == null) {
            sInstance = new PhenixBitmapLoader();
        }
        return sInstance;
    }

    @Override
    public Bitmap getBitmap(Object drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    @Override
    public Single<Object> loadBitmap(String url) {
        // Each subscription starts a new request, with the path wrapped by SchemeInfo.wrapFile.
        return Single.create((callback) -> {
            phenix.load(SchemeInfo.wrapFile(url))
                    .releasableDrawable(true)
                    .succListener(event -> {
                        // A result that is not immediate is logged but still delivered.
                        if (!event.isImmediate()) {
                            Logger.info(TAG, "bitmap is not cached memory: %s", event.getUrl());
                        }
                        callback.onSuccess((ReleasableBitmapDrawable) event.getDrawable());
                        return true;
                    })
                    .failListener(event -> {
                        // The failure carries only the Phenix result code, turned into the
                        // exception message.
                        callback.onError(new IOException("" + event.getResultCode()));
                        return true;
                    })
                    .fetch();
        });
    }

    @Override
    public void releaseBitmap(Object drawable) {
        ((ReleasableBitmapDrawable) drawable).release();
    }
}
