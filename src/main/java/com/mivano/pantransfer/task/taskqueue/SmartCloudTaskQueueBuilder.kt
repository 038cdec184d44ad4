/*
 * Picks the queue class for a queue id: "backup_image" gets an AlbumTaskQueue, backup source names
 * get a FileBackupTaskQueue, and any other id gets a NormalTaskQueue; the first match wins.
 */
package com.mivano.pantransfer.task.taskqueue

import com.mivano.pantransfer.model.BackupSource
import com.mivano.pantransfer.task.queue.TaskQueue

object SmartCloudTaskQueueBuilder {
    @JvmStatic
    fun createTaskQueue(queueId: String): TaskQueue {
        return when {
            // 相册备份队列
            queueId == "backup_image" -> {
                AlbumTaskQueue(queueId)
            }

            // 文件夹备份来源的队列
            BackupSource.containsSourceName(queueId) -> {
                FileBackupTaskQueue(queueId)
            }

            // 其他队列走默认的逻辑
            else -> NormalTaskQueue(queueId)
        }
    }
}
