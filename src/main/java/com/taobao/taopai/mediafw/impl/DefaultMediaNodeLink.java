package com.taobao.taopai.mediafw.impl;

/**
 * A link from a source port of one node to a sink port of another, with its status bits (such as
 * end of stream received and sent).
 */
public class DefaultMediaNodeLink {
    public final DefaultNodeHolder<?> source;
    public final int sourceIndex;
    public final DefaultNodeHolder<?> sink;
    public final int sinkIndex;
    private int status;

    public DefaultMediaNodeLink(DefaultNodeHolder<?> source, int sourceIndex, DefaultNodeHolder<?> sink, int sinkIndex) {
        this.source = source;
        this.sourceIndex = sourceIndex;
        this.sink = sink;
        this.sinkIndex = sinkIndex;
    }

    public boolean isSource(DefaultNodeHolder<?> node) {
        return source == node;
    }

    public boolean isSink(DefaultNodeHolder<?> node) {
        return sink == node;
    }

    /**
     * The node at the other end from the given one.
     */
    public DefaultNodeHolder<?> getNeighbor(DefaultNodeHolder<?> node) {
        return source == node ? sink : source;
    }

    public boolean hasStatusBit(int bit) {
        return (status & bit) != 0;
    }

    public void setStatusBit(int bit) {
        status |= bit;
    }
}
