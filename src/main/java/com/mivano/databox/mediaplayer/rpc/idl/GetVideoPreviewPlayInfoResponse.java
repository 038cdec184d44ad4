/*
 * Response wrapper in which every field is nullable: code and message, file and drive ids, and the
 * play data nested under video_preview_play_info.
 */
package com.mivano.databox.mediaplayer.rpc.idl;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import javax.annotation.Nullable;

public class GetVideoPreviewPlayInfoResponse implements Serializable {

    @JSONField(name = "code")
    @Nullable
    public String code;

    @JSONField(name = "message")
    @Nullable
    public String message;

    @JSONField(name = "file_id")
    @Nullable
    public String fileId;

    @JSONField(name = "drive_id")
    @Nullable
    public String driveId;

    @JSONField(name = "video_preview_play_info")
    @Nullable
    public VideoPreviewPlayInfo playInfo;
}
