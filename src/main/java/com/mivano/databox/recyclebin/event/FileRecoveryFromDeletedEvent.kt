package com.mivano.databox.recyclebin.event

/**
 * 文件回收站-从已删除列表内恢复文件
 */
class FileRecoveryFromDeletedEvent(val driveId: String?, val isSuccess: Boolean)
