// Stand-in for the GL stage (the native renderer): it renders nothing. The graphics device makes render outputs
// that draw to nothing.
package com.taobao.taopai.opengl;

import android.view.Surface;

public class GraphicsDevice {
    public RenderOutput createWindowSurfaceRenderOutput(Surface surface) {
        return new RenderOutput();
    }

    /**
     * No GL context is made; the queue runs its commands on the main thread.
     */
    public DefaultCommandQueue getCommandQueue(int index) {
        return new DefaultCommandQueue(new android.os.Handler(android.os.Looper.getMainLooper()));
    }
}
