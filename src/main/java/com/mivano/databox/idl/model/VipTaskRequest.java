/*
 * Task request body with telescoping constructors. Each one sets a longer prefix of taskId,
 * idempotent and code and leaves the rest null.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VipTaskRequest implements Serializable {

    @JSONField(name = "taskId")
    public String taskId;
    @JSONField(name = "idempotent")
    public String idempotent;
    @JSONField(name = "code")
    public String code;

    public VipTaskRequest() {
    }

    public VipTaskRequest(String taskId) {
        this.taskId = taskId;
    }

    public VipTaskRequest(String taskId, String idempotent) {
        this.taskId = taskId;
        this.idempotent = idempotent;
    }

    /**
     * Full form; passing (id, null, c) still sets code while idempotent stays null.
     */
    public VipTaskRequest(String taskId, String idempotent, String code) {
        this.taskId = taskId;
        this.idempotent = idempotent;
        this.code = code;
    }

}
