/*
 * Request body that closes an upload, naming the file, its upload_id and the parts sent, each with
 * the etag gathered for it.
 */
package com.mivano.pantransfer.rpc.idl.model.file;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CompleteFileRequest implements Serializable {
    @JSONField(name = "drive_id")
    public String driveId;
    @JSONField(name = "file_id")
    public String fileId;
    @JSONField(name = "upload_id")
    public String uploadId;
    /**
     * Each entry pairs a part number with its etag, as CompleteFilePartInfo.
     */
    @JSONField(name = "part_info_list")
    public List<CompleteFilePartInfo> partInfoList;
    @JSONField(name = "share_id")
    public String shareId;
    @JSONField(name = "file_path")
    public String filePath;
    @JSONField(name = "boundId")
    public String boundId;
}
