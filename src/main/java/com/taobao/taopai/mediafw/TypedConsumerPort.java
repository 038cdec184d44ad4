package com.taobao.taopai.mediafw;

/**
 * A sink port that takes each sample by reading it through the reader it is handed.
 */
public interface TypedConsumerPort<T> extends ConsumerPort {
    int consumeSample(TypedReader<T> reader);
}
