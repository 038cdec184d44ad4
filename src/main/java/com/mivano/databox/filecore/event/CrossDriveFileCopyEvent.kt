package com.mivano.databox.filecore.event

import com.mivano.databox.filecore.idl.`object`.file.FileObjectMeta

/**
 * 跨Drive的文件复制
 */
class CrossDriveFileCopyEvent(
        val toDriveId: String, // 复制的目标driveId
        val toCurrentFolderId: String, // 复制的目标文件夹id
        metaList: List<FileObjectMeta>
) : FileBatchManipulationEvent(metaList)
