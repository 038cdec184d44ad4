/*
 * Gathers the query parameters of a file listing: the folder by id or by path, paging through
 * limit and marker, sort settings, filters on category, type, status and starred, timeline
 * grouping, and image, video and office processing specs. Fastjson maps each field to its
 * snake_case key.
 */
package com.mivano.databox.documentsupport.service.idl.file;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ListFileRequest implements Serializable {

    /**
     * This is a boxed Boolean, like enableTimeLine and starred, so null can stand for "not set"
     * rather than false.
     */
    @JSONField(name = "all")
    public Boolean all;

    /**
     * 文件分类类型
     */
    @JSONField(name = "category")
    public String category;

    /**
     * 自定义ID
     */
    @JSONField(name = "custom_index_key")
    public String customIndexKey;

    /**
     * 云盘ID
     */
    @JSONField(name = "drive_id")
    public String driveId;

    /**
     * 请求是否开启TimeLine相册功能
     */
    @JSONField(name = "enable_timeline")
    public Boolean enableTimeLine;

    /**
     * 加密模式
     */
    @JSONField(name = "encrypt_mode")
    public String encryptMode;

    /**
     * 需要返回的字段
     */
    @JSONField(name = "fields")
    public String fields;


    @JSONField(name = "file_id")
    public String fileId;

    /**
     * 缩略图处理指令
     */
    @JSONField(name = "image_thumbnail_process")
    public String imageThumbnailProcess;

    /**
     * 原图处理指令
     */
    @JSONField(name = "image_url_process")
    public String imageUrlProcess;

    /**
     * Integer rather than int, so an unset limit stays null instead of becoming 0.
     */
    @JSONField(name = "limit")
    public Integer limit;

    @JSONField(name = "marker")
    public String marker;

    /**
     * office类型文件预览指令
     */
    @JSONField(name = "office_thumbnail_process")
    public String officeThumbnailProcess;


    /**
     * The Java name differs from the key: code sets order, while the JSON key is order_by.
     */
    @JSONField(name = "order_by")
    public String order; // 排序字段


    @JSONField(name = "order_direction")
    public String orderDirection; // 排序方向

    /**
     * parentFileId and parentFilePath can both name the folder, and nothing in this class stops a
     * caller from setting both.
     */
    @JSONField(name = "parent_file_id")
    public String parentFileId;


    @JSONField(name = "parent_file_path")
    public String parentFilePath;

    @JSONField(name = "share_id")
    public String shareId;

    @JSONField(name = "share_token")
    public String shareToken;

    @JSONField(name = "source")
    public String source;

    /**
     * The annotation sits after the public modifier and still applies to this field like the
     * others.
     */
    public @JSONField(name = "starred")
    Boolean starred;

    /**
     * 文件状态
     */
    @JSONField(name = "status")
    public String status;

    /**
     * timeline相册分组展示时文件内容的排序字段
     */
    @JSONField(name = "timeline_order_by")
    public String timeLineOrderBy;

    /**
     * 文件类型
     */
    @JSONField(name = "type")
    public String type;

    /**
     * 视频缩略图指令
     */
    @JSONField(name = "video_thumbnail_process")
    public String videoThumbnailProcess;
}
