/*
 * Music tags for an audio file mapped from JSON: title, artist, album and a cover_url string, each
 * left null when its key is absent.
 */
package com.mivano.databox.filecore.idl.model.audio;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AudioMusicMeta implements Serializable {
    @JSONField(name = "title")
    public String title;

    @JSONField(name = "artist")
    public String artist;

    @JSONField(name = "album")
    public String album;

    @JSONField(name = "cover_url")
    public String coverUrl;
}
