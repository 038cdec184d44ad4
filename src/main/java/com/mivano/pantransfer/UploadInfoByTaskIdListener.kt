/*
 * Narrows a single-task query result to upload tasks. The wrapped listener receives the task only
 * when its type is UPLOAD_LOCAL_FILE, and null otherwise. Failures pass straight through.
 */
package com.mivano.pantransfer

import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskTypeEnum

/**
 * TaskCommonListener<TaskInfo> 过滤得到特定类型的任务
 */
class UploadInfoByTaskIdListener(val listener: TaskManager.TaskInfoListener<TaskInfo>): TaskCommonListener<TaskInfo> {
    override fun onSuccess(taskInfo: TaskInfo?) {
        // A found task of any other type, such as DOWNLOAD, is reported the same as a missing one.
        if (taskInfo == null || taskInfo.taskType != TaskTypeEnum.UPLOAD_LOCAL_FILE) {
            listener.onSuccess(null)
        } else {
            listener.onSuccess(taskInfo)
        }
    }

    override fun onFail(code: String, reason: String) {
        listener.onFail(code, reason)
    }

}
