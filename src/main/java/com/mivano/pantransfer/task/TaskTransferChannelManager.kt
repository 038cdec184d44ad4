/*
 * Chooses which RPC delegate call fetches a download URL for a task and hands the listener
 * straight to it, so the result arrives only through that listener. Tasks whose extra map marks
 * the shared_album business go through fetchDownloadUrl with the bound id taken from extra. Other
 * tasks use the trial or the regular endpoint, depending on DownloadConfigManager.inTrial.
 */
package com.mivano.pantransfer.task

import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.pantransfer.DownloadConfigManager
import com.mivano.pantransfer.TaskDelegateManager
import com.mivano.pantransfer.model.UrlModel

class TaskTransferChannelManager {

    companion object {

        @JvmStatic
        fun fetchDownloadUrl(taskInfo: TaskInfo, listener: TaskCommonListener<UrlModel>) {
            val extra = taskInfo.extra
            if (extra != null && extra["extra_key_biz"] == "shared_album") {
                //分享相册
                TaskDelegateManager.getTaskRpcDelegate()
                    .fetchDownloadUrl(
                        extra["extra_key_bound_id"], //需要特殊传递给服务器端的boundId
                        taskInfo.driveId,
                        taskInfo.fileId,
                        listener
                    )
            } else {
                // The trial flag only matters on this branch; shared-album requests ignore it.
                if (taskInfo.driveId != null) {
                    //默认为私有相册
                    if (DownloadConfigManager.inTrial) {
                        TaskDelegateManager.getTaskRpcDelegate().fetchTrialDownloadUrl(taskInfo.driveId, taskInfo.fileId, listener)
                    } else {
                        TaskDelegateManager.getTaskRpcDelegate().fetchDownloadUrl(taskInfo.driveId, taskInfo.fileId, listener)
                    }
                }
            }
        }
    }
}
