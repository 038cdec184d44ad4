/*
 * Numeric audio stream details: integer bitrate, sample rate and channel count, with duration as a
 * double in seconds, so fractional lengths such as 12.5 survive.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@SuppressWarnings("unused")
public class AudioMeta implements Serializable {

    /**
     * Optional    音频码率
     */
    @JSONField(name = "bitrate")
    public int bitrate;

    /**
     * Optional    采样率
     */
    @JSONField(name = "sample_rate")
    public int sampleRate;

    /**
     * Optional    音频时长（单位 秒）
     */
    @JSONField(name = "duration")
    public double duration;

    /**
     * Optional    声道数量
     */
    @JSONField(name = "channels")
    public int channels;
}
