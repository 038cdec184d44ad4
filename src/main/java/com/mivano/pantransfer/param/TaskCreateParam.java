/*
 * Contract for a task-creation request: check validates it, toTaskInfo builds the task record,
 * plus queue id and path accessors.
 */
package com.mivano.pantransfer.param;

import androidx.annotation.NonNull;

import com.mivano.pantransfer.exception.PanParamException;
import com.mivano.pantransfer.task.TaskInfo;

public interface TaskCreateParam {

    void check() throws PanParamException;

    @NonNull
    TaskInfo toTaskInfo();

    String getQueueId();

    // 返回文件路径
    @NonNull
    String getFilePath();
}
