// Stand-in for the GL stage (the native renderer): it renders nothing. The command queue runs its commands on its
// handler's thread; no GL context is made.
package com.taobao.taopai.opengl;

import android.os.Handler;

public class DefaultCommandQueue {
    private final Handler handler;
    private final GraphicsDevice device = new GraphicsDevice();

    public DefaultCommandQueue(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    public GraphicsDevice getDevice() {
        return device;
    }

    public void enqueue(Runnable command) {
        handler.post(command);
    }
}
