/*
 * Converts an AudioMetadata model into a serializable object. It parses the duration string into a
 * scaled long and converts each template through AudioTemplateObject. The nested meta and music
 * meta go through their own fromModel methods, and a null model gives null.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.AudioMetadata;
import com.mivano.databox.idl.model.AudioTemplate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.mivano.common.util.CollectionUtil;
import unnamed.NumberParser;

public class AudioMetadataObject implements Serializable {

    public String bitrate;
    public long duration;

    /**
     * Starts empty and is only appended to, so it is never null even when the model has no
     * templates.
     */
    public List<AudioTemplateObject> audioTemplates = new ArrayList<>();
    public String audio_format;
    public String audio_sample_rate;
    public int audio_channels;

    public AudioMetaObject audioMetas;
    public AudioMusicMetaObject audioMusicMetas;

    public static AudioMetadataObject fromModel(AudioMetadata item) {
        if (item == null) {
            return null;
        }
        AudioMetadataObject object = new AudioMetadataObject();
        object.bitrate = item.bitrate;
        // Parses the string, multiplies by 1000 and truncates toward zero with the cast; "12.3456"
        // becomes 12345.6 and then 12345.
        object.duration = (long)(NumberParser.parseDouble(item.duration) * 1000);
        object.audio_format = item.audioFormat;
        object.audio_sample_rate = item.audioSampleRate;
        object.audio_channels = item.audioChannels;
        if (CollectionUtil.isNotEmpty(item.audioTemplates)){
            for (AudioTemplate template : item.audioTemplates) {
                AudioTemplateObject templateObject = AudioTemplateObject.fromModel(template);
                // AudioTemplateObject.fromModel returns null only for a null template, so null
                // entries in the source list are dropped here.
                if (templateObject != null) {
                    object.audioTemplates.add(templateObject);
                }
            }
        }
        object.audioMetas = AudioMetaObject.fromModel(item.audioMetas);
        object.audioMusicMetas = AudioMusicMetaObject.fromModel(item.audioMusicMetas);
        return object;
    }
}
