package com.taobao.taopai.mediafw;

/**
 * An upstream port read one sample at a time; null when none is ready.
 */
public interface TypedReaderPort<T> extends ProducerPort {
    T readSample();
}
