/*
 * Base SurfaceHolder that keeps one current Surface and a list of callbacks, with subclasses
 * calling dispatchSurfaceChange and dispatchSizeChange in place of a view. Replacing the surface
 * tells callbacks the old one is destroyed and releases it, then reports created and, for a
 * non-zero size, changed for the new one. Canvas locking forwards to the current surface; the
 * sizing, format and type setters do nothing and getSurfaceFrame returns null unless a subclass
 * overrides them.
 */
package com.taobao.taopai.graphics;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayList;

abstract public class AbstractSurfaceHolder implements SurfaceHolder {
    /**
     * Duplicates are allowed, so a callback added twice is notified twice, and removeCallback
     * drops one occurrence.
     */
    private final ArrayList<Callback> callbacks = new ArrayList<>();
    private Surface surface;

    public AbstractSurfaceHolder() {
    }

    @Override
    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * Does nothing while no surface is set; unlike dispatchSurfaceChange, it does not filter out
     * zero sizes.
     */
    public void dispatchSizeChange(int format, int width, int height) {
        if (null != surface) {
            for (Callback callback : callbacks) {
                callback.surfaceChanged(this, format, width, height);
            }
        }
    }

    public void dispatchSurfaceChange(Surface next, int format, int width, int height) {

        // The destroyed callbacks run while getSurface still returns the old surface, and only
        // then is the surface released.
        if(null != this.surface) {
            for (Callback callback : callbacks) {
                callback.surfaceDestroyed(this);
            }
            surface.release();
        }

        surface = next;

        if (null != surface) {
            for (Callback callback : callbacks) {
                callback.surfaceCreated(this);
            }
            for (Callback callback : callbacks) {
                /* do not notify a size change of zero to the consumer */
                if ((width> 0) && (height > 0)) {
                    callback.surfaceChanged(this, format, width, height);
                }
            }
        }
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public Canvas lockCanvas() {
        return lockCanvas(null);
    }

    @Override
    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        // Both canvas methods require a current surface.
        surface.unlockCanvasAndPost(canvas);
    }

    @Override
    public Canvas lockCanvas(Rect inOutDirty) {
        return surface.lockCanvas(inOutDirty);
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setFixedSize(int p1, int p2) {
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFormat(int p1) {
    }

    @Override
    public void setKeepScreenOn(boolean p1) {
    }

    @Override
    public Rect getSurfaceFrame() {
        return null;
    }

    @Override
    public void setSizeFromLayout() {
    }
}
