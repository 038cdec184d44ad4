package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 文件对象
 */
@SuppressWarnings("unused")
public class FileModel implements Serializable {

    /**
     * Required    用户 ID
     */
    @JSONField(name = "drive_id")
    public String driveId;
    /**
     * Required    文件 id
     */
    @JSONField(name = "file_id")
    public String fileId;
    /**
     * Required    文件名称
     */
    @JSONField(name = "name")
    public String name;
    /**
     * Required    文件类型，枚举，file/folder
     */
    @JSONField(name = "type")
    public String type;

    /**
     * Required    库总的文件数量，为了统计page总数使用
     */
    @JSONField(name = "video_nums")
    public String videoNums;
    /**
     * Required    文件状态：available-可用，dirty-校验中，upload —— 创建之后文件上传中的状态，在一段时间内没有和服务端交互就会删除。
     */
    @JSONField(name = "status")
    public String status;

    /**
     * Optional    文件扩展类型
     */
    @JSONField(name = "file_extension")
    public String fileExtension;
    /**
     * Optional    图片拍摄时间
     */
    @JSONField(name = "image_time")
    public String imageTime;
    /**
     * Optional    照片视频的内容分类
     */
    @JSONField(name = "category")
    public String category;
    /**
     * Optional     文件创建时间
     */
    @JSONField(name = "created_at")
    public String createdAt;


    /**
     * Optional     1表示是违规的
     */
    @JSONField(name = "punish_flag")
    public int punishFlag;

    /**
     * Optional     文件domain_id
     */
    @JSONField(name = "domain_id")
    public String domainId;
    /**
     * Optional    文件修改时间
     */
    @JSONField(name = "updated_at")
    public String updatedAt;
    /**
     * Optional    用户最新修改了文件之后创建的版本 id
     */
    @JSONField(name = "head_revision_id")
    public String headRevisionId;
    /**
     * Optional    已加星标的文件
     */
    @JSONField(name = "starred")
    public boolean starred;
    /**
     * Optional    文件是否隐藏
     */
    @JSONField(name = "hidden")
    public boolean hidden;
    /**
     * Optional    视频是否隐藏
     */
    @JSONField(name = "video_hidden")
    public boolean videoHidden;
    /**
     * Optional    文件是否在回收站
     */
    @JSONField(name = "trashed")
    public boolean trashed;
    /**
     * Optional    媒体类型，用于区分图片和视频，枚举，video/image
     */
    @JSONField(name = "video_type")
    public String videoType;
    /**
     * This field shares the MediaMetadata type with the video field below. It stays null when the
     * JSON lacks the key, so check for null before reading it.
     */
    @JSONField(name = "image_media_metadata")
    public MediaMetadata imageMediaMetaData;
    /**
     * video_preview_metadata further down is read into a different type, AudioMetadata. Its
     * template list therefore holds AudioTemplate entries, not PlayInfoModel entries.
     */
    @JSONField(name = "video_media_metadata")
    public MediaMetadata videoMediaMetaData;
    /**
     * Optional    视频预览元数据
     */
    @JSONField(name = "video_preview_metadata")
    public AudioMetadata videoPreviewMetaData;
    /**
     * Optional    文件大小，单位 byte
     */
    @JSONField(name = "size")
    public long size;
    /**
     * Optional    文件父目录，type=file 才能返回
     */
    @JSONField(name = "parent_file_id")
    public String parentFileId;
    /**
     * Optional    文件父目录，type=file 才能返回
     */
    @JSONField(name = "parent_file_path")
    public String parentFilePath;
    /**
     * Optional    文件全路径
     */
    @JSONField(name = "file_path")
    public String filePath;
    /**
     * Optional     当前加密文件模式
     */
    @JSONField(name = "encrypt_mode")
    public String encryptMode;

    /**
     * Optional     文件描述
     */
    @JSONField(name = "description")
    public String description;
    /**
     * Optional    文件内容类型
     */
    @JSONField(name = "content_type")
    public String contentType;
    /**
     * Optional     文件crc64
     */
    @JSONField(name = "crc64_hash")
    public String crc64Hash;
    /**
     * Optional     文件内容的摘要
     */
    @JSONField(name = "content_hash")
    public String contentHash;
    /**
     * Optional     文件内容的摘要算法，当前支持 sha1
     */
    @JSONField(name = "content_hash_name")
    public String contentHashName;


    /**
     * Optional  文件播放游标
     */
    @JSONField(name = "play_cursor")
    public String playCursor;
    /**
     * Optional 文件最近一次播放时间
     */
    @JSONField(name = "last_played_at")
    public String lastPlayedAt;
    /**
     * Optional 文件时长, 异步条件，值为0
     */
    @JSONField(name = "duration")
    public String duration;
    /**
     * Optional    视频高宽比信息
     */
    @JSONField(name = "aspectRatio")
    public long aspectRatio;
    /**
     * Optional 文件下载链接, 如无转码,缓存默认是原图链接
     */
    @JSONField(name = "download_url")
    public String downloadUrl;
    /**
     * Optional 文件默认url, 如无转码, 为原图链接
     */
    @JSONField(name = "url")
    public String url;
    /**
     * Optional 文件默认缩略图, 如无转码,为原图缩略图
     */
    @JSONField(name = "thumbnail")
    public String thumbnail;
    /**
     * Optional    视频转码播放时的清晰度列表
     */
    @JSONField(name = "video_template_list")
    public List<PlayInfoModel> videoTemplateList;
    /**
     * Optional    音频转码播放时的清晰度列表
     */
    @JSONField(name = "audio_template_list")
    public List<PlayInfoModel> audioTemplateList;

    /**
     * Optional    文件自定义标签
     */
    @JSONField(name = "tags")
    public Map<String, String> tags;

    /**
     * Optional    文件内容标签
     */
    @JSONField(name = "labels")
    public List<String> labels;

    /**
     * Optional    文件 livephoto编码
     */
    @JSONField(name = "code")
    public String code;

    /**
     * Optional    文件 livephoto videoData
     */
    @JSONField(name = "streams_info")
    public LivePhotoInfo livePhotoInfo;

    /**
     * Optional    文件元数据
     */
    @JSONField(name = "meta")
    public String meta;

    /**
     * Optional    用户元数据
     */
    @JSONField(name = "user_meta")
    public String userMeta;
}
