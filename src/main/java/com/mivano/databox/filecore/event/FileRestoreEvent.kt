/*
 * Restore event for a batch of file metas, with the drive id, whether the request succeeded, and a
 * restore error size.
 */
package com.mivano.databox.filecore.event

import com.mivano.databox.filecore.idl.`object`.file.FileObjectMeta

/**
 * 文件还原
 */
class FileRestoreEvent(
        val driveId: String?,
        val restoreErrorSize: Int, // 还原回的跟原始文件路径同名的文件大小
        val isSuccess: Boolean, //网络请求是否成功
        metaList: List<FileObjectMeta>
) : FileBatchManipulationEvent(metaList) {

    /**
     * The log text leaves out driveId, restoreErrorSize and isSuccess.
     */
    override fun toString() =
            "FileRestoreEvent {metaList=${this.metaList}}"
}
