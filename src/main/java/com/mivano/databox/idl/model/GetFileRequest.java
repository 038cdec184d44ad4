/*
 * Carries the parameters for looking up one file as a fastjson bean. Each public field is bound to
 * a snake_case JSON key through @JSONField, and any field left unset stays null.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetFileRequest implements Serializable {
    @JSONField(name = "drive_id")
    public String driveId;
    @JSONField(name = "file_id")
    public String fileId;
    @JSONField(name = "fields")
    public String fields;
    @JSONField(name = "image_thumbnail_process")
    public String imageThumbnailProcess;
    @JSONField(name = "image_url_process")
    public String imageUrlProcess;
    @JSONField(name = "video_thumbnail_process")
    public String videoThumbnailProcess;
    /**
     * Held as a String, so it is written as a JSON string rather than a number.
     */
    @JSONField(name = "url_expire_sec")
    public String urlExpireSec;
}
