/*
 * Every method is a direct call on the node that get() returns, so the node's result codes and
 * exceptions reach the pipeline unchanged, on the caller's thread.
 */
package com.taobao.taopai.mediafw.impl;

import com.taobao.taopai.mediafw.MediaNode;

/**
 * The holder of a MediaNode: each step of its life cycle is passed to the node.
 */
public class DefaultMediaNodeHost<N extends MediaNode> extends DefaultNodeHolder<N> {
    public DefaultMediaNodeHost(DefaultMediaPipeline pipeline, int id, String name) {
        super(pipeline, id, name);
    }

    @Override
    public int doRealize() throws Throwable {
        return get().realize();
    }

    @Override
    public int doStart() throws Throwable {
        return get().start();
    }

    @Override
    public int doStop() throws Throwable {
        return get().stop();
    }

    @Override
    public int doUnrealize() throws Throwable {
        return get().unrealize();
    }

    /**
     * Messages for the node arrive as its onMessage.
     */
    @Override
    public void onNodeMessage(int tag, int value) {
        get().onMessage(tag, value);
    }

    @Override
    public void onSinkPortLinkEndOfStream(int sinkIndex) {
        get().onSinkPortLinkEndOfStream(sinkIndex);
    }

    /**
     * Releasing the holder closes the node.
     */
    @Override
    public void release() {
        get().close();
    }

    /**
     * The node's answer is returned as it is; AbstractHandlerNode's default answers -1.
     */
    @Override
    public int sendCommand(int type, int key, int value) {
        return get().sendCommand(type, key, value);
    }

    @Override
    public void sendEndOfStream() {
        get().sendEndOfStream();
    }
}
