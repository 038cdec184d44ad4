/*
 * Adapts a TaskManager.TaskInfoListener to a TaskCommonListener for batch uploads. Success ids and
 * failure codes are passed on unchanged, and a null listener ignores both.
 */
package com.mivano.pantransfer

import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener

/**
 * batchUpload监听
 */
class BatchUploadListener(val listener: TaskManager.TaskInfoListener<List<String>>?) : TaskCommonListener<List<String>> {

    override fun onSuccess(result: List<String>?) {
        listener?.onSuccess(result)
    }

    override fun onFail(code: String, reason: String) {
        listener?.onFail(code, reason)
    }
}
