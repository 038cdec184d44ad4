// Stand-in for the GL stage (the native renderer): makes a graphics device with its command
// queues. No GL context is made, so the device is never initialized and the callback is not called.
package com.taobao.taopai.opengl;

import unnamed.ObjectCallback;

public class GraphicsDeviceFactory {

    /**
     * How the GL surface's configuration is chosen.
     */
    public interface ConfigChooser {
    }

    private static final ConfigChooser DEFAULT_2D_CONFIG_CHOOSER = new ConfigChooser() {
    };

    private int commandQueueCount = 1;

    public static ConfigChooser getDefault2DConfigChooser() {
        return DEFAULT_2D_CONFIG_CHOOSER;
    }

    public GraphicsDeviceFactory setCommandQueueCount(int commandQueueCount) {
        this.commandQueueCount = commandQueueCount;
        return this;
    }

    public GraphicsDeviceFactory setConfigChooser(ConfigChooser configChooser) {
        return this;
    }

    public GraphicsDeviceFactory setDeviceInitializedCallback(ObjectCallback<GraphicsDevice> callback) {
        return this;
    }

    public GraphicsDevice newInstance() {
        return new GraphicsDevice(commandQueueCount);
    }
}
