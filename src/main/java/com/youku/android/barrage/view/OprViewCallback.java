package com.youku.android.barrage.view;

import android.view.SurfaceHolder;

/**
 * Receives the barrage surface's lifecycle, as the surface view forwards it.
 */
public interface OprViewCallback {
    void surfaceCreated(SurfaceHolder holder);

    void surfaceChanged(SurfaceHolder holder, int format, int width, int height);

    void surfaceDestroyed(SurfaceHolder holder);
}
