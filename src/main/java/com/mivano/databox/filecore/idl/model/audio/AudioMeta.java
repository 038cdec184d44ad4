/*
 * Numeric audio properties bound by fastjson; duration alone is a double, and the sample_rate key
 * maps onto the camel-case sampleRate field.
 */
package com.mivano.databox.filecore.idl.model.audio;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AudioMeta implements Serializable {
    @JSONField(name = "bitrate")
    public int bitrate;

    @JSONField(name = "channels")
    public int channels;

    @JSONField(name = "duration")
    public double duration;

    @JSONField(name = "sample_rate")
    public int sampleRate;
}
