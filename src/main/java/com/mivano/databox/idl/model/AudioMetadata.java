/*
 * Audio preview metadata mixing formats: bitrate, sample rate and duration arrive as strings while
 * the channel count is an int, so readers needing numbers parse those strings themselves.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Nested parts are optional: the transcoding template list, the numeric AudioMeta and the
 * AudioMusicMeta tags may each be absent and then stay null.
 */
@SuppressWarnings("unused")
public class AudioMetadata implements Serializable {

    /**
     * Optional    音频格式
     */
    @JSONField(name = "audio_format")
    public String audioFormat;

    /**
     * Optional    音频码率
     */
    @JSONField(name = "bitrate")
    public String bitrate;

    /**
     * Optional    采样率
     */
    @JSONField(name = "audio_sample_rate")
    public String audioSampleRate;

    /**
     * Optional    音频时长（单位 秒）
     */
    @JSONField(name = "duration")
    public String duration;

    /**
     * Optional    声道数量
     */
    @JSONField(name = "audio_channels")
    public int audioChannels;

    /**
     * Optional    音频转码模板列表
     */
    @JSONField(name = "audio_template_list")
    public List<AudioTemplate> audioTemplates;

    /**
     * Optional    音频信息
     */
    @JSONField(name = "audio_meta")
    public AudioMeta audioMetas;

    /**
     * Optional    音乐信息
     */
    @JSONField(name = "audio_music_meta")
    public AudioMusicMeta audioMusicMetas;

}
