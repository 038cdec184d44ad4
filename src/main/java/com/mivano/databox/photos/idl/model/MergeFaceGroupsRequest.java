package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * merge_face_groups
 */
public class MergeFaceGroupsRequest implements Serializable {
    /**
     * 相册id
     */
    @JSONField(name = "drive_id")
    public String driveId;

    /**
     * 需要合并的人脸分组id
     */
    @JSONField(name = "from_group_id")
    public String fromGroupId;

    /**
     * 合并后分组id
     */
    @JSONField(name = "to_group_id")
    public String toGroupId;
}
