package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * list_image_face_groups
 */
public class ImageFaceGroupsRequest implements Serializable {
    /**
     * 相册id
     */
    @JSONField(name = "drive_id")
    public String driveId;

    /**
     * 分页查询起始标识
     */
    @JSONField(name = "marker")
    public String marker;

    /**
     * 返回条目数上限
     */
    @JSONField(name = "limit")
    public int limit;
}
