// Stand-in for the GL stage (the native renderer): it renders nothing. The graphics device makes render outputs
// that draw to nothing.
package com.taobao.taopai.opengl;

import android.view.Surface;

public class GraphicsDevice implements java.io.Closeable {
    private final int commandQueueCount;

    public GraphicsDevice() {
        this(1);
    }

    GraphicsDevice(int commandQueueCount) {
        this.commandQueueCount = commandQueueCount;
    }

    public int getCommandQueueCount() {
        return commandQueueCount;
    }

    /**
     * No GL context is made, so there is no description of it.
     */
    public unnamed.GraphicsDeviceDescription getDescription() {
        return null;
    }

    public unnamed.GraphicsDeviceDescription getDescriptionWithTimeout(int timeoutMillis) {
        return null;
    }

    @Override
    public void close() {
    }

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
