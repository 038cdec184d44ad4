/*
 * Request body that identifies a task. The overloaded constructors fill taskId, then optionally
 * idempotent and code in that order, and leave later fields null. No constructor sets taskCode, so
 * it must be assigned directly, and the public no-argument constructor gives a fully empty
 * instance.
 */
package com.mivano.databox.welfare.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VipTaskRequest implements Serializable {

    @JSONField(name = "taskId")
    public String taskId;

    @JSONField(name = "idempotent")
    public String idempotent;

    @JSONField(name = "code")
    public String code;

    @JSONField(name = "taskCode")
    public String taskCode;

    public VipTaskRequest(){}

    public VipTaskRequest(String taskId){
        this.taskId = taskId;
    }

    public VipTaskRequest(String taskId, String idempotent){
        this.taskId = taskId;
        this.idempotent = idempotent;
    }

    public VipTaskRequest(String taskId, String idempotent, String code){
        this.taskId = taskId;
        this.idempotent = idempotent;
        this.code = code;
    }
}
