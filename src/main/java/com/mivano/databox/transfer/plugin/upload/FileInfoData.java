package com.mivano.databox.transfer.plugin.upload;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the file create, upload-URL and complete calls, parsed by fastjson. code and errorCode
 * are not in the body: UploadingApi sets them from the HTTP status and the server's "code" field.
 */
public class FileInfoData implements Serializable {
    public int code;
    public String errorCode;
    @JSONField(name = "file_id")
    public String fileId;
    @JSONField(name = "upload_id")
    public String uploadId;
    @JSONField(name = "status")
    public String status;
    @JSONField(name = "rapid_upload")
    public boolean rapidUpload;
    @JSONField(name = "part_info_list")
    public List<PartInfo> partInfoList;

    public static class PartInfo implements Serializable {
        @JSONField(name = "part_number")
        public int partNumber;
        @JSONField(name = "upload_url")
        public String uploadUrl;
    }
}
