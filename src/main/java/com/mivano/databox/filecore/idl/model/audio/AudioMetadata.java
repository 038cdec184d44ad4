/*
 * Groups audio details from JSON: flat format, duration, sample-rate and bitrate values kept as
 * strings, with channels as an int, plus nested AudioMeta and AudioMusicMeta objects and a
 * template list.
 */
package com.mivano.databox.filecore.idl.model.audio;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class AudioMetadata implements Serializable {
    @JSONField(name = "audio_format")
    public String audioFormat;

    @JSONField(name = "audio_channels")
    public int audioChannels;

    @JSONField(name = "duration")
    public String duration;

    @JSONField(name = "audio_sample_rate")
    public String audioSampleRate;

    @JSONField(name = "bitrate")
    public String bitrate;

    @JSONField(name = "audio_meta")
    public AudioMeta audioMetas;

    @JSONField(name = "audio_music_meta")
    public AudioMusicMeta audioMusicMetas;

    /**
     * Stays null when the key is absent, so callers need a null check before iterating.
     */
    @JSONField(name = "audio_template_list")
    public List<AudioTemplate> audioTemplates;


}
