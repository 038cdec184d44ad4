// Stand-in for the GL stage (the native renderer): the extension that takes camera frames from a
// surface texture. No frame comes in here.
package com.taobao.taopai.stage;

import android.view.SurfaceHolder;

public class SurfaceTextureExtension extends AbstractExtension {
    private final ExtensionHost host;

    public SurfaceTextureExtension(ExtensionHost host) {
        this.host = host;
    }

    /**
     * The surface the camera previews into; there is none here.
     */
    public SurfaceHolder getSurfaceHolder() {
        return null;
    }
}
