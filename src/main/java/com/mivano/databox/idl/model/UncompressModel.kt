/*
 * Keeps archive-extraction task ids in memory by file id and turns extraction error codes into
 * toasts. Each file id maps to two slots: index 0 for a preview task and index 1 for a full task.
 * putCompressTaskId fills a slot and getCompressTaskId reads one. removeCompressTaskId clears a
 * slot, or drops the whole entry when the other slot is empty. exceptionCompressFinally goes
 * through that removal only when both an error code and a file id are given. The map is a
 * top-level private val, so one table holds the entries for the whole process.
 */
package com.mivano.databox.idl.model

import com.mivano.databox.R
import unnamed.FeatureSwitch
import unnamed.ToastUtil

//  解压 state 状态
const val COMPRESS_STATE_FAILED = "Failed" // 失败
const val COMPRESS_STATE_SUCCEED = "Succeed" // 成功
const val COMPRESS_STATE_RUNNING = "Running" // 运行中
//  解压接口失败错误码
const val COMPRESS_RESPONSE_CODE_ERROR_NO_NETWORK = "UnknownHostException" // 无网络
const val COMPRESS_RESPONSE_CODE_ERROR_PASSWORD = "InvalidPassword" // 密码错误
const val COMPRESS_RESPONSE_CODE_ERROR_DAMAGE = "BadArchive" // 压缩包损坏
const val COMPRESS_RESPONSE_CODE_ERROR_LIMIT_ARCHIVE = "LimitArchive" // 超过解压文件限制
const val COMPRESS_RESPONSE_CODE_ERROR_DAMAGE_TASK_EXPIRED = "TaskExpired" // taskid过期
/*********解压任务 fileId 与 taskId 对应，下标0为预览，下标1为非预览********/
private val compressFileIdToTaskId = HashMap<String, Array<String?>>()
private const val TAG = "UncompressModel"
/**
 * A getter with no backing field, so FeatureSwitch is asked again on every read.
 */
val compressEnable: Boolean
    get() = FeatureSwitch.isEnabled("file", "online-unzip")

fun getCompressTaskId(isPreview: Boolean, fileId: String): String? {
    // Returns null both when the file has no entry and when only the other slot is set. For
    // example, after putCompressTaskId(true, "f", "t"), getCompressTaskId(false, "f") is null.
    return compressFileIdToTaskId[fileId]?.get(if (isPreview) 0 else 1)
}

fun putCompressTaskId(isPreview: Boolean, fileId: String, taskId: String) {
    // The two-slot array is created on first use, and a later put for the other mode writes into
    // the same array.
    var array = compressFileIdToTaskId[fileId]
    if (array == null) {
        array = arrayOfNulls(2)
        compressFileIdToTaskId[fileId] = array
    }
    array[if (isPreview) 0 else 1] = taskId
}

fun removeCompressTaskId(isPreview: Boolean, fileId: String) {
    val array = compressFileIdToTaskId[fileId] ?: return
    // Checks the opposite slot. For example, an entry [t0, null] with isPreview true is removed
    // entirely, while an entry [t0, t1] becomes [null, t1].
    if (array[if (isPreview) 1 else 0] == null) {
        // 另一个任务不存在，移除整条记录
        compressFileIdToTaskId.remove(fileId)
    } else {
        // 另一个任务仍存在，只清除当前任务
        array[if (isPreview) 0 else 1] = null
    }
}

/**
 * Shows a toast picked by code. A null code, or any code outside the listed cases (TaskExpired
 * included), gets the generic message, and reason never reaches the user.
 */
fun exceptionCompressOther(code: String?, reason: String?) {
    var detail = "这里是解压功能的其他错误:$code,详情:$reason "
    if (code != null) {
        when (code) {
            COMPRESS_RESPONSE_CODE_ERROR_DAMAGE -> ToastUtil.show(R.string.compress_error_damage)
            COMPRESS_RESPONSE_CODE_ERROR_PASSWORD -> ToastUtil.show(R.string.compress_error_password)
            COMPRESS_RESPONSE_CODE_ERROR_NO_NETWORK -> ToastUtil.show(R.string.compress_error_no_network)
            COMPRESS_RESPONSE_CODE_ERROR_LIMIT_ARCHIVE -> ToastUtil.show(R.string.compress_error_limit_archive)
            "QuotaExhausted.Drive" -> ToastUtil.show(R.string.compress_error_insufficient_space)
            else -> ToastUtil.show(R.string.compress_error_other)
        }
    } else {
        ToastUtil.show(R.string.compress_error_other)
    }
}

/**
 * Clears the cached task only when a code is present, so a null code leaves the map unchanged. The
 * result is false on every path.
 */
fun exceptionCompressFinally(code: String?, isPreview: Boolean, fileId: String?): Boolean {
    if (code != null && fileId != null) {
        removeCompressTaskId(isPreview, fileId)
    }
    return false
}
