/*
 * Asynchronous task status: ID, state, error code, message, and consumed and total progress
 * counts.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Progress is two ints, so a fraction such as 3 of 10 needs floating division, or integer division
 * yields 0.
 */
public class GetAsyncTaskResponse implements Serializable {

    /**
     * Expected values for the state field; compare with equals, since the field is a plain string
     * from JSON.
     */
    public static final String SUCCEED = "Succeed";

    public static final String FAILED = "Failed";

    public static final String RUNNING = "Running";

    /**
     * Optional    异步任务ID
     */
    @JSONField(name = "async_task_id")
    public String asyncTaskId;
    /**
     * Optional     Work state
     */
    @JSONField(name = "state")
    public String state;
    /**
     * Optional   若失败，返回错误码
     */
    @JSONField(name = "err_code")
    public String err_code;
    /**
     * Optional     若失败，返回 message
     */
    @JSONField(name = "message")
    public String message;
    /**
     * Optional     消耗进度
     */
    @JSONField(name = "consumed_process")
    public int consumed_process;

    /**
     * Optional     总进度
     */
    @JSONField(name = "total_process")
    public int total_process;
}
