// Stand-in for the GL stage (the native renderer): the extension that takes a bitmap as the
// compositor's source, with an optional face worker. No frame is rendered here.
package com.taobao.taopai.stage;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import unnamed.FaceWorker;

public class BitmapExtension extends AbstractExtension {
    private final ExtensionHost host;
    private final FaceWorker faceWorker;

    public BitmapExtension(ExtensionHost host, @Nullable FaceWorker faceWorker) {
        this.host = host;
        this.faceWorker = faceWorker;
    }

    /**
     * The image to render, with its EXIF orientation and upright size; no frame is rendered here.
     */
    public void setBitmap(Bitmap bitmap, int orientation, int width, int height) {
    }
}
