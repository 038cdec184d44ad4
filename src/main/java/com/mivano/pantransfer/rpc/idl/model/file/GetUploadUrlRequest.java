/*
 * Request body asking upload URLs for the parts of a file already created, keyed by drive, file id
 * and upload_id.
 */
package com.mivano.pantransfer.rpc.idl.model.file;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class GetUploadUrlRequest implements Serializable {
    @JSONField(name = "drive_id")
    public String driveId;
    @JSONField(name = "file_id")
    public String fileId;
    @JSONField(name = "upload_id")
    public String uploadId;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "type")
    public String type;
    @JSONField(name = "parent_file_id")
    public String parentFileId;
    @JSONField(name = "content_type")
    public String contentType;
    /**
     * Same PartInfo shape as at creation: a part number and byte size per entry.
     */
    @JSONField(name = "part_info_list")
    public List<PartInfo> partInfoList;
    @JSONField(name = "boundId")
    public String boundId;
}
