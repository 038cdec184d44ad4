/*
 * Identifies one file by drive_id and file_id for a path lookup, with fastjson doing the key
 * mapping.
 */
package com.mivano.databox.documentsupport.service.idl.file;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetFilePathRequest implements Serializable {
    /**
     * 网盘id
     */
    @JSONField(name = "drive_id")
    public String driveId;

    /**
     * 文件id
     */
    @JSONField(name = "file_id")
    public String fileId;

    public GetFilePathRequest() {
    }

    /**
     * Sets both identifiers in one step; the empty constructor leaves them null.
     */
    public GetFilePathRequest(String driveId, String fileId) {
        this.driveId = driveId;
        this.fileId = fileId;
    }
}
