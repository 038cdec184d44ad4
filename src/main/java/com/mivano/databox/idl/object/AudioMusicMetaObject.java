/*
 * Serializable copy of an AudioMusicMeta model's title, artist, album and cover URL strings.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.AudioMusicMeta;

import java.io.Serializable;

public class AudioMusicMetaObject implements Serializable {

    public String title;
    public String artist;
    public String album;
    public String coverUrl;

    /**
     * A null model returns null, and AudioMetadataObject stores that null in audioMusicMetas
     * unchanged.
     */
    public static AudioMusicMetaObject fromModel(AudioMusicMeta item) {
        if (item == null) {
            return null;
        }
        AudioMusicMetaObject object = new AudioMusicMetaObject();
        object.title = item.title;
        object.artist = item.artist;
        object.album = item.album;
        object.coverUrl = item.coverUrl;
        return object;
    }
}
