package com.mivano.databox.filecore.event

import com.mivano.databox.filecore.idl.`object`.file.FileObjectMeta

/**
 * 跨Drive的文件移动
 */
class CrossDriveFileMoveEvent(
        val toDriveId: String, // 移动的目标driveId
        val toCurrentFolderId: String, // 移动的目标文件夹id
        metaList: List<FileObjectMeta>
) : FileBatchManipulationEvent(metaList)
