/*
 * Extends the file object with audio data: play info, a duration and preview metadata. parse runs
 * the base parse and then merges audio preview fields into the stored metadata. getDuration falls
 * back on that metadata when no positive duration was set. The merge only overwrites a field when
 * the new value is present, so parsing a partial model keeps values from earlier parses.
 */
package com.mivano.databox.idl.object.file;

import android.text.TextUtils;

import com.mivano.databox.filepicker.filetype.AudioFileType;
import com.mivano.databox.filepicker.filetype.FileType;
import com.mivano.databox.idl.model.FileModel;
import com.mivano.databox.idl.model.PlayInfoModel;
import com.mivano.databox.idl.object.AudioMetaObject;
import com.mivano.databox.idl.object.AudioMetadataObject;
import com.mivano.databox.idl.object.AudioMusicMetaObject;
import com.mivano.databox.idl.object.AudioTemplateObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AudioFileObject extends FileObject implements Serializable {
    private AudioMetadataObject audioPreviewMetaData;
    public List<PlayInfoModel> playInfoModels = new ArrayList<>();
    public long duration = -1;

    public AudioMetadataObject getAudioPreviewMetaData() {
        return audioPreviewMetaData;
    }


    /**
     * A non-empty url is preferred. Otherwise the download url is returned, even if it is empty.
     */
    public String getContentPath() {
        return !TextUtils.isEmpty(getUrl()) ? getUrl() : getDownloadUrl();
    }



    /**
     * The default -1 or any value of 0 or less is replaced from the metadata, or by 0 if there is
     * none. That result is written back to the field, and a 0 result is looked up again on the
     * next call.
     */
    public long getDuration() {
        // 未设置时从预览元数据中取
        if (duration <= 0) {
            duration = getAudioPreviewMetaData() != null ? getAudioPreviewMetaData().duration : 0;
        }
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public AudioFileObject() {
        super(new AudioFileType());
    }

    public AudioFileObject(FileType fileType) {
        super(fileType);
    }

    @Override
    public void parse(FileModel model) {
        super.parse(model);

        // The audio metadata is read from the model's videoPreviewMetaData field.
        AudioMetadataObject audioMetadataObject = AudioMetadataObject.fromModel(model.videoPreviewMetaData);
        if (audioMetadataObject != null) {
            // The metadata object is created only when the model has some, and then kept across
            // later parses.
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
                audioPreviewMetaData.audio_channels  = audioMetadataObject.audio_channels ;
            }
            // Templates replace the old ones only when non-empty. The metas below replace the old
            // ones whenever they are non-null, even when empty.
            if (audioMetadataObject.audioTemplates != null && !audioMetadataObject.audioTemplates.isEmpty()) {
                audioPreviewMetaData.audioTemplates = audioMetadataObject.audioTemplates;
            }

            if (audioMetadataObject.audioMetas != null) {
                audioPreviewMetaData.audioMetas = audioMetadataObject.audioMetas;
            }
            if (audioMetadataObject.audioMusicMetas != null) {
                audioPreviewMetaData.audioMusicMetas = audioMetadataObject.audioMusicMetas;
            }
        }
    }
}
