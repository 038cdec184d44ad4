/*
 * Builds a serializable audio-metadata object from a model. Scalar fields are copied, the duration
 * is scaled to milliseconds, and the templates, basic meta and music meta go through their own
 * fromModel methods. AudioFileObject.parse uses the result and merges its non-empty values into
 * the metadata it keeps. A null model yields null, and a registered dispatch handler can replace
 * the whole conversion.
 */
package com.mivano.databox.filecore.idl.object.audio;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.util.CollectionUtil;
import com.mivano.common.util.ConvertVoUtil;
import com.mivano.databox.filecore.idl.model.audio.AudioMetadata;
import com.mivano.databox.filecore.idl.model.audio.AudioTemplate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AudioMetadataObject implements Serializable{
    private static transient ISurgeon $surgeonFlag;
    public String bitrate;//码率
    public long duration;//时长,单位为毫秒
    public String audio_format;//音频格式
    public String audio_sample_rate;//音频采样率
    public int audio_channels;//音频声道数
    /**
     * Starts as an empty list, so fromModel can append without a null check. AudioFileObject.parse
     * may swap in another instance's list.
     */
    public List<AudioTemplateObject> audioTemplates = new ArrayList<>();
    public AudioMetaObject audioMetas;
    public AudioMusicMetaObject audioMusicMetas;
    public static AudioMetadataObject fromModel(AudioMetadata model) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-103014440")) {
            return (AudioMetadataObject) surgeon.surgeon$dispatch("-103014440", new Object[]{model});
        }
        if (model == null) {
            return null;
        }
        AudioMetadataObject metadataObject = new AudioMetadataObject();
        metadataObject.bitrate = model.bitrate;
        // The model duration is multiplied by 1000 to get the field's milliseconds, and the cast
        // truncates, so 12.3456 gives 12345.
        metadataObject.duration = (long) (ConvertVoUtil.toDouble(model.duration) * 1000L);
        metadataObject.audio_format = model.audioFormat;
        metadataObject.audio_sample_rate = model.audioSampleRate;
        metadataObject.audio_channels = model.audioChannels;
        // Entries for which AudioTemplateObject.fromModel returns null, such as null templates,
        // are skipped, so only converted objects are added.
        if (CollectionUtil.isNotEmpty(model.audioTemplates)) {
            for(AudioTemplate audioTemplate : model.audioTemplates) {
                AudioTemplateObject templateObject = AudioTemplateObject.fromModel(audioTemplate);
                if (null != templateObject) {
                    metadataObject.audioTemplates.add(templateObject);
                }
            }
        }
        // Absent nested models leave these two fields null.
        metadataObject.audioMetas = AudioMetaObject.fromModel(model.audioMetas);
        metadataObject.audioMusicMetas = AudioMusicMetaObject.fromModel(model.audioMusicMetas);
        return metadataObject;
    }
}
