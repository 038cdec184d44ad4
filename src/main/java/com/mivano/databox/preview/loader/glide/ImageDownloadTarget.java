/*
 * A bare Glide Target for File results: it stores the request Glide attaches, reports a fixed
 * size, and leaves every lifecycle and load callback empty for subclasses. With the one-argument
 * constructor both dimensions are SIZE_ORIGINAL, so Glide does not resize the source.
 */
package com.mivano.databox.preview.loader.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

import java.io.File;

public abstract class ImageDownloadTarget implements Target<File> {
    /**
     * Written and read by Glide through setRequest and getRequest, which is how it finds the
     * earlier request on this target.
     */
    public Request request;
    public final int width;
    public final int height;
    public final String mUrl;

    @Override
    public final void getSize(@NonNull SizeReadyCallback cb) {
        // Answers synchronously, so removeCallback below has nothing to unregister. Each of width
        // and height must be positive or SIZE_ORIGINAL.
        if (Util.isValidDimensions(width, height)) {
            cb.onSizeReady(width, height);
        } else {
            // Example: new ImageDownloadTarget(0, 100, url) builds fine but fails here, once Glide
            // asks for the size.
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: " + width + " and height: " + height
                            + ", either provide dimensions in the constructor or call override()");
        }
    }

    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {
      //empty
    }

    /**
     * @param url {@link android.net.Uri#toString()}
     */
    public ImageDownloadTarget(String url) {
        this(SIZE_ORIGINAL, SIZE_ORIGINAL, url);
    }

    public ImageDownloadTarget(int width, int height, String url) {
        this.width = width;
        this.height = height;
        mUrl = url;
    }

    @Override
    public void setRequest(@Nullable Request request) {
        this.request = request;
    }

    @Nullable
    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void onStart() {
    //empty
    }

    @Override
    public void onStop() {
        //empty
    }

    @Override
    public void onDestroy() {
        //empty
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        //empty
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        //empty
    }

    @Override
    public void onResourceReady(@NonNull File image, Transition<? super File> transition) {
        //empty
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        //empty
    }
}
