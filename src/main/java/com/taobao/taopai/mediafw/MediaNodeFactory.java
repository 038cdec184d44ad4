package com.taobao.taopai.mediafw;

/**
 * Makes a node for the host that will hold it.
 */
public interface MediaNodeFactory<N extends MediaNode> {
    N newMediaNode(MediaNodeHost host) throws Throwable;
}
