package com.taobao.taopai.mediafw;

/**
 * One sample passed between nodes: its buffer index, times (µs), flags (1: key frame) and data.
 */
public class MediaSample<T> {
    public int id;
    public long pts;
    public long dts;
    public int flags;
    public T buffer;
}
