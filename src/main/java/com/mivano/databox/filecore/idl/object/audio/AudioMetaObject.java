/*
 * Copies an audio model's bitrate, duration, sample rate and channel count into a serializable
 * object. It returns null for a null model, or the dispatched result when InstrumentAPI reports
 * support for the key.
 */
package com.mivano.databox.filecore.idl.object.audio;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.idl.model.audio.AudioMeta;

import java.io.Serializable;

public class AudioMetaObject implements Serializable{
    private static transient ISurgeon $surgeonFlag;
    public int bitrate;//码率
    /**
     * Copied as-is, unlike AudioMetadataObject.duration, where fromModel scales the value by 1000.
     */
    public double duration;//时长
    public int sampleRate;//采样率
    public int channels;//声道数

    public static AudioMetaObject fromModel(AudioMeta model) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1320752786")) {
            return (AudioMetaObject) surgeon.surgeon$dispatch("-1320752786", new Object[]{model});
        }
        if (model == null) {
            return null;
        }
        AudioMetaObject object = new AudioMetaObject();
        object.bitrate = model.bitrate;
        object.duration = model.duration;
        object.sampleRate = model.sampleRate;
        object.channels = model.channels;

        return object;
    }
}
