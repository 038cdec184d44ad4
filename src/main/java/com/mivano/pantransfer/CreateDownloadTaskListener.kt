/*
 * Wraps the result of creating a single download task. On success it posts a state-changed event
 * for this file, then forwards the task id.
 */
package com.mivano.pantransfer

import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.event.FileDownloadStateChangedEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.util.RxBusUtil

/**
 * 下载任务创建成功后发送文件下载状态变化事件，并转发结果给[commonListener]
 */
class CreateDownloadTaskListener(val fileObject: FileObject,
                                 val commonListener: TaskCommonListener<String>?) : TaskCommonListener<String> {
    override fun onSuccess(taskId: String?) {
        // The event is posted before the wrapped listener runs, and it is posted even when that
        // listener is null. A failure posts no event.
        RxBusUtil.send(FileDownloadStateChangedEvent(listOf(fileObject.toFileObjectMeta())))
        commonListener?.onSuccess(taskId)
    }

    override fun onFail(code: String, reason: String) {
        commonListener?.onFail(code, reason)
    }
}
