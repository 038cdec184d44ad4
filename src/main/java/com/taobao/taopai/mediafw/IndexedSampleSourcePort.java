package com.taobao.taopai.mediafw;

/**
 * A source port whose samples live in numbered buffers, each released back to it when used.
 */
public interface IndexedSampleSourcePort extends ProducerPort {
    void releaseSample(int index, long renderTimestamp);
}
