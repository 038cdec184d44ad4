/*
 * Maps the state, async_task_id, message and punished_file_count fields of an async task reply;
 * the count is a plain int, so it reads as 0 when the key is absent.
 */
package com.mivano.databox.documentsupport.service.idl.batch;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Async task response
 *
 */
public class PDSAsyncTaskResponse implements Serializable {

    @JSONField(name = "state")
    public String state;

    @JSONField(name = "async_task_id")
    public String asyncTaskId;

    @JSONField(name = "message")
    public String message;

    @JSONField(name = "punished_file_count")
    public int punishedFileCount;
}
