// Stand-in for the GL stage (the native renderer): it renders nothing. The graphics device makes render outputs
// that draw to nothing.
package com.taobao.taopai.opengl;

import android.view.Surface;

public class GraphicsDevice {
    public RenderOutput createWindowSurfaceRenderOutput(Surface surface) {
        return new RenderOutput();
    }
}
