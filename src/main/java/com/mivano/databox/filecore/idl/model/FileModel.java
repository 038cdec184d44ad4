/*
 * Serializable model of one file or folder as returned in JSON, bound by fastjson through each
 * field's JSONField name. Most keys are snake_case and most time values stay as raw strings, while
 * gmtDeleted and gmtCleaned are parsed into Date. Primitive fields default to 0 or false when a
 * key is missing, and nested objects are left null.
 */
package com.mivano.databox.filecore.idl.model;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.filecore.idl.model.audio.AudioMetadata;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class FileModel implements Serializable {
    /**
     * Unlike most keys this one is camelCase, so the name "aspectRatio" has to stay exactly as
     * written here; the value is held as a long.
     */
    @JSONField(name = "aspectRatio")
    public long aspectRatio;

    @JSONField(name = "async_task_id")
    public String asyncTaskId;
    @JSONField(name = "compilation_id")
    public String compilationId;
    @JSONField(name = "parent_file_path")
    public String parentFilePath;
    /**
     * hidden and video_hidden are separate flags, and each reads as false when its key is missing.
     */
    @JSONField(name = "hidden")
    public boolean hidden;
    @JSONField(name = "book_progress")
    public String bookProgress;
    @JSONField(name = "type")
    public String type;
    @JSONField(name = "updated_at")
    public String updatedAt;
    @JSONField(name = "category")
    public String category;
    /**
     * Video preview data reuses the AudioMetadata type, whereas image_media_metadata and
     * video_media_metadata both map to MediaMetadata.
     */
    @JSONField(name = "video_preview_metadata")
    public AudioMetadata videoPreviewMetaData;//video_preview_metadata
    @JSONField(name = "content_hash_name")
    public String contentHashName;
    @JSONField(name = "channel")
    @Nullable
    public String channel;
    @JSONField(name = "domain_id")
    public String domainId;
    @JSONField(name = "last_played_at")
    public String lastPlayedAt;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "content_type")
    public String contentType;
    @JSONField(name = "video_type")
    public String videoType;
    @JSONField(name = "encrypt_mode")
    public String encryptMode;
    /**
     * This field has no JSONField, so fastjson binds it under its Java name httpStatus rather than
     * a snake_case key.
     */
    public long httpStatus;
    @JSONField(name = "play_cursor")
    public String playCursor;//播放标记
    @JSONField(name = "code")
    public String code;
    @JSONField(name = "trashed_at")
    public String trashedAt;
    @JSONField(name = "status")
    public String status;
    @JSONField(name = "client")
    public String client;
    @JSONField(name = "video_nums")
    public String videoNums;//片包数
    @JSONField(name = "video_media_metadata")
    public MediaMetadata videoMediaMetaData;//视频的metadata
    @JSONField(name = "labels")
    public List<String> labels;
    @JSONField(name = "message")
    public String message;
    @JSONField(name = "content_hash")
    public String contentHash;
    @JSONField(name = "user_meta")
    public String userMeta;
    @JSONField(name = "file_extension")
    public String fileExtension;
    /**
     * Kept as an int, so an absent punish_flag leaves 0, which cannot be told apart from an
     * explicit 0.
     */
    @JSONField(name = "punish_flag")
    public int punishFlag;
    @JSONField(name = "thumbnail")
    public String thumbnail;
    @JSONField(name = "mime_type")
    public String mimeType;
    @JSONField(name = "gmt_expired")
    public String gmtExpired;
    /**
     * tags and user_tags fill two separate string-to-string maps, and either one stays null when
     * its key is absent.
     */
    @JSONField(name = "tags")
    public Map<String, String> tags;
    @JSONField(name = "image_media_metadata")
    public MediaMetadata imageMediaMetaData;//图像的metadata
    /**
     * 设备信息
     */
    @JSONField(name = "device_id")
    public String deviceId;
    /**
     * 设备名字
     */
    @JSONField(name = "device_name")
    public String deviceName;
    /**
     * 图片的拍摄时间
     */
    @JSONField(name = "image_time")
    public String imageTime;
    @JSONField(name = "drive_id")
    public String driveId;
    /**
     * 位置信息
     */
    @JSONField(name = "location")
    @Nullable
    public String location;

    @JSONField(name = "video_hidden")
    public boolean videoHidden;

    @JSONField(name = "meta")
    public String meta;//meta信息

    /**
     * The streams_info key fills LivePhotoInfo, which is where the jpeg, heic and mov parts of a
     * file come from.
     */
    @JSONField(name = "streams_info")
    public LivePhotoInfo livePhotoInfo; //isLivePhoto

    /**
     * 物理删除时间
     */
    @JSONField(name = "gmt_deleted")
    public Date gmtDeleted;

    @JSONField(name = "head_revision_id")
    public String headRevisionId;

    @JSONField(name = "from_share_id")
    public String fromShareId;//文件来源分享ID
    /**
     * 逻辑删除时间
     */
    @JSONField(name = "gmt_cleaned")
    public Date gmtCleaned;

    @JSONField(name = "file_id")
    public String fileId;

    /**
     * 历史版本
     */
    @JSONField(name = "revision_id")
    public String revisionId;

    /**
     * 文件创建时间
     */
    @JSONField(name = "created_at")
    public String createdAt;

    @JSONField(name = "description")
    public String description;

    @JSONField(name = "crc64_hash")
    public String crc64Hash;

    /**
     * duration is kept as text here, matching the String duration field in MediaMetadata.
     */
    @JSONField(name = "duration")
    public String duration;

    @JSONField(name = "parent_file_id")
    public String parentFileId;

    @JSONField(name = "file_path")
    public String filePath;

    /**
     * Held in a long so values above Integer.MAX_VALUE fit; an absent size reads as 0.
     */
    @JSONField(name = "size")
    public long size;

    @JSONField(name = "independent")
    public boolean independent;//是否独立属性

    @JSONField(name = "trashed")
    public boolean trashed;//是否是回收站

    /**
     * 是否已经星标
     */
    @JSONField(name = "starred")
    public boolean starred;

    @JSONField(name = "user_tags")
    public Map<String, String> userTags;

    /**
     * This is another camelCase key, unlike the snake_case names around it.
     */
    @JSONField(name = "fileFolderDisplay")
    public String fileFolderDisplay;

    @JSONField(name = "sync_meta")
    @Nullable
    public String syncMeta;

    @JSONField(name = "mime_extension")
    public String mimeExtension;
}
