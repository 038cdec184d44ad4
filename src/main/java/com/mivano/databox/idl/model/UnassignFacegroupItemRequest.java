/*
 * Request to remove one file from a face group within a drive; the Java names file_id and
 * face_group_id match their JSON keys.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UnassignFacegroupItemRequest implements Serializable {

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "file_id")
    public String file_id;

    @JSONField(name = "face_group_id")
    public String face_group_id;
}
