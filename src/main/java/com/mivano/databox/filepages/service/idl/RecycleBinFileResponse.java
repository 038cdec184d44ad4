/*
 * Serializable response holding drive, file, async task and domain ids, mapped by fastjson from
 * snake_case keys such as async_task_id.
 */
package com.mivano.databox.filepages.service.idl;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RecycleBinFileResponse implements Serializable {
    @JSONField(name = "drive_id")
    public String driveId;
    @JSONField(name = "file_id")
    public String fileId;
    @JSONField(name = "async_task_id")
    public String asyncTaskId;
    @JSONField(name = "domain_id")
    public String domainId;
}
