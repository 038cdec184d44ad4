/*
 * Request body for a file listing that combines folder selection, filters, sorting, paging,
 * thumbnail processing, share access and encryption mode. Every field is an object type, so any
 * field left null is dropped by fastjson, and only what the caller sets reaches the wire.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ListFileRequest implements Serializable {

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "file_id")
    public String fileId;

    @JSONField(name = "marker")
    public String marker;

    @JSONField(name = "category")
    public String category;

    /**
     * The field is called order but is written under the order_by key.
     */
    @JSONField(name = "order_by")
    public String order;

    @JSONField(name = "fields")
    public String fields;

    @JSONField(name = "order_direction")
    public String orderDirection;

    /**
     * limit, starred and all are boxed types, so a caller can leave them unset instead of sending
     * 0 or false.
     */
    @JSONField(name = "limit")
    public Integer limit;

    @JSONField(name = "starred")
    public Boolean starred;

    @JSONField(name = "all")
    public Boolean all;

    @JSONField(name = "status")
    public String status;

    /**
     * The four processing fields are plain strings passed through unchanged for image, video and
     * office previews.
     */
    @JSONField(name = "image_thumbnail_process")
    public String imageThumbnailProcess;

    @JSONField(name = "image_url_process")
    public String imageUrlProcess;

    @JSONField(name = "video_thumbnail_process")
    public String videoThumbnailProcess;

    @JSONField(name = "office_thumbnail_process")
    public String officeThumbnailProcess;

    @JSONField (name = "parent_file_id")
    public String parentFileId;

    @JSONField (name = "parent_file_path")
    public String parentFilePath;

    @JSONField (name = "share_id")
    public String shareId;

    @JSONField (name = "share_token")
    public String shareToken;

    @JSONField (name = "custom_index_key")
    public String customIndexKey;

    @JSONField (name = "encrypt_mode")
    public String encryptMode;
}
