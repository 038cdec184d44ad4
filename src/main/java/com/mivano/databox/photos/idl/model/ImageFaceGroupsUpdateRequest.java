package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 人脸分组更新
 */
public class ImageFaceGroupsUpdateRequest implements Serializable {
    /**
     * 相册id
     */
    @JSONField(name = "drive_id")
    public String driveId;


    /**
     * 分组id
     */
    @JSONField(name = "group_id")
    public String groupId;

    /**
     * 待新增/更新的人脸分组名称
     */
    @JSONField(name = "group_name")
    public String groupName;

    /**
     * 分组备注
     */
    @JSONField(name = "remarks")
    public String remarks;

    /**
     * 设置分组封面图
     */
    @JSONField(name = "group_cover_face_id")
    public String groupCoverFaceId;
}
