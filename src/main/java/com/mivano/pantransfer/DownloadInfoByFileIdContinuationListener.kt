/*
 * Bridges a TaskInfoListener callback into a suspended coroutine. Success resumes it with the
 * task, which may be null. Failure logs the code and reason, then resumes it with a PanException.
 */
package com.mivano.pantransfer

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.pantransfer.task.TaskInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class DownloadInfoByFileIdContinuationListener(val continuation: Continuation<TaskInfo?>) : TaskManager.TaskInfoListener<TaskInfo> {

    override fun onSuccess(taskInfo: TaskInfo?) {
        // A Continuation may be resumed only once, so each instance must receive a single
        // callback.
        continuation.resume(taskInfo)
    }

    override fun onFail(code: String, reason: String) {
        TraceUtil.error("TaskManager", "getDownloadInfoByFileId", code, reason)
        continuation.resumeWithException(PanException(code, reason))
    }

}
