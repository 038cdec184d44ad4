/*
 * Response to a recycle-bin call giving the domain, drive and file ids plus an async_task_id
 * string from the server, each null when absent.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RecycleBinFileResponse implements Serializable {
    @JSONField(name = "domain_id")
    public String domainId;

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "file_id")
    public String fileId;

    @JSONField(name = "async_task_id")
    public String asyncTaskId;
}
