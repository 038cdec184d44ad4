/*
 * Reports an asynchronous task's state and progress counters, with the task id, an error code and
 * a message alongside.
 */
package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 获取异步任务状态
 */
public class GetAsyncTaskResponse implements Serializable {

    /**
     * String constants for possible state values; state arrives as a deserialized string, so
     * compare with equals, not ==.
     */
    public static final String RUNNING = "Running";
    public static final String SUCCEED = "Succeed";
    public static final String FAILED = "Failed";


    /**
     * 异步任务ID
     */
    @JSONField(name = "async_task_id")
    public String asyncTaskId;

    @JSONField(name = "err_code")
    public String err_code;

    @JSONField(name = "state")
    public String state;

    @JSONField(name = "message")
    public String message;

    /**
     * When the JSON omits either counter key, that field keeps the int default of 0.
     */
    @JSONField(name = "total_process")
    public int total_process;

    @JSONField(name = "consumed_process")
    public int consumed_process;
}
