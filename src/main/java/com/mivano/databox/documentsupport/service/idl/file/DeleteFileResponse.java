/*
 * Holds the result of a delete call as read by fastjson, with snake_case keys such as domain_id
 * and async_task_id.
 */
package com.mivano.databox.documentsupport.service.idl.file;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DeleteFileResponse implements Serializable {
    /**
     * Each field is a String and stays null when the JSON lacks its key.
     */
    @JSONField(name = "domain_id")
    public String domainId;


    @JSONField(name = "drive_id")
    public String driveId;


    @JSONField(name = "file_id")
    public String fileId;


    @JSONField(name = "async_task_id")
    public String asyncTaskId;


    @JSONField(name = "file_path")
    public String filePath;


    @JSONField(name = "share_id")
    public String shareId;
}
