/*
 * Copies a music-meta model's title, artist, album and cover URL strings into a serializable
 * object. Null in gives null out, and a handler reported by InstrumentAPI can supply the result
 * instead.
 */
package com.mivano.databox.filecore.idl.object.audio;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.idl.model.audio.AudioMusicMeta;

import java.io.Serializable;

public class AudioMusicMetaObject implements Serializable {
    private static transient ISurgeon $surgeonFlag;
    public String title;//歌名
    public String artist;//歌手
    public String album;//专辑名
    public String coverUrl;//专辑封面

    public static AudioMusicMetaObject fromModel(AudioMusicMeta model) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1116978329")) {
            return (AudioMusicMetaObject) surgeon.surgeon$dispatch("1116978329", new Object[]{model});
        }
        // AudioMetadataObject.fromModel relies on this to leave audioMusicMetas null when the
        // model has none.
        if (model == null) {
            return null;
        }
        AudioMusicMetaObject object = new AudioMusicMetaObject();
        object.title = model.title;
        object.artist = model.artist;
        object.album = model.album;
        object.coverUrl = model.coverUrl;

        return object;
    }
}
