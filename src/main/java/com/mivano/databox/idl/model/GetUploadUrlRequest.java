/*
 * Request body naming a drive, file, upload id, parent folder, type and content type, together
 * with a list of parts. Fastjson writes each field under its snake_case key.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class GetUploadUrlRequest implements Serializable {

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "file_id")
    public String fileId;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "upload_id")
    public String uploadId;

    @JSONField(name = "parent_file_id")
    public String parentFileId;

    /**
     * Each entry is a PartInfo that gives a part number and a size.
     */
    @JSONField (name = "part_info_list")
    public List<PartInfo> partInfoList;

    @JSONField (name = "content_type")
    public String contentType;
}
