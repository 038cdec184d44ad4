/*
 * Reports the outcome of one save task over the JS bridge: COMPLETED sends the file's drive id,
 * file id, name and size, and FAILED sends error "41".
 */
package com.mivano.databox.tinyapp.extension

import com.mivano.pantransfer.listener.SingleTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.github.lzyzsd.jsbridge.NativeCallFunction

class SaveFileTaskStateListener(
    val impl: YunPanAppApiImpl,
    val bridgeCallback: NativeCallFunction?
) : SingleTaskListener() {
    override fun onStateChanged(
        taskInfo: TaskInfo,
        taskStateEnum: TaskStateEnum?,
        code: String?,
        reason: String?
    ) {
        // Any other state, null included, sends nothing, so intermediate task states do not answer
        // the bridge.
        when (taskStateEnum) {
            TaskStateEnum.COMPLETED -> {
                // The nullable callback is passed straight to impl here, while the FAILED branch
                // skips the call when it is null.
                impl.sendResponse(
                    bridgeCallback, hashMapOf(
                        Pair("driveId", taskInfo.driveId),
                        Pair("fileId", taskInfo.fileId),
                        Pair("fileName", taskInfo.fileName),
                        Pair("fileSize", taskInfo.fileSize)
                    )
                )
            }
            TaskStateEnum.FAILED -> {
                bridgeCallback?.let {
                    impl.sendErrorResponse(
                        it,
                        "41",
                        "保存失败"
                    )
                }
            }
            else -> {
            }
        }
    }
}
