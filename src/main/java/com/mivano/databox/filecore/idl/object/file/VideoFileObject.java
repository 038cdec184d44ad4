/*
 * Represents one video file entry, giving its playable path, thumbnail URLs, display size and
 * duration. Size and duration are cached in fields that start at -1 and are filled lazily: from
 * the server's video metadata when it is present, otherwise by reading the media with
 * MediaMetadataRetriever. parse() is the entry point for server data; it merges a FileModel into
 * the existing metadata objects, so repeated parses only add or replace non-empty values. The
 * getters depend on parse() (or the setters) having filled the metadata first.
 */
package com.mivano.databox.filecore.idl.object.file;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.common.fileobject.filetype.FileType;
import com.mivano.common.fileobject.filetype.VideoFileType;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.util.ConvertVoUtil;
import com.mivano.common.util.FastJsonDurationLongDeserializer;
import com.mivano.databox.filecore.idl.model.FileModel;
import com.mivano.databox.filecore.idl.model.PlayInfoModel;
import com.mivano.databox.filecore.idl.object.MediaMetadataObject;
import com.mivano.databox.filecore.idl.object.audio.AudioMetadataObject;
import com.mivano.databox.filecore.util.FileObjectExKt;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoFileObject extends AbsVideoRoomObject implements SupportThumbnailFile, Serializable {
    public boolean independent;
    public String lastPlayedAt;
    public List<PlayInfoModel> playInfoModelList = new ArrayList<>();
    private AudioMetadataObject videoPreviewMetaData;
    private MediaMetadataObject videoMediaMetaData;
    /**
     * -1 means the local path has not measured the size yet; 0 means it was measured and failed,
     * or the server metadata lacks it.
     */
    private int width = -1;
    private int height = -1;
    /**
     * Milliseconds, as parse() converts the server's seconds by multiplying by 1000; a value of
     * zero or below makes getDuration() look it up again.
     */
    @JSONField(deserializeUsing = FastJsonDurationLongDeserializer.class)
    private long duration = -1;

    public int priorityPlayCursor = 0;
    /**
     * Playback position in milliseconds, converted from seconds in parse().
     */
    public long playCursor = 0L;

    public VideoFileObject() {
        super(new VideoFileType());
    }

    public VideoFileObject(@NonNull FileType fileType) {
        super(fileType);
    }

    @Nullable
    public String getContentPath() {
        // An empty or null url falls back to the download URL, which may itself be null.
        if(!TextUtils.isEmpty(getUrl())) {
            return getUrl();
        }
        return getDownloadUrl();
    }

    @Override
    public String getThumbnailPath() {
        return FileObjectExKt.getThumbnailUrlByType(this);
    }

    @Override
    public String getBigThumbnailPath() {
        return FileObjectExKt.getThumbnailUrlByType(this, ThumbnailSizeTypeEnum.BIG);
    }

    @Override
    public String getThumbnailPath(ThumbnailSizeTypeEnum sizeType) {
        return FileObjectExKt.getThumbnailUrlByType(this, sizeType);
    }

    public long getContentSize() {
        return super.getSize();
    }

    public int getWidth() {
        tryInitMediaSize();
        return width;
    }

    public int getHeight() {
        tryInitMediaSize();
        return height;
    }

    private void tryInitMediaSize() {
        // For cloud data the size is copied again from the metadata on every call, and becomes 0
        // when there is no metadata.
        if(dataFromCloud()) {
            MediaMetadataObject videoMediaMetaData = getVideoMediaMetaData();
            width = videoMediaMetaData == null ? 0 : videoMediaMetaData.width;
            height = videoMediaMetaData == null ? 0 : videoMediaMetaData.height;
        } else if (width < 0 || height < 0) {
            MediaMetadataRetriever mediaMetadataRetriever = null;
            try {
                MediaMetadataRetriever mediaMetadataRetriever1 = new MediaMetadataRetriever();
                mediaMetadataRetriever = mediaMetadataRetriever1;
                // Reads from the url or download URL chosen by getContentPath(), not from
                // getFilePath().
                mediaMetadataRetriever1.setDataSource(getContentPath());
                int secondHeight = ConvertVoUtil.toInt(mediaMetadataRetriever1.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0);
                int secondWidth = ConvertVoUtil.toInt(mediaMetadataRetriever1.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 0);
                int rotation = ConvertVoUtil.toInt(mediaMetadataRetriever1.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION), 0);
                // A video rotated by 90 or 270 degrees is displayed with width and height swapped
                if (rotation == 90 || rotation == 270) {
                    int temp = secondWidth;
                    secondWidth = secondHeight;
                    secondHeight = temp;
                }
                width = secondWidth;
                height = secondHeight;
            } catch (Exception e) {
                width = 0;
                height = 0;
                TraceUtil.trace("initMediaSize err=", e.getMessage());
            } finally {
                // Released in finally so the native retriever is freed on both paths; an
                // IOException from release is ignored.
                if (mediaMetadataRetriever != null) {
                    try {
                        mediaMetadataRetriever.release();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    public void setDuration(long durantion) {
        this.duration = durantion;
    }

    public long getDuration() {
        // Only a non-positive cached value triggers a lookup, so a result of 0 is looked up again
        // on the next call, while a failed read leaves the old value in place.
        if(duration <= 0) {
            // Server metadata takes priority, even when its duration is 0 or below.
            if (videoMediaMetaData != null) {
                duration = videoMediaMetaData.duration;
            } else if (dataFromLocal() && getFilePath() != null) {
                MediaMetadataRetriever mediaMetadataRetriever = null;
                try {
                    MediaMetadataRetriever mediaMetadataRetriever1 = new MediaMetadataRetriever();
                    mediaMetadataRetriever = mediaMetadataRetriever1;
                    // Unlike tryInitMediaSize, this reads the local file path.
                    mediaMetadataRetriever1.setDataSource(getFilePath());
                    String durationStr = mediaMetadataRetriever1.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // METADATA_KEY_DURATION is a string of milliseconds; a missing key stores 0.
                    duration = durationStr != null ? Long.parseLong(durationStr) : 0L;
                } catch (Exception e) {
                } finally {
                    if (mediaMetadataRetriever != null) {
                        try {
                            mediaMetadataRetriever.release();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
        return duration;
    }

    public MediaMetadataObject getVideoMediaMetaData() {
        return videoMediaMetaData;
    }

    public AudioMetadataObject getVideoPreviewMetaData() {
        return videoPreviewMetaData;
    }

    public void setVideoMediaMetaData(MediaMetadataObject videoMediaMetaData) {
        this.videoMediaMetaData = videoMediaMetaData;
    }

    public void setVideoPreviewMetaData(AudioMetadataObject videoPreviewMetaData) {
        this.videoPreviewMetaData = videoPreviewMetaData;
    }

    public boolean isSuperHDQualityVideo() {
        // Without video metadata the video is never treated as super-HD.
        return videoMediaMetaData != null
                && FileObjectExKt.checkVideoSuperHDQuality(videoMediaMetaData.width, videoMediaMetaData.height);
    }

    @Override
    public void parse(FileModel jsonObject) {
        // Base fields are parsed first, before the video-specific ones below.
        super.parse(jsonObject);

        // Merge rule: only positive numbers and non-empty strings overwrite, so a partial update
        // keeps earlier data; for example, stored width 1920 and an incoming width of 0 leave
        // 1920.
        MediaMetadataObject metadataObject = MediaMetadataObject.fromModel(jsonObject.videoMediaMetaData);
        if(metadataObject != null) {
            if(videoMediaMetaData == null) {
                videoMediaMetaData = new MediaMetadataObject();
            }
            if (metadataObject.width > 0) {
                videoMediaMetaData.width = metadataObject.width;
            }
            if (metadataObject.height > 0) {
                videoMediaMetaData.height = metadataObject.height;
            }
            if (!TextUtils.isEmpty(metadataObject.time)) {
                videoMediaMetaData.time = metadataObject.time;
            }
            if (!TextUtils.isEmpty(metadataObject.owner)) {
                videoMediaMetaData.owner = metadataObject.owner;
            }

            if (metadataObject.duration > 0) {
                videoMediaMetaData.duration = metadataObject.duration;
            }

            if(!TextUtils.isEmpty(metadataObject.location)){
                videoMediaMetaData.location = metadataObject.location;
            }

            if(!TextUtils.isEmpty(metadataObject.country)){
                videoMediaMetaData.country = metadataObject.country;
            }

            if(!TextUtils.isEmpty(metadataObject.province)){
                videoMediaMetaData.province = metadataObject.province;
            }

            if(!TextUtils.isEmpty(metadataObject.city)){
                videoMediaMetaData.city = metadataObject.city;
            }

            if(!TextUtils.isEmpty(metadataObject.district)){
                videoMediaMetaData.district = metadataObject.district;
            }

            if(!TextUtils.isEmpty(metadataObject.township)){
                videoMediaMetaData.township = metadataObject.township;
            }

            if(!TextUtils.isEmpty(metadataObject.addressLine)){
                videoMediaMetaData.addressLine = metadataObject.addressLine;
            }
        }

        AudioMetadataObject previewMetadataObject = AudioMetadataObject.fromModel(jsonObject.videoPreviewMetaData);
        if(previewMetadataObject != null) {
            if(videoPreviewMetaData == null) {
                videoPreviewMetaData = new AudioMetadataObject();
            }
            if(!TextUtils.isEmpty(previewMetadataObject.bitrate)) {
                videoPreviewMetaData.bitrate = previewMetadataObject.bitrate;
            }

            if(previewMetadataObject.duration > 0) {
                videoPreviewMetaData.duration = previewMetadataObject.duration;
            }

            if(!TextUtils.isEmpty(previewMetadataObject.audio_format)) {
                videoPreviewMetaData.audio_format = previewMetadataObject.audio_format;
            }

            if(!TextUtils.isEmpty(previewMetadataObject.audio_sample_rate)) {
                videoPreviewMetaData.audio_sample_rate = previewMetadataObject.audio_sample_rate;
            }

            if(previewMetadataObject.audio_channels > 0) {
                videoPreviewMetaData.audio_channels = previewMetadataObject.audio_channels;
            }
            // Templates are replaced only when the list is non-empty, but the two meta fields
            // below are replaced whenever they are non-null, even if empty.
            if(previewMetadataObject.audioTemplates != null && !previewMetadataObject.audioTemplates.isEmpty()){
                videoPreviewMetaData.audioTemplates = previewMetadataObject.audioTemplates;
            }
            if(previewMetadataObject.audioMetas != null){
                videoPreviewMetaData.audioMetas = previewMetadataObject.audioMetas;
            }
            if(previewMetadataObject.audioMusicMetas != null){
                videoPreviewMetaData.audioMusicMetas = previewMetadataObject.audioMusicMetas;
            }
        }

        lastPlayedAt = jsonObject.lastPlayedAt;
        independent = jsonObject.independent;
        // The server sends seconds as text: "12.5" becomes 12500 ms. Null or unparseable text
        // stores -1, which makes getDuration() derive the value later; float parsing can lose
        // precision on very long values.
        if (jsonObject.duration != null) {
            try {
                long durationInMilliSeconds = (long) (Float.parseFloat(jsonObject.duration) * 1000L);
                setDuration(durationInMilliSeconds);
            } catch (Exception e) {
                setDuration(-1);
            }
        } else {
            setDuration(-1);
        }

        try {
            // A null or bad cursor makes parseFloat throw, and the caught exception leaves the
            // previous playCursor unchanged.
            playCursor = (long) (Float.parseFloat(jsonObject.playCursor) * 1000L);
        } catch (Exception ignored) {
        }

        // Merged metadata overrides the duration parsed just above, even with 0 when the metadata
        // never carried one; getDuration() then looks it up again because the value is
        // non-positive.
        if(videoMediaMetaData != null) {
            setDuration(videoMediaMetaData.duration);
        }
    }

    /**
     * Builds a comma-joined log string, leaving out null parts; when the name is null the string
     * starts with a comma.
     */
    public String getDebugDescription() {

        String fileId = getFileId();
        String driveId = getDriveId();
        String localPath = FileObjectExKt.getIdentifyLocalPath(this);
        String shareId = getShareTokenObject().shareId;
        String name = getName();
        String value = "";
        if (name != null) {
            value += "name:"+name;
        }
        if (fileId != null) {
            value +=",fileId:"+fileId;
        }
        if (driveId != null) {
            value += ",driveId:"+driveId;
        }
        if (shareId != null) {
            value += ",shareId:"+shareId;
        }
        // getDuration() may open the local file with the retriever, so this string can cost I/O.
        value +=",duration:"+getDuration();
        if(localPath != null){
            value += ",localPath:"+localPath;
        }
        return value;
    }
}
