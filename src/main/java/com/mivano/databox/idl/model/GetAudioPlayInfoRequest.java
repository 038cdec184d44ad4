/*
 * Request naming one audio file by drive ID and file ID to fetch its playback info.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetAudioPlayInfoRequest implements Serializable {
    /**
     * Optional    用户 ID
     */
    @JSONField(name = "drive_id")
    public String driveId;
    /**
     * Optional    文件 id
     */
    @JSONField(name = "file_id")
    public String fileId;
}
