/*
 * Names one directory by drive_id and file_id for a directory-size query.
 */
package com.mivano.databox.documentsupport.service.idl.file;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetDirSizeRequest implements Serializable {

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "file_id")
    public String fileId;

    public GetDirSizeRequest() {
    }

    /**
     * Sets both identifiers at once; the no-argument constructor leaves both null until they are
     * assigned directly.
     */
    public GetDirSizeRequest(String driveId, String fileId) {
        this.driveId = driveId;
        this.fileId = fileId;
    }
}
