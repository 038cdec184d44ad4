/*
 * SurfaceHolder backed by a SurfaceTexture supplied by the caller, which also exposes a settable
 * image-description consumer. setSurfaceTexture wraps the texture in a new Surface, or clears it
 * on null, and runs the base dispatch on the main thread. Because it dispatches a zero size,
 * callbacks receive created or destroyed but never changed.
 */
package com.taobao.taopai.graphics;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.taobao.taopai.media.ImageDescription;
import com.taobao.taopai.util.ThreadCompat;

import unnamed.ImageDescriptionConsumer;
import unnamed.ImageDescriptorProvider;

public class SurfaceTextureHolder extends AbstractSurfaceHolder implements ImageDescriptorProvider {
    /**
     * Bound to the main looper, so posted dispatches always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageDescriptionConsumer<ImageDescription> imageDescriptorConsumer;
    private SurfaceTexture mSurfaceTexture;

    @Override
    public ImageDescriptionConsumer<ImageDescription> getImageDescriptorConsumer() {
        return this.imageDescriptorConsumer;
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    public void setImageDescriptorConsumer(
            ImageDescriptionConsumer<ImageDescription> imageDescriptorConsumer) {
        this.imageDescriptorConsumer = imageDescriptorConsumer;
    }

    /**
     * set the SurfaceTexture and dispatch the surface change on the main thread
     */
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        // The field changes at once on the calling thread, while a posted dispatch runs later, so
        // getSurfaceTexture can briefly be ahead of getSurface.
        this.mSurfaceTexture = surfaceTexture;
        Surface surface;
        if (null != mSurfaceTexture) {
            surface = new Surface(surfaceTexture);
        } else {
            surface = null;
        }

        // Dispatches inline on the main thread; from any other thread it posts, and this call
        // returns before any callback has run.
        if (ThreadCompat.isCurrentThread(handler)) {
            dispatchSurfaceChange(surface, 0, 0, 0);
        } else {
            handler.post(() -> {
                dispatchSurfaceChange(surface, 0, 0, 0);
            });
        }
    }
}
