/*
 * Request for listing tags by drive ID, with separate thumbnail processing strings for images and
 * videos.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Both processing strings get fixed defaults at construction and keep them until a caller replaces
 * them.
 */
public class AimsListTagRequest implements Serializable {

    /**
     * Optional    用户 ID
     */
    @JSONField(name = "drive_id")
    public String driveId;
    /**
     * Optional    图片缩略图处理
     */
    @JSONField(name = "image_thumbnail_process")
    public String imageThumbnailProcess = "image/resize,m_lfit,w_256,limit_0/format,jpg";
    /**
     * Optional    视频缩略图处理
     */
    @JSONField(name = "video_thumbnail_process")
    public String videoThumbnailProcess = "video/snapshot,t_120000,f_jpg,m_lfit,w_256,ar_auto,m_fast";
}
