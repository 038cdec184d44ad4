/*
 * Adapts a TextureView's SurfaceTexture lifecycle to the base holder by registering itself as the
 * view's listener. Whenever the texture appears or its effective size changes, it sets the buffer
 * size and dispatches a new Surface that wraps the same texture. A size from setFixedSize
 * overrides the view's size; while it is set, size events from the view only reapply the fixed
 * buffer size and dispatch nothing.
 */
package com.taobao.taopai.graphics;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public class TextureViewSurfaceHolder extends AbstractSurfaceHolder implements TextureView.SurfaceTextureListener {
    private SurfaceTexture surfaceTexture;
    private int activeWidth;
    private int activeHeight;
    private int fixedWidth;
    private int fixedHeight;

    public TextureViewSurfaceHolder(TextureView textureView) {
        textureView.setSurfaceTextureListener(this);
    }

    /**
     * Records the active size for later comparison in onSurfaceTextureSizeChanged; every call
     * wraps a new Surface, and the base class releases the previous one.
     */
    private void doDispatchSurface(SurfaceTexture surfaceTexture, int width, int height) {
        activeWidth = width;
        activeHeight = height;
        surfaceTexture.setDefaultBufferSize(width, height);
        dispatchSurfaceChange(new Surface(surfaceTexture), 0, width, height);
    }

    private boolean hasFixedSize() {
        // Counts only when both sides are positive, so setFixedSize(0, 0) makes the holder follow
        // the view's size again.
        return (fixedWidth > 0) && (fixedHeight > 0);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        if (hasFixedSize()) {
            width = fixedWidth;
            height = fixedHeight;
        }
        doDispatchSurface(surfaceTexture, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        Surface old = getSurface();
        dispatchSurfaceChange(null, 0, 0, 0);
        if (null != old) {
            old.release();
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Without a fixed size, dispatch happens only on a real change: with active size
        // 1080x1920, a repeated 1080x1920 event does nothing.
        if (hasFixedSize()) {

            surface.setDefaultBufferSize(fixedWidth, fixedHeight);

        } else if ((width != activeWidth) || (height != activeHeight)) {
            doDispatchSurface(surfaceTexture, width, height);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (hasFixedSize()) {
            // Reapplies the fixed buffer size on every frame update so the view cannot reset it.
            surface.setDefaultBufferSize(fixedWidth, fixedHeight);
        }
    }

    /**
     * set fixed render target size
     *
     * @param width  target width in pixel
     * @param height target height in pixel
     */
    @Override
    public void setFixedSize(int width, int height) {
        // Setting the same size again triggers no new dispatch.
        if ((fixedWidth == width) && (fixedHeight == height)) {
            return;
        }
        fixedWidth = width;
        fixedHeight = height;

        // Before the texture exists the size is only stored, and onSurfaceTextureAvailable applies
        // it later.
        if (null != this.surfaceTexture) {
            doDispatchSurface(surfaceTexture, width, height);
        }
    }
}
