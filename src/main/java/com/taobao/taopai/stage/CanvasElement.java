/*
 * Renders caller-supplied Canvas drawing into an OpenGL external texture, so the result can be
 * composed like any other texture element. On attach, a GL texture and a SurfaceTexture wrapping
 * it are created. After that, each onTimeChanged lazily builds a Surface at the layer size. When
 * the content is invalidated, it releases the previously latched image, draws through onDraw on
 * the locked canvas and marks the element not ready. The posted frame then arrives through
 * onFrameAvailable on the given handler, which latches it, publishes the texture with its
 * transform and marks it ready.
 */
package com.taobao.taopai.stage;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.opengl.GLES10;
import android.opengl.GLES11Ext;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import unnamed.FrameListenerAdapter;
import unnamed.Logger;

/**
 * Base class for elements that are draw directly by an external entity by calling Canvas API, it ensures rendering is performed on an isolated surface
 */
public class CanvasElement extends TextureElement implements SurfaceTexture.OnFrameAvailableListener {
    private final static String TAG = "CanvasElement";
    private final Handler handler;
    /**
     * Filled from the SurfaceTexture each time a frame is latched, and reused across frames as the
     * transform passed to setTexture.
     */
    private final float[] matrix = new float[16];
    private Surface surface;
    private int texture;
    private SurfaceTexture surfaceTexture;
    private int layerWidth;
    private int layerHeight;
    /**
     * Set when the content must be redrawn on the next onTimeChanged, and cleared only after a
     * draw attempt.
     */
    private boolean invalidated;

    public CanvasElement(Handler handler) {
        this.handler = handler;
    }

    /**
     * draw once
     */
    private void doDraw() {
        // Exceptions from locking, drawing or posting are logged, not propagated, so onTimeChanged
        // still clears the invalidated flag afterwards.
        try {
            Canvas canvas = surface.lockCanvas(null);
            try {
                onDraw(canvas);
            } finally {
                // Sits in finally so the canvas is posted even if onDraw throws; posting queues
                // the frame that later triggers onFrameAvailable.
                surface.unlockCanvasAndPost(canvas);
            }
        } catch (Throwable throwable) {
            Logger.INSTANCE.error(TAG, "", throwable);
        }
    }

    /**
     * load the rendered content into the texture
     */
    private void doUpdateSurfaceTexture() {
        // Nothing is latched before onAttachStage or after onDetachStage, when no SurfaceTexture
        // exists.
        if (null == surfaceTexture) {
            return;
        }
        GLES10.glActiveTexture(GLES10.GL_TEXTURE0);
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(matrix);
        setTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture, matrix);
        setReadyState(true);
    }

    /**
     * ensure we have a surface before render
     */
    private boolean ensureSurface() {
        if (null == surface) {
            // A Surface is created only once the SurfaceTexture exists and both layer dimensions
            // are positive; for example, after setLayerSize(0, 0) this keeps returning false and
            // nothing is drawn.
            if (null != surfaceTexture && layerWidth > 0 && layerHeight > 0) {
                surfaceTexture.setDefaultBufferSize(layerWidth, layerHeight);
                surface = new Surface(surfaceTexture);
                invalidate(); // the new surface hasn't initialized yet
            }
        }
        return null != surface;
    }

    /**
     * Drops the current Surface and forces a redraw; ensureSurface later builds a replacement at
     * the current layer size.
     */
    private void invalidateSurface() {
        if (null != surface) {
            surface.release();
            surface = null;
        }
        invalidated = true;
    }

    public long getTimestamp() {
        if (null != surfaceTexture) {
            return surfaceTexture.getTimestamp();
        }
        // Long.MIN_VALUE signals that no SurfaceTexture exists, meaning the element is not
        // attached.
        return Long.MIN_VALUE;
    }

    public void invalidate() {
        invalidated = true;
    }

    /**
     * Called on every time change before any surface or redraw check; subclasses advance their
     * content here and call invalidate.
     */
    public void onAnimate(float time) {
    }

    public void onDraw(Canvas canvas) {
    }

    @Override
    public final void onAttachStage() {
        super.onAttachStage();

        int[] textures = new int[1];
        GLES10.glGenTextures(1, textures, 0);
        texture = textures[0];
        surfaceTexture = new SurfaceTexture(texture, true);
        // ensureSurface replaces this buffer size with the layer size before it creates the
        // Surface.
        surfaceTexture.setDefaultBufferSize(720, 1280);
        // From M onward the Handler overload delivers callbacks on the handler directly; below
        // that, FrameListenerAdapter is given the handler instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            surfaceTexture.setOnFrameAvailableListener(this, handler);
        } else {
            surfaceTexture.setOnFrameAvailableListener(new FrameListenerAdapter(handler, this));
        }

        // Discards any Surface left from an earlier attachment and guarantees that the first
        // onTimeChanged draws.
        invalidateSurface();
    }

    @Override
    public void onDetachStage() {
        // The Surface is released before its SurfaceTexture, and the GL texture is deleted last.
        invalidateSurface();
        surfaceTexture.release();
        surfaceTexture = null;
        GLES10.glDeleteTextures(1, new int[]{texture}, 0);
        resetTexture();

        super.onDetachStage();
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        doUpdateSurfaceTexture();
    }

    @Override
    public final void onTimeChanged(float currentTime) {
        onAnimate(currentTime);

        if (!ensureSurface()) {
            return;
        }
        if (!invalidated) {
            // no need to redraw
            return;
        }
        try {
            // release the previously latched image before drawing
            surfaceTexture.releaseTexImage();
        } catch (IllegalStateException ise) {
        }
        doDraw();
        invalidated = false;
        // The old texture is withdrawn and the element reported not ready until onFrameAvailable
        // latches the newly posted frame.
        resetTexture();
        setReadyState(false);
    }

    public final void setLayerSize(int layerWidth, int layerHeight) {
        // Only a real size change discards the Surface, so repeated calls with the same size do
        // nothing.
        if (this.layerWidth != layerWidth || this.layerHeight != layerHeight) {
            this.layerWidth = layerWidth;
            this.layerHeight = layerHeight;
            invalidateSurface();
        }
    }
}
