/*
 * Bridges a tag-based task list query into a suspended coroutine. Success resumes it with the
 * list, which may be null. Failure logs under getTasksInfoByTag, then resumes it with a
 * PanException.
 */
package com.mivano.pantransfer

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.pantransfer.task.TaskInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TasksInfoByTagContinuationListener(val continuation: Continuation<List<TaskInfo>?>) : TaskCommonListener<List<TaskInfo>> {
    override fun onSuccess(data: List<TaskInfo>?) {
        continuation.resume(data)
    }

    /**
     * The code and message are nullable here and are passed to PanException as they arrive. The
     * Continuation must be resumed only once.
     */
    override fun onFail(errorCode: String?, errorMessage: String?) {
        TraceUtil.error("TaskManager", "getTasksInfoByTag", errorCode, errorMessage)
        continuation.resumeWithException(PanException(errorCode, errorMessage))
    }
}
