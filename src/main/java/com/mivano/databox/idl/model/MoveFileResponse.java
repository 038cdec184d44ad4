/*
 * Response identifying the file by domain, drive and file id, plus async_task_id, a string that
 * stays null when the key is absent.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MoveFileResponse implements Serializable {
    @JSONField(name = "domain_id")
    public String domainId;

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "file_id")
    public String fileId;

    @JSONField(name = "async_task_id")
    public String asyncTaskId;
}
