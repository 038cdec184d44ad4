/*
 * Serializable request naming a file and its drive, with fastjson mapping the fields to the keys
 * file_id and drive_id.
 */
package com.mivano.databox.filepages.service.idl;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RecycleBinFileRequest implements Serializable {
    @JSONField(name = "file_id")
    public String fileId;
    @JSONField(name = "drive_id")
    public String driveId;

    public RecycleBinFileRequest() {

    }

    public RecycleBinFileRequest(String driveId) {
        this.driveId = driveId;
    }
}
