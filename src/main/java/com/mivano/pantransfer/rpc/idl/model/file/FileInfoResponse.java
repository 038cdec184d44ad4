/*
 * Server reply describing a created file, decoded by fastjson through the JSONField keys. It
 * carries the upload_id that GetUploadUrlRequest and CompleteFileRequest send back, and a
 * rapid_upload flag.
 */
package com.mivano.pantransfer.rpc.idl.model.file;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class FileInfoResponse implements Serializable {
    @JSONField(name = "drive_id")
    public String driveId;
    @JSONField(name = "domain_id")
    public String domainId;
    @JSONField(name = "file_id")
    public String fileId;
    @JSONField(name = "file_name")
    public String fileName;
    @JSONField(name = "parent_file_id")
    public String parentFileId;
    @JSONField(name = "type")
    public String type;
    /**
     * Each entry pairs a part number with the URL to which that part's bytes are sent.
     */
    @JSONField(name = "part_info_list")
    public List<PartInfoResponse> partInfoList;
    @JSONField(name = "rapid_upload")
    public boolean rapidUpload;
    @JSONField(name = "upload_id")
    public String uploadId;
    @JSONField(name = "share_id")
    public String shareId;
    @JSONField(name = "file_path")
    public String filePath;
}
