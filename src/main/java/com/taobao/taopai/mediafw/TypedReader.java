package com.taobao.taopai.mediafw;

/**
 * Reads one sample into a buffer; answers the bytes read, or a negative error.
 */
public interface TypedReader<T> {
    int readSample(T buffer);
}
