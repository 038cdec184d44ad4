/*
 * Request naming one asynchronous task by its ID, sent as async_task_id.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetAsyncTaskRequest implements Serializable {

    /**
     * Optional    异步任务ID
     */
    @JSONField(name = "async_task_id")
    public String asyncTaskId;
}
