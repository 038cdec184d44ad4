/*
 * Paging request with a drive id, an int limit that is 0 unless set, and a marker string.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ImageFaceGroupsRequest implements Serializable {
    @JSONField(name = "drive_id")
    public String driveId;
    @JSONField(name = "limit")
    public int limit;
    @JSONField(name = "marker")
    public String marker;
}
