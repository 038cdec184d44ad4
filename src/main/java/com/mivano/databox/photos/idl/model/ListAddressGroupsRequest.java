/*
 * Requests one page of address groups for an album, passing the marker from the previous page and
 * optional thumbnail processing options.
 */
package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * limit is a boxed Integer, so leaving it null lets fastjson omit it instead of sending 0.
 */
public class ListAddressGroupsRequest implements Serializable {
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
    public Integer limit;

    /**
     * 图片缩略图处理选项
     */
    @JSONField(name = "image_thumbnail_process")
    public String imageThumbnailProcess;

    /**
     * 视频缩略图处理选项
     */
    @JSONField(name = "video_thumbnail_process")
    public String videoThumbnailProcess;

}
