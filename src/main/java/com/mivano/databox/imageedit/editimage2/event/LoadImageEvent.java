/*
 * Carries a single bitmap as a plain event object.
 */
package com.mivano.databox.imageedit.editimage2.event;

import android.graphics.Bitmap;

/**
 * Load image event
 */
public class LoadImageEvent {
    public Bitmap bitmap;

    public LoadImageEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
