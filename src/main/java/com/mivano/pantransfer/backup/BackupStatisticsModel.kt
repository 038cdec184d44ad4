package com.mivano.pantransfer.backup

/**
 * 自动备份统计模型
 */
data class BackupStatisticsModel(
    var batchId: String = "",
    var startTime: Long = 0L,
    var duration: Long = 0L,
    var backgroundDuration: Long = 0L,
    var isBatchStarted: Boolean = false
)
