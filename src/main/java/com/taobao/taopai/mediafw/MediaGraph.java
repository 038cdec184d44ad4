package com.taobao.taopai.mediafw;

import unnamed.MediaNodeRef;

/**
 * The nodes of a pipeline and the links between their ports.
 */
public interface MediaGraph {
    <N extends MediaNode> MediaNodeRef<N> addNode(int nodeID, String name, MediaNodeFactory<N> factory) throws Throwable;

    void connect(MediaNodeRef<?> source, int sourceIndex, MediaNodeRef<?> sink, int sinkIndex);

    <N extends MediaNode> MediaNodeRef<N> findNode(int nodeID);

    <N extends MediaNode> boolean isSourceConnected(MediaNodeRef<N> source, int sourceIndex);
}
