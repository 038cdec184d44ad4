/*
 * Request body for asking a download URL of one file, identified by drive and file id, a share id
 * or a path, with an expiry in seconds.
 */
package com.mivano.pantransfer.rpc.idl.model.download;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetFileDownloadUrlRequest implements Serializable {
    @JSONField(name = "drive_id")
    public String driveId;
    @JSONField(name = "file_id")
    public String fileId;
    @JSONField(name = "expires_sec")
    public long expiresSec;
    @JSONField(name = "share_id")
    public String shareId;
    @JSONField(name = "file_path")
    public String filePath;
}
