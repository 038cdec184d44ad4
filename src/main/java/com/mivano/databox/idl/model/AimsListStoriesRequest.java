/*
 * Request for listing stories by drive ID; the cover thumbnail process string gets a fixed default
 * that callers may overwrite.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AimsListStoriesRequest implements Serializable {

    /**
     * Optional    用户 ID
     */
    @JSONField(name = "drive_id")
    public String driveId;
    /**
     * Optional    封面缩略图处理
     */
    @JSONField(name = "cover_image_thumbnail_process")
    public String coverImageThumbnailProcess = "image/resize,m_lfit,w_800/format,jpg";
}
