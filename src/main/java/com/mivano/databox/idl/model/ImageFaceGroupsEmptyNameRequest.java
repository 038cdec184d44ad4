/*
 * Request body naming a face group in a drive, with its cover face and remarks.
 * ImageFaceGroupsUpdateRequest extends it to add group_name.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ImageFaceGroupsEmptyNameRequest implements Serializable {
    @JSONField(name = "drive_id")
    public String driveId;
    @JSONField(name = "group_id")
    public String groupId;
    @JSONField (name = "group_cover_face_id")
    public String groupCoverFaceId;
    @JSONField(name = "remarks")
    public String remarks;
}
