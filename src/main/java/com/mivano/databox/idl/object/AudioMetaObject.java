/*
 * Serializable copy of an AudioMeta model's bitrate, duration, sample rate and channel count.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.AudioMeta;

import java.io.Serializable;

public class AudioMetaObject implements Serializable {

    public int bitrate;
    public double duration;
    public int sampleRate;
    public int channels;

    /**
     * A null model maps to null. Duration stays a double here, whereas AudioMetadataObject scales
     * its own duration into a long.
     */
    public static AudioMetaObject fromModel(AudioMeta item) {
        if (item == null) {
            return null;
        }
        AudioMetaObject object = new AudioMetaObject();
        object.bitrate = item.bitrate;
        object.duration = item.duration;
        object.sampleRate = item.sampleRate;
        object.channels = item.channels;
        return object;
    }
}
