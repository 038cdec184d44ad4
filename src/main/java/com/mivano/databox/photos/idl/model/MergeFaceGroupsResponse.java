/*
 * Reports the task id and status string returned for a face-group merge request.
 */
package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MergeFaceGroupsResponse implements Serializable {

    /**
     * 任务id
     */
    @JSONField(name = "task_id")
    public String taskId;

    /**
     * 异步任务状态
     */
    @JSONField(name = "status")
    public String status;
}
