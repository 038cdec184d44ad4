/*
 * Paged request carrying thumbnail processing strings. limit is a boxed Integer, so leaving it
 * null lets fastjson omit the key entirely.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ListAddressGroupsRequest implements Serializable {

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "image_thumbnail_process")
    public String imageThumbnailProcess;

    @JSONField(name = "marker")
    public String marker;

    @JSONField(name = "limit")
    public Integer limit;

    @JSONField(name = "video_thumbnail_process")
    public String videoThumbnailProcess;
}
