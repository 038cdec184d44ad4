/*
 * Before an upload counts as finished, the file is recorded on the server as backed up for this
 * device. For COMPLETED, the update call is retried once and awaited with blocking, and then
 * COMPLETED or FAILED goes to the parent. Other states pass straight through.
 */
package com.mivano.databox.transfer.upload

import com.mivano.common.exception.PanException
import com.mivano.databox.transferpage.filebackup.worker.BackupImpulseWorker
import com.mivano.pantransfer.rpc.PanTransferDataProvider
import com.mivano.pantransfer.rpc.idl.model.backup.UpdateBackedUpFileListRequest
import com.mivano.pantransfer.rpc.idl.model.backup.UpdateBackedUpFileRequest
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum

class HttpBackupTask(taskInfo: TaskInfo) : HttpUploadTask(taskInfo) {

    override fun changeState(taskState: TaskStateEnum?, e: PanException?, notify: Boolean) {
        if (taskState == TaskStateEnum.COMPLETED) {
            // The folder is the full path with "/name" removed, so "/DCIM/a.jpg" with the name
            // "a.jpg" gives "/DCIM".
            PanTransferDataProvider.getInstance().updateBackupInfo(
                UpdateBackedUpFileListRequest(
                    BackupImpulseWorker.deviceId,
                    listOf(
                        UpdateBackedUpFileRequest(
                            mTaskInfo.filePath.removeSuffix("/${mTaskInfo.fileName}"),
                            mTaskInfo.fileName
                        )
                    )
                )
            ).retry(1).doOnComplete {
                runInWorkThread {
                    super.changeState(TaskStateEnum.COMPLETED, e, notify)
                }
            }.doOnError { error ->
                runInWorkThread {
                    // FAILED is already reported here, and the onErrorComplete that follows stops
                    // blockingAwait from throwing the error back into changeState.
                    super.changeState(TaskStateEnum.FAILED, PanException(error), notify)
                }
            }.onErrorComplete().blockingAwait()
        } else {
            super.changeState(taskState, e, notify)
        }
    }
}
