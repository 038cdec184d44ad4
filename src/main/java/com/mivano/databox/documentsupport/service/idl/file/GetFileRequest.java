/*
 * Collects the parameters of a single-file fetch: drive and file ids, optional image and video
 * processing specs, a share id, a field selection and a URL lifetime, each mapped by fastjson to a
 * snake_case key.
 */
package com.mivano.databox.documentsupport.service.idl.file;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetFileRequest implements Serializable {
    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "file_id")
    public String fileId;

    // 缩略图规格
    @JSONField(name = "image_thumbnail_process")
    public String imageThumbnailProcess;

    // 图片链接规格
    @JSONField(name = "image_url_process")
    public String imageUrlProcess;

    @JSONField(name = "share_id")
    public String shareId;

    @JSONField(name = "fields")
    public String fields; // 需要返回的字段

    /**
     * The value is kept as a String, so the expiry seconds are sent as text, and it stays null
     * unless set.
     */
    @JSONField(name = "url_expire_sec")
    public String urlExpireSec; // url过期时间

    @JSONField(name = "video_thumbnail_process")
    public String videoThumbnailProcess;

    public GetFileRequest() {
    }

    /**
     * Fills only the two ids and leaves every optional field null.
     */
    public GetFileRequest(String driveId, String fileId) {
        this.driveId = driveId;
        this.fileId = fileId;
    }
}
