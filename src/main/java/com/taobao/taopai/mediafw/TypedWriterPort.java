package com.taobao.taopai.mediafw;

/**
 * A downstream port written one sample at a time.
 */
public interface TypedWriterPort extends ConsumerPort {
    void writeSample(MediaSample<?> sample);
}
