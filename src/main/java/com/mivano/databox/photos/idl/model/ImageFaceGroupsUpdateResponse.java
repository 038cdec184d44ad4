package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 人脸分组更新
 */
public class ImageFaceGroupsUpdateResponse implements Serializable {

    /**
     * 公共空间id
     */
    @JSONField(name = "drive_id")
    public String driveId;

    /**
     * 返回更新/新增的分组id
     */
    @JSONField(name = "group_id")
    public String groupId;
}
