/*
 * Request body naming a file and the drive that holds it for a recycle-bin call.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RecycleBinFileRequest implements Serializable {
    /**
     * Declaring the driveId constructor removes Java's implicit default constructor, so this one
     * keeps no-argument construction available.
     */
    public RecycleBinFileRequest() {
    }

    public RecycleBinFileRequest(String driveId) {
        this.driveId = driveId;
    }

    @JSONField(name = "file_id")
    public String fileId;

    @JSONField(name = "drive_id")
    public String driveId;

}
