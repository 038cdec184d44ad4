// Stand-in for the GL stage (the native renderer): the extension that renders the compositor's
// output to a surface. Nothing is rendered here.
package com.taobao.taopai.stage;

import android.view.SurfaceHolder;

public class SurfaceOutputExtension extends AbstractExtension {
    private final ExtensionHost host;
    private SurfaceHolder surfaceHolder;

    public SurfaceOutputExtension(ExtensionHost host) {
        this.host = host;
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }
}
