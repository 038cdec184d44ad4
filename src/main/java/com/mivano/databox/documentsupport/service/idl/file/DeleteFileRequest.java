/*
 * Carries the parameters of a file delete call, which fastjson maps to snake_case keys such as
 * drive_id and file_id.
 */
package com.mivano.databox.documentsupport.service.idl.file;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DeleteFileRequest implements Serializable {
    @JSONField(name = "drive_id")
    public String driveId;


    @JSONField(name = "file_id")
    public String fileId;


    @JSONField(name = "file_path")
    public String filePath;


    @JSONField(name = "share_id")
    public String shareId;

    /**
     * This field is a primitive, so it is false when not set, while the String fields default to
     * null.
     */
    @JSONField(name = "permanently")
    public boolean permanently;

}
