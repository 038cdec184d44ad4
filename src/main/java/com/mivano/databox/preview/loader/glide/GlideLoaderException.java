/*
 * Wraps the possibly null error Drawable of a failed Glide load so onFail can receive it as a
 * RuntimeException.
 */
package com.mivano.databox.preview.loader.glide;

import android.graphics.drawable.Drawable;

public class GlideLoaderException extends RuntimeException {

    public GlideLoaderException(Drawable errorDrawable) {
        mErrorDrawable = errorDrawable;
    }

    private final Drawable mErrorDrawable;

    public Drawable getErrorDrawable() {
        return mErrorDrawable;
    }
}
