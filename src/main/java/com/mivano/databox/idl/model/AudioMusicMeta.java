/*
 * Music tags for an audio file: title, cover image URL, artist and album, each an optional string
 * bound to the JSON key of the same name.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@SuppressWarnings("unused")
public class AudioMusicMeta implements Serializable {

    /**
     * Optional    标题
     */
    @JSONField(name = "title")
    public String title;

    /**
     * Optional    封面
     */
    @JSONField(name = "cover_url")
    public String coverUrl;

    /**
     * Optional    作者
     */
    @JSONField(name = "artist")
    public String artist;

    /**
     * Optional    专辑
     */
    @JSONField(name = "album")
    public String album;

}
