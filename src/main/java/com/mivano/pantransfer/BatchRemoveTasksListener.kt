/*
 * Wraps a listener for batch task removal and forwards only success. A failure calls nothing, and
 * a null listener drops both outcomes.
 */
package com.mivano.pantransfer

import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener

/**
 * 批量删除任务成功时通知[listener]，失败时不处理
 */
class BatchRemoveTasksListener(val listener: TaskCommonListener<Void>?) : TaskCommonListener<Void> {

    override fun onSuccess(aVoid: Void?) {
        listener?.onSuccess(aVoid)
    }

    override fun onFail(code: String, reason: String) {
    }
}
