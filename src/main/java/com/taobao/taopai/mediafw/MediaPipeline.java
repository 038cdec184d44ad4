package com.taobao.taopai.mediafw;

import java.io.Closeable;

import unnamed.MediaNodeRef;

/**
 * Runs a graph of media nodes on its own thread.
 */
public interface MediaPipeline extends Closeable {
    void start();

    void stop();

    boolean isStopped();

    int getNodeID(MediaNodeRef<?> node);

    int sendCommand(int nodeId, int command, int param1, int param2);

    @Override
    void close();
}
