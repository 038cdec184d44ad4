package com.mivano.databox.filecore.event

/**
 * 文件移动状态检查
 */
class FileMoveStateCheckEvent(
        val hasAsyncTask: Boolean = false
)
