/*
 * Response body with a String code and a message beside the drive and file ids. The nested
 * video_preview_play_info object lands in playInfo.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetVideoPreviewPlayInfoResponse implements Serializable {

    @JSONField(name = "code")
    public String code;

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "file_id")
    public String fileId;

    @JSONField(name = "message")
    public String message;

    @JSONField(name = "video_preview_play_info")
    public VideoPreviewPlayInfo playInfo;
}
