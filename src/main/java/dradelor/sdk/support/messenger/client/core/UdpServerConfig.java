/*
 * Holds two mutable settings, a starting port number for a port search and a UDP socket buffer
 * size, defaulting to 5000 and 4096, with setters that return the same instance so calls can be
 * chained.
 */
package dradelor.sdk.support.messenger.client.core;

/**
 * 服务端配置
 */
public class UdpServerConfig {

    /**
     * 起始搜索端口号
     */
    public int mPortSearchStart = 5000;

    /**
     * UDP Socket缓冲区
     */
    public int mBufferSize = 4096;

    public UdpServerConfig() {
    }

    /**
     * 设置起始搜索端口号
     */
    public UdpServerConfig setPortSearchStart(int portSearchStart) {
        mPortSearchStart = portSearchStart;
        return this;
    }

    public int getPortSearchStart() {
        return mPortSearchStart;
    }

    /**
     * The value is stored as given, with no range check, so zero or negative sizes are accepted
     * here.
     */
    public UdpServerConfig setBufferSize(int bufferSize) {
        mBufferSize = bufferSize;
        return this;
    }

    public int getBufferSize() {
        return mBufferSize;
    }
}
