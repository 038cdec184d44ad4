package com.alibaba.doraemon.audio;

/**
 * 录音采样的转换器，交给 {@link AudioMagician#setSampleConverter(SampleConverter)}
 */
public interface SampleConverter {
}
