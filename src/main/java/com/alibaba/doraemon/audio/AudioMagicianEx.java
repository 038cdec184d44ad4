package com.alibaba.doraemon.audio;

/**
 * {@link AudioMagician} 的扩展：按自定义类型（由 url 的扩展名区分）播放和录制
 */
public interface AudioMagicianEx extends AudioMagician {

    /**
     * 自定义音频类型
     */
    enum CustomMediaType {
        COMMON,
        OPUS_OGG
    }
}
