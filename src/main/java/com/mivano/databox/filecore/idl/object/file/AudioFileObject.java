/*
 * Extends FileObject with audio playback state: a duration, a play cursor, a last-played time and
 * the preview metadata. parse first runs the superclass parse, then converts the model's
 * videoPreviewMetaData to AudioMetadataObject and merges only its non-empty values. After that it
 * fills the duration from up to three sources in turn and reads the cursor and last-played time
 * from user tags. The update methods overwrite the cursor and last-played time directly, and the
 * getters return the stored values. Each method can be taken over by a surgeon$dispatch handler.
 */
package com.mivano.databox.filecore.idl.object.file;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.fileobject.filetype.AudioFileType;
import com.mivano.common.fileobject.filetype.FileType;
import com.mivano.databox.filecore.idl.model.FileModel;
import com.mivano.databox.filecore.idl.model.PlayInfoModel;
import com.mivano.databox.filecore.idl.object.audio.AudioMetadataObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AudioFileObject extends FileObject implements Serializable {
    private static transient ISurgeon $surgeonFlag;

    /**
     * Keys looked up in model.userTags, whose values are strings that parse reads as numbers.
     */
    private final String USER_TAG_STRING_MAX_PLAY_CURSOR = "max_play_cursor";
    private final String USER_TAG_STRING_LAST_PLAYED_AT_SECONDS = "last_played_at_seconds";
    private final String USER_TAG_STRING_DURATION = "duration";
    private final String USER_TAG_STRING_PLAY_CURSOR = "play_cursor";

    public List<PlayInfoModel> playInfoModels = new ArrayList<>();

    /**
     * AudioMetadata接口返回的，可用来换算成时长、音频格式、声道数等信息
     */
    private AudioMetadataObject audioPreviewMetaData;

    // 上次播放时间（秒）和播放进度（毫秒）
    private long mLastPlayedAtSeconds = 0;
    /**
     * Zero means unset: parse reads the cursor from the user tags only while this is <= 0, so a
     * positive value set by updatePlayCursor survives later parses.
     */
    private long mPlayCursor = 0;

    // 时长（毫秒），未解析到时为 -1
    private long mDuration = -1;

    public AudioMetadataObject getAudioPreviewMetaData() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1781220596")) {
            return (AudioMetadataObject) surgeon.surgeon$dispatch("-1781220596", new Object[]{this});
        }
        return audioPreviewMetaData;
    }

    /**
     * Defaults the file type to AudioFileType, while the other constructor takes any FileType.
     */
    public AudioFileObject() {
        super(new AudioFileType());
    }

    public AudioFileObject(@NonNull FileType fileType) {
        super(fileType);
    }

    /**
     * Stores the value with no check, and a positive value stops parse from replacing it from the
     * user tags.
     */
    public void updatePlayCursor(long playCursor) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-721658200")) {
            surgeon.surgeon$dispatch("-721658200", new Object[]{this, playCursor});
            return;
        }
        mPlayCursor = playCursor;
    }

    /**
     * Unlike the cursor, this value is overwritten by parse whenever the user tags carry
     * last_played_at_seconds.
     */
    public void updateLastPlayedAtSeconds(long lastPlayedAtSeconds) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1830787843")) {
            surgeon.surgeon$dispatch("1830787843", new Object[]{this, lastPlayedAtSeconds});
            return;
        }
        this.mLastPlayedAtSeconds = lastPlayedAtSeconds;
    }

    public long getLastPlayedAtSeconds() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "810881686")) {
            return (Long) surgeon.surgeon$dispatch("810881686", new Object[]{this});
        }
        return mLastPlayedAtSeconds;
    }

    public long getPlayCursor() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1444412497")) {
            return (Long) surgeon.surgeon$dispatch("-1444412497", new Object[]{this});
        }
        return mPlayCursor;
    }

    /**
     * Returns -1 until parse finds a duration, and 0 or a negative value if the source it parsed
     * held one.
     */
    public long getDuration() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-305785467")) {
            return (Long) surgeon.surgeon$dispatch("-305785467", new Object[]{this});
        }
        return mDuration;
    }

    @Override
    public void parse(FileModel model) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1302062772")) {
            surgeon.surgeon$dispatch("-1302062772", new Object[]{this, model});
            return;
        }
        // Runs first so the base fields are filled before the audio-specific ones.
        super.parse(model);
        // 加入audioPreviewMetaData
        AudioMetadataObject audioMetadataObject = AudioMetadataObject.fromModel(model.videoPreviewMetaData);
        if (audioMetadataObject != null) {
            // Created on first use so that repeated parses merge into one instance. A field is
            // replaced only by a non-empty or positive value, so a later model with gaps keeps
            // what an earlier one supplied.
            if (audioPreviewMetaData == null) {
                audioPreviewMetaData = new AudioMetadataObject();
            }
            if (!TextUtils.isEmpty(audioMetadataObject.bitrate)) {
                audioPreviewMetaData.bitrate = audioMetadataObject.bitrate;
            }
            if (audioMetadataObject.duration > 0) {
                audioPreviewMetaData.duration = audioMetadataObject.duration;
            }
            if (!TextUtils.isEmpty(audioMetadataObject.audio_format)) {
                audioPreviewMetaData.audio_format = audioMetadataObject.audio_format;
            }
            if (!TextUtils.isEmpty(audioMetadataObject.audio_sample_rate)) {
                audioPreviewMetaData.audio_sample_rate = audioMetadataObject.audio_sample_rate;
            }
            if (audioMetadataObject.audio_channels > 0) {
                audioPreviewMetaData.audio_channels = audioMetadataObject.audio_channels;
            }
            if (audioMetadataObject.audioTemplates != null && !audioMetadataObject.audioTemplates.isEmpty()) {
                // Assigns the new object's list reference rather than copying its entries.
                audioPreviewMetaData.audioTemplates = audioMetadataObject.audioTemplates;
            }
            if (audioMetadataObject.audioMetas != null) {
                audioPreviewMetaData.audioMetas = audioMetadataObject.audioMetas;
            }
            if (audioMetadataObject.audioMusicMetas != null) {
                audioPreviewMetaData.audioMusicMetas = audioMetadataObject.audioMusicMetas;
            }
        }
        // 根据 FileModel 解析出各种属性
        if (model.duration != null) {
            // The duration string is in seconds, so "3.5" gives 3500 ms. This runs on every parse
            // with a non-null duration and replaces any earlier value, while a parse failure
            // leaves the old value in place.
            try {
                mDuration = (long) (1000 * Float.parseFloat(model.duration));
            } catch (Exception e) {}
        }
        // Fallback used only when the value so far is not positive. A null duration inside the
        // metadata makes Float.parseFloat throw, the catch swallows it, and mDuration stays
        // unchanged.
        if (mDuration <= 0 && model.videoPreviewMetaData != null) {
            try {
                // 来自于 AudioMetadata 的duration
                mDuration = (long)(1000 * Float.parseFloat(model.videoPreviewMetaData.duration));
            } catch (Exception e) {}
        }
        if (model.userTags != null) {
            // Third duration source, also in seconds, so "120" gives 120000 ms.
            if (mDuration <= 0 && model.userTags.containsKey(USER_TAG_STRING_DURATION)) {
                try {
                    mDuration = (long) (Float.parseFloat(model.userTags.get(USER_TAG_STRING_DURATION)) * 1000);
                } catch (Exception e) {}
            }
            // The cursor tag is in seconds and is stored in ms, so "42.5" gives 42500.
            if (mPlayCursor <= 0 && model.userTags.containsKey(USER_TAG_STRING_PLAY_CURSOR)) {
                try {
                    mPlayCursor = (long) (1000 * Float.parseFloat(model.userTags.get(USER_TAG_STRING_PLAY_CURSOR)));
                } catch (Exception e) {}
            }
            // Parsed as whole seconds with Long.parseLong, so a value like "1.5" throws and the
            // previous value is kept.
            if (model.userTags.containsKey(USER_TAG_STRING_LAST_PLAYED_AT_SECONDS)) {
                try {
                    mLastPlayedAtSeconds = Long.parseLong(model.userTags.get(USER_TAG_STRING_LAST_PLAYED_AT_SECONDS));
                } catch (Exception e) {}
            }
        }
    }
}
