/*
 * Adapts a task-creation callback to TaskManager.TaskInfoListener. It forwards the task id on
 * success, and the code and reason on failure, unchanged.
 */
package com.mivano.pantransfer

import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener

class UploadTaskListener(private val listener: TaskManager.TaskInfoListener<String>) : TaskCommonListener<String> {
    override fun onSuccess(taskId: String?) {
        listener.onSuccess(taskId)
    }

    override fun onFail(code: String, reason: String) {
        listener.onFail(code, reason)
    }
}
