// Stand-in for the GL stage (the native renderer): the extension that reads rendered frames back
// as bitmaps. No frame is rendered here, so a capture never reaches the callback.
package com.taobao.taopai.stage;

import android.graphics.Bitmap;

public class BitmapOutputExtension extends AbstractExtension {

    public interface CaptureCallback {
        void captured(Bitmap bitmap);
    }

    private final ExtensionHost host;
    private CaptureCallback captureCallback;

    public BitmapOutputExtension(ExtensionHost host, boolean continuous) {
        this.host = host;
    }

    public void setCaptureCallback(CaptureCallback captureCallback) {
        this.captureCallback = captureCallback;
    }

    public void setDesiredVideoSize(int width, int height) {
    }

    public void setVideoInputSize(int width, int height) {
    }

    /**
     * The matrix from the input picture to the captured bitmap.
     */
    public void setVideoTransform(float[] matrix) {
    }

    /**
     * Asks for the next frame as a bitmap, under the tag.
     */
    public void capture(String tag) {
    }
}
