// Stand-in for the GL stage (the native renderer): the image exporter's bitmap output. No frame
// is rendered here, so a capture never reaches its callback.
package com.taobao.taopai.stage;

import android.graphics.Bitmap;

public class BitmapOutputExtension2 extends AbstractExtension {
    private final ExtensionHost host;

    public BitmapOutputExtension2(ExtensionHost host) {
        this.host = host;
    }

    public interface CaptureCallback {
        void captured(Bitmap bitmap);
    }

    public void setOutputSize(int width, int height) {
    }

    /**
     * Asks for the next rendered frame as a bitmap.
     */
    public void capture(CaptureCallback callback) {
    }
}
