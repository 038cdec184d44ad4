/*
 * Holds an async task id, serialized by fastjson under the key async_task_id.
 */
package com.mivano.databox.documentsupport.service.idl.batch;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PDSAsyncTaskRequest implements Serializable {

    @JSONField(name = "async_task_id")
    public String asyncTaskId;
}
