/*
 * Remembers archive task ids for each file and turns server error codes into toasts. A
 * process-wide map gives each file id two slots, one for the preview flow and one for the other
 * flow. putCompressTaskId fills a slot and getCompressTaskId reads it. removeCompressTaskId clears
 * a slot and drops the map entry once the other slot is also empty.
 */
package com.mivano.databox.preview.service.idl.model

import com.mivano.common.config.gray.GrayCenter
import com.mivano.databox.account.event.user.QuotaExhaustedEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.preview.R

private const val TAG = "UncompressModel"

const val COMPRESS_RESPONSE_CODE_ERROR_NO_NETWORK = "UnknownHostException"
const val COMPRESS_RESPONSE_CODE_ERROR_PASSWORD = "InvalidPassword"
const val COMPRESS_RESPONSE_CODE_ERROR_DAMAGE = "BadArchive"
const val COMPRESS_RESPONSE_CODE_ERROR_DAMAGE_TASK_EXPIRED = "TaskExpired"
const val COMPRESS_RESPONSE_CODE_ERROR_LIMIT_ARCHIVE = "LimitArchive"

const val COMPRESS_STATE_FAILED = "Failed"
const val COMPRESS_STATE_RUNNING = "Running"
const val COMPRESS_STATE_SUCCEED = "Succeed"

// Per file: slot 0 holds the preview task id, slot 1 the other task id
private val compressFileIdToTaskId = HashMap<String, Array<String?>>()

fun getCompressTaskId(isPreview: Boolean, fileId: String): String? {
    return compressFileIdToTaskId[fileId]?.get(if (isPreview) 0 else 1)
}

fun putCompressTaskId(isPreview: Boolean, fileId: String, taskId: String) {
    var arr = compressFileIdToTaskId[fileId]
    // Creates the two-slot array the first time a task id is stored for this file.
    if (arr == null) {
        arr = arrayOfNulls(2)
        compressFileIdToTaskId[fileId] = arr
    }
    arr[if (isPreview) 0 else 1] = taskId
}

fun removeCompressTaskId(isPreview: Boolean, fileId: String) {
    compressFileIdToTaskId[fileId]?.apply {
        // Drops the whole entry when the other flow's slot is already null. Example: [previewId,
        // otherId] with isPreview true leaves [null, otherId].
        if (this[if (isPreview) 1 else 0] == null) {
            compressFileIdToTaskId.remove(fileId)
        } else {
            this[if (isPreview) 0 else 1] = null
        }
    }
}

/**
 * Returns false on every path. Only when both code and fileId are non-null does it also forget
 * this flow's task id.
 */
fun exceptionCompressFinally(code: String?, isPreview: Boolean, fileId: String?): Boolean {
    code ?: return false
    fileId ?: return false
    removeCompressTaskId(isPreview, fileId)
    return false
}

fun exceptionCompressOther(code: String?) {
    when (code) {
        COMPRESS_RESPONSE_CODE_ERROR_NO_NETWORK -> CustomToast.showToast(R.string.compress_error_no_network)
        COMPRESS_RESPONSE_CODE_ERROR_PASSWORD -> CustomToast.showToast(R.string.compress_error_password)
        COMPRESS_RESPONSE_CODE_ERROR_DAMAGE -> CustomToast.showToast(R.string.compress_error_damage)
        "QuotaExhausted.Drive" -> {
            CustomToast.showToast(R.string.compress_error_insufficient_space)
            RxBusUtil.send(QuotaExhaustedEvent("QuotaExhausted.Drive", analysisCode = "unzip_shortage"))
        }
        COMPRESS_RESPONSE_CODE_ERROR_LIMIT_ARCHIVE -> CustomToast.showToast(R.string.compress_error_limit_archive)
        else -> CustomToast.showToast(R.string.compress_error_other)
    }
}

/**
 * Reads the online-unzip switch in GrayCenter's file group.
 */
fun getCompressEnable(): Boolean {
    return GrayCenter.getBoolean("file", "online-unzip")
}
