package com.mivano.databox.recyclebin.event

import com.mivano.common.util.OperationStatus

/**
 * 清空回收站事件
 */
class RecycleBinFileClearAllEvent(val driveId: String, val operationStatus: OperationStatus)
