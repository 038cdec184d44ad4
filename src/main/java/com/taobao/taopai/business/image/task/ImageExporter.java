/*
 * A Builder, made by ExporterFactory, gathers the photo, its orientation and sizes, the output
 * size, auth code and shard mask; build() gets an image compositor sized to the output from the
 * session bootstrap and wraps it with the builder. start() then configures that compositor,
 * requests one capture and supplies the photo last, and the captured bitmap reaches whatever is in
 * the callback field. setCallback therefore has to be called before the capture delivers.
 */
package com.taobao.taopai.business.image.task;

import android.graphics.Bitmap;

import com.taobao.taopai.business.session.SessionBootstrap;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.stage.BitmapExtension;
import com.taobao.taopai.stage.BitmapOutputExtension2;
import com.taobao.taopai.stage.Compositor;

/**
 * Renders a photo through the project's layers that the shard mask selects (effects, decorations)
 * on an image compositor, and hands the rendered bitmap to the callback. release() closes the
 * compositor.
 */
public class ImageExporter {

    public interface Callback {
        void call(Bitmap output);
    }

    public static class Builder {
        private final MediaEditorSession editorSession;
        private int orientation;
        private String authCode;
        private int inputWidth;
        private int inputHeight;
        private int outputWidth;
        private int outputHeight;
        private Bitmap bitmap;
        private int shardMask;

        /**
         * Package-private, so code outside this package gets builders from ExporterFactory.
         */
        Builder(MediaEditorSession editorSession) {
            this.editorSession = editorSession;
        }

        /** The photo's EXIF orientation. */
        public Builder bindOrientatio(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /** The face detector's auth code; null without one. */
        public Builder bindAuthCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        /** The photo's upright size. */
        public Builder bindInputSize(int width, int height) {
            this.inputWidth = width;
            this.inputHeight = height;
            return this;
        }

        public Builder bindOutputSize(int width, int height) {
            this.outputWidth = width;
            this.outputHeight = height;
            return this;
        }

        public Builder bindBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder bindShardMask(int shardMask) {
            this.shardMask = shardMask;
            return this;
        }

        public ImageExporter build(SessionBootstrap bootstrap, SessionClient session) {
            // Only the output size and auth code go to the compositor here; the input size and the
            // photo are applied in start().
            Compositor compositor = bootstrap.createImageExporter(session, outputWidth, outputHeight, authCode);
            return new ImageExporter(this, compositor);
        }
    }

    /**
     * Held as is, so start() reads the builder's values at that moment, not those at build().
     */
    private final Builder builder;

    private final Compositor compositor;

    private Callback callback;

    private ImageExporter(Builder builder, Compositor compositor) {
        this.builder = builder;
        this.compositor = compositor;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Renders the photo once; the callback gets the result on the compositor's thread.
     */
    public void start() {
        // The mask is 0 when bindShardMask was never called.
        compositor.setShardMask(builder.shardMask);
        compositor.getComposition().notifyContentChanged(builder.editorSession.getProject(), 1);
        BitmapOutputExtension2 output = compositor.getExtension(BitmapOutputExtension2.class);
        output.setOutputSize(builder.outputWidth, builder.outputHeight);
        // The callback field is read only when the capture delivers, so a callback set after
        // start() but before delivery is still used; if none is set by then, the call throws.
        output.capture(bitmap -> callback.call(bitmap));
        // The photo goes in after the capture request is in place.
        compositor.getExtension(BitmapExtension.class)
                .setBitmap(builder.bitmap, builder.orientation, builder.inputWidth, builder.inputHeight);
    }

    public void release() {
        compositor.close();
    }
}
