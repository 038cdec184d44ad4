package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 获取异步任务状态
 */
public class GetAsyncTaskRequest implements Serializable {
    /**
     * 异步任务ID
     */
    @JSONField(name = "async_task_id")
    public String asyncTaskId;
}
