/*
 * Copy event that carries only the target folder id; its batch list starts empty.
 */
package com.mivano.databox.filecore.event

/**
 * 文件复制
 */
class FileCopyEvent(
        val targetFileId: String // 复制的目标文件夹id
) : FileBatchManipulationEvent(emptyList()) {

    override fun toString() =
            "FileCopyEvent"
}
