/*
 * Response with a status string and a task_id, both null if the payload omits them.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MergeFaceGroupsResponse  implements Serializable {
    @JSONField(name = "status")
    public String status;

    @JSONField(name = "task_id")
    public String taskId;
}
