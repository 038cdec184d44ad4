package com.mivano.databox.core.imageview.imagezoom.graphics;

import android.graphics.Bitmap;

/**
 * Lets callers get the bitmap behind a drawable without knowing its concrete class.
 */
public interface IBitmapDrawable {

    /**
     * Returns the bitmap associated to this drawable.
     *
     * @return the bitmap associated to this drawable
     */
    public Bitmap getBitmap();

}
