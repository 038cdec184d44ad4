package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * list_image_face_groups
 */
public class ImageFacesItem implements Serializable {

    /**
     * 分组名称
     */
    @JSONField(name = "group_name")
    public String groupName;

    /**
     * 分组id
     */
    @JSONField(name = "group_id")
    public String groupId;

    /**
     * 封面图
     */
    @JSONField(name = "group_cover_url")
    public String groupCoverUrl;

    /**
     * 分组内人数
     */
    @JSONField(name = "face_count")
    public int faceCount;

    /**
     * 分组内图片数
     */
    @JSONField(name = "image_count")
    public int imageCount;

    /**
     * 分组的封面图ID
     */
    @JSONField(name = "group_cover_file_id")
    public String coverFileId;

    /**
     * 备注
     */
    @JSONField(name = "remarks")
    public String remarks;

    /**
     * 分组创建时间
     */
    @JSONField(name = "created_at")
    public String createdAt;

    /**
     * 分组最新更新时间
     */
    @JSONField(name = "updated_at")
    public String updatedAt;
}
