package com.mivano.databox.filepages.document.data

import com.mivano.databox.filecore.event.FileUpdatedEvent

/**
 * 离线文件事件
 */
sealed class OfflineFileEvent {
    /**
     * 更新文件
     */
    data class UpdateFileEvent(val driveId: String, val fileUpdatedEvent: FileUpdatedEvent) :
        OfflineFileEvent()

    /**
     * 删除文件
     */
    data class DeleteFileEvent(val driveId: String, val deleteFileIdList: List<String>?) :
        OfflineFileEvent()

}
