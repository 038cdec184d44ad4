/*
 * Runs a file backup queue that starts tasks as soon as they are promoted and is interrupted when
 * the device is off Wi-Fi. When the inherited stopped stream emits true, the queue's task, chunk
 * and queue records are deleted on the database-update executor. Every state change calls
 * reportBackupInfo, which counts unfinished tasks and sends a start, resume, pause or end event
 * depending on the current queueState and the isStarted flag. On a move into STOPPED or PAUSED,
 * the number of completed tasks and the current time are saved to shared preferences under keys
 * that carry the queue id.
 */
package com.mivano.pantransfer.task.taskqueue

import android.annotation.SuppressLint
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.http.exception.InterruptiveException
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.pantransfer.TaskDelegateManager
import com.mivano.pantransfer.exception.NoWifiException
import com.mivano.pantransfer.task.BaseTask
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.task.queue.BaseTaskQueue
import com.mivano.pantransfer.task.queue.QueueState
import com.mivano.pantransfer.util.FileBackupSharedPreferences
import com.mivano.pantransfer.util.ThreadUtil
import io.reactivex.schedulers.Schedulers
import java.util.Date

class FileBackupTaskQueue(val queueId: String) : BaseTaskQueue(queueId) {
    /**
     * Tells the first RUNNING report (start event) apart from later ones (resume event). STOPPED
     * and FAILED reset it, so the next run reports a start again.
     */
    var isStarted = false

    init {
        // 当队列停止时，将该队列的任务记录删除
        mStoppedProcessor.onBackpressureLatest()
            .observeOn(Schedulers.from(ThreadUtil.getDbUpdateExecutor()))
            .subscribe({ stopped ->
                if (stopped) {
                    TaskDelegateManager.getTaskInfoDAODelegate().deleteByQueueId(queueId)
                    TaskDelegateManager.getTaskChunkInfoDAODelegate().deleteByQueueId(queueId)
                    TaskDelegateManager.getTaskQueueInfoDAODelegate().delete(queueId)
                }
            }, {
                TraceUtil.trace("[AlbumTaskQueue] mStoppedProcessorError: $it")
            })
    }

    @SuppressLint("ApplySharedPref")
    override fun onQueueStateChanged(oldQueueState: QueueState, newQueueState: QueueState) {
        reportBackupInfo()
        if (newQueueState == QueueState.STOPPED || newQueueState == QueueState.PAUSED) {
            // Changes coming from UNDETERMINED are skipped, so the cached count and time are left
            // as they were.
            if (oldQueueState != QueueState.UNDETERMINED) {
                val completedCount = mStatisticalList.count { it.taskState == TaskStateEnum.COMPLETED }
                // commit writes synchronously on the calling thread, and the annotation above
                // silences the lint warning about that.
                FileBackupSharedPreferences.get().edit()
                    .putInt("BACKUP_LAST_COMPLETED_COUNT_$queueId", completedCount) // 缓存最近备份的完成数
                    .putLong("BACKUP_LAST_COMPLETED_TIME_MILLIS_$queueId", Date().time) // 缓存最近备份的完成时间
                    .commit()
            }
        }
    }

    override fun promote(task: BaseTask) {
        task.start()
    }

    override fun inspectInterruptiveException(): InterruptiveException? {
        // Off Wi-Fi, the shared NoWifiException is returned without consulting the base check.
        if (!NetworkUtil.isWifi()) return NoWifiException.INSTANCE
        return super.inspectInterruptiveException()
    }

    fun reportBackupInfo() {
        var count = 0
        mStatisticalList.forEach {
            // A null entry gives a null state and is not counted.
            val taskState = it?.taskState
            // Only tasks that are not yet finished are counted; COMPLETED and any other state are
            // left out.
            if (taskState == TaskStateEnum.WAITING || taskState == TaskStateEnum.RUNNING || taskState == TaskStateEnum.PAUSED || taskState == TaskStateEnum.FAILED) {
                count++
            }
        }
        val map = mapOf(
            "file_count" to count.toString(),
            "auto_backup" to "1",
            "source" to queueId
        )
        // States other than the four handled below send no event.
        if (queueState == QueueState.RUNNING) {
            if (isStarted) {
                SpmUtil.customEvent("Page_backup_album_file", "Event-backup_task_resume", map)
            } else {
                isStarted = true
                SpmUtil.customEvent("Page_backup_album_file", "Event-backup_task_start", map)
            }
        } else if (queueState == QueueState.PAUSED) {
            SpmUtil.customEvent("Page_backup_album_file", "Event-backup_task_pause", map)
        } else if (queueState == QueueState.STOPPED) {
            isStarted = false
            SpmUtil.customEvent("Page_backup_album_file", "Event-backup_task_end", map)
        } else if (queueState == QueueState.FAILED) {
            isStarted = false
            SpmUtil.customEvent("Page_backup_album_file", "Event-backup_task_end", map)
        }
    }
}
