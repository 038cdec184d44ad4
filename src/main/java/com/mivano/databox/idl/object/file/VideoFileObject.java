/*
 * Represents a video file entry on FileObject with merged media and preview metadata, playback
 * state, and a lazily resolved size and duration. parse fills the base fields through super.parse,
 * merges only meaningful metadata fields, copies the playback fields and converts duration and
 * play cursor from seconds to milliseconds. getWidth and getHeight go through tryInitMediaSize,
 * which takes cloud sizes from metadata and probes local files with MediaMetadataRetriever at
 * getContentPath. getDuration falls back to the metadata duration when no positive value was set,
 * and getFirstFrame grabs a frame only for local data.
 */
package com.mivano.databox.idl.object.file;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.mivano.databox.filepicker.filetype.FileType;
import com.mivano.databox.filepicker.filetype.VideoFileType;
import com.mivano.databox.idl.model.FileModel;
import com.mivano.databox.idl.model.PlayInfoModel;
import com.mivano.databox.idl.object.AudioMetadataObject;
import com.mivano.databox.idl.object.MediaMetadataObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileObjectUtils;
import unnamed.Logger;
import unnamed.NumberParser;

public class VideoFileObject extends FileObject implements Serializable {
    /**
     * Known values of videoType; isCompilation tests only against TYPE_COMPILATION.
     */
    public static final String TYPE_COMMON = "COMMON";
    public static final String TYPE_COMPILATION = "COMPILATION";

    public List<PlayInfoModel> playInfoModelList = new ArrayList<>();

    public String lastPlayedAt;
    public String videoType;
    public String videoNums;
    public boolean videoHidden;
    private MediaMetadataObject videoMediaMetaData;
    private AudioMetadataObject videoPreviewMetaData;
    /**
     * -1 means unresolved; a local file is probed only while either value is negative, and a
     * failed probe stores 0 so it is not retried.
     */
    private int width = -1, height = -1;
    /**
     * parse also sets -1 when the duration is missing or unparsable; getDuration treats any value
     * of 0 or less as unset.
     */
    private long duration = -1;
    /**
     * In milliseconds, taken from the seconds string in the model times 1000.
     */
    public long playCursor = 0;

    public VideoFileObject(FileType fileType) {
        super(fileType);
    }

    public VideoFileObject() {
        super(new VideoFileType());
    }

    /**
     * For cloud data the size comes from the video metadata on every call, or 0 x 0 without
     * metadata. For local data the file at the content path is probed once.
     */
    private void tryInitMediaSize() {
        if (dataFromCloud()) {
            MediaMetadataObject mediaMetadataObject = getVideoMediaMetaData();
            width = mediaMetadataObject == null ? 0 : mediaMetadataObject.width;
            height = mediaMetadataObject == null ? 0 : mediaMetadataObject.height;
        } else {
            if (width < 0 || height < 0) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(getContentPath());
                    int videoHeight = NumberParser.parseInt(
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT),
                            0);
                    int videoWidth = NumberParser.parseInt(
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
                            0);
                    int degrees = NumberParser.parseInt(
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION),
                            0);

                    // 旋转 90/270 度时宽高互换
                    if (degrees == 90 || degrees == 270) {
                        this.height = videoWidth;
                        this.width = videoHeight;
                    } else {
                        height = videoHeight;
                        width = videoWidth;
                    }
                } catch (Exception e) {
                    // Any failure, including a bad data source, stores 0 x 0, which is not
                    // negative, so this object never probes the file again.
                    height = width = 0;
                    Logger.log("initMediaSize err=", e.getMessage());
                } finally {
                    // The retriever is released even after a failure, and an exception from
                    // release is swallowed so it cannot replace the result.
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    @Override
    public void parse(FileModel fileModel) {
        super.parse(fileModel);
        MediaMetadataObject model = MediaMetadataObject.fromModel(fileModel.videoMediaMetaData);
        if (model != null) {
            if (this.videoMediaMetaData == null) {
                this.videoMediaMetaData = new MediaMetadataObject();
            }
            if (model.width > 0) {
                this.videoMediaMetaData.width = model.width;
            }
            if (model.height > 0) {
                this.videoMediaMetaData.height = model.height;
            }
            if (!TextUtils.isEmpty(model.time)) {
                this.videoMediaMetaData.time = model.time;
            }
            if (!TextUtils.isEmpty(model.owner)) {
                this.videoMediaMetaData.owner = model.owner;
            }
            if (model.duration > 0) {
                this.videoMediaMetaData.duration = model.duration;
            }
            if (!TextUtils.isEmpty(model.location)) {
                this.videoMediaMetaData.location = model.location;
            }
            if (!TextUtils.isEmpty(model.country)) {
                this.videoMediaMetaData.country = model.country;
            }
            if (!TextUtils.isEmpty(model.province)) {
                this.videoMediaMetaData.province = model.province;
            }
            if (!TextUtils.isEmpty(model.city)) {
                this.videoMediaMetaData.city = model.city;
            }
            if (!TextUtils.isEmpty(model.district)) {
                this.videoMediaMetaData.district = model.district;
            }
            if (!TextUtils.isEmpty(model.township)) {
                this.videoMediaMetaData.township = model.township;
            }
            if (!TextUtils.isEmpty(model.addressLine)) {
                this.videoMediaMetaData.addressLine = model.addressLine;
            }
        }

        AudioMetadataObject audioModel = AudioMetadataObject.fromModel(fileModel.videoPreviewMetaData);
        if (audioModel != null) {
            if (this.videoPreviewMetaData == null) {
                this.videoPreviewMetaData = new AudioMetadataObject();
            }
            if (!TextUtils.isEmpty(audioModel.bitrate)) {
                this.videoPreviewMetaData.bitrate = audioModel.bitrate;
            }
            if (audioModel.duration > 0) {
                this.videoPreviewMetaData.duration = audioModel.duration;
            }
            if (!TextUtils.isEmpty(audioModel.audio_format)) {
                this.videoPreviewMetaData.audio_format = audioModel.audio_format;
            }
            if (!TextUtils.isEmpty(audioModel.audio_sample_rate)) {
                this.videoPreviewMetaData.audio_sample_rate = audioModel.audio_sample_rate;
            }
            if (audioModel.audio_channels > 0) {
                this.videoPreviewMetaData.audio_channels = audioModel.audio_channels;
            }
            if (audioModel.audioTemplates != null && !audioModel.audioTemplates.isEmpty()) {
                this.videoPreviewMetaData.audioTemplates = audioModel.audioTemplates;
            }
            if (audioModel.audioMetas != null) {
                this.videoPreviewMetaData.audioMetas = audioModel.audioMetas;
            }
            if (audioModel.audioMusicMetas != null) {
                this.videoPreviewMetaData.audioMusicMetas = audioModel.audioMusicMetas;
            }
        }

        // Unlike the metadata, these playback fields are overwritten on every parse, even with
        // null or false.
        this.lastPlayedAt = fileModel.lastPlayedAt;
        this.videoType = fileModel.videoType;
        this.videoNums = fileModel.videoNums;
        this.videoHidden = fileModel.videoHidden;
        // Duration and cursor arrive as seconds in strings and are stored in milliseconds, so
        // "12.5" becomes 12500. Both are parsed in one try: if playCursor is null or not a number,
        // the duration is set to -1 too and playCursor keeps its previous value.
        if (fileModel.duration != null) {
            try {
                playCursor = (long) (Float.parseFloat(fileModel.playCursor) * 1000);
                setDuration((long) (Float.parseFloat(fileModel.duration) * 1000));
            } catch (Exception e) {
                setDuration(-1);
            }
        } else {
            setDuration(-1);
        }
    }

    public void setVideoMediaMetaData(MediaMetadataObject videoMediaMetaData) {
        this.videoMediaMetaData = videoMediaMetaData;
    }

    public MediaMetadataObject getVideoMediaMetaData() {
        return videoMediaMetaData;
    }

    public void setVideoPreviewMetaData(AudioMetadataObject videoPreviewMetaData) {
        this.videoPreviewMetaData = videoPreviewMetaData;
    }

    public AudioMetadataObject getVideoPreviewMetaData() {
        return videoPreviewMetaData;
    }

    public int getWidth() {
        tryInitMediaSize();
        return width;
    }

    public int getHeight() {
        tryInitMediaSize();
        return height;
    }

    /**
     * A positive stored duration wins. Otherwise the metadata duration is cached as it is, or 0
     * without metadata; since 0 still counts as unset, the fallback runs again on each call until
     * a positive value appears.
     */
    public long getDuration() {
        if (duration <= 0) {
            if (getVideoMediaMetaData() != null) {
                duration = getVideoMediaMetaData().duration;
            } else {
                duration = 0;
            }
        }
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Cloud data yields null without any I/O. For local data the frame is decoded on the calling
     * thread, and any failure also yields null.
     */
    public Bitmap getFirstFrame() {
        if (dataFromCloud()) {
            return null;
        }

        Bitmap bitmap = null;

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(getContentPath());
            // A negative time asks MediaMetadataRetriever for any frame it considers
            // representative rather than one at a set position.
            long timeUs = -1;
            bitmap = mmr.getFrameAtTime(timeUs);
        } catch (Exception e) {
            // 读取失败时返回 null
        } finally {
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
        }

        return bitmap;
    }

    @Override
    @Nullable
    public String getLocalPath() {
        if (getUserMeta() != null && getUserMeta().containsKey("android_local_file_path")) {
            return getUserMeta().getString("android_local_file_path");
        }
        return null;
    }

    public String getThumbnailPath() {
        return FileObjectUtils.getDefaultThumbnailPath(this);
    }

    public String getBigThumbnailPath() {
        return FileObjectUtils.getThumbnailPath(this, ThumbnailSizeTypeEnum.BIG);
    }

    /**
     * Prefers the URL and falls back to the download URL when the URL is null or empty; both the
     * size probe and getFirstFrame read from this path.
     */
    public String getContentPath() {
        if (!TextUtils.isEmpty(getUrl())) {
            return getUrl();
        } else {
            return getDownloadUrl();
        }
    }

    public long getContentSize() {
        return super.getSize();
    }

    public boolean isCompilation() {
        return TYPE_COMPILATION.equals(videoType);
    }
}
