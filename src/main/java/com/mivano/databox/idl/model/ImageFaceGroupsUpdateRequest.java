/*
 * Adds group_name to the inherited drive, group, cover face and remarks keys; fastjson serializes
 * the inherited public fields as well.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ImageFaceGroupsUpdateRequest extends ImageFaceGroupsEmptyNameRequest implements Serializable {
    @JSONField(name = "group_name")
    public String groupName;
}
