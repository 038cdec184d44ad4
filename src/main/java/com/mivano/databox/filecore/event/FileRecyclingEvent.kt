/*
 * Event for moving a batch of file metas into the recycle bin.
 */
package com.mivano.databox.filecore.event

import com.mivano.databox.filecore.idl.`object`.file.FileObjectMeta

/**
 * 文件回收站移动
 */
class FileRecyclingEvent(
        metaList: List<FileObjectMeta>
) : FileBatchManipulationEvent(metaList) {

    /**
     * The log text shows the meta list.
     */
    override fun toString() =
            "FileRecyclingEvent metaList=${this.metaList}}"

}
