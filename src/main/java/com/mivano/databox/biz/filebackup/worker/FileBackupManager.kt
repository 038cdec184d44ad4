/*
 * Keeps an on/off backup flag for each source, schedules WorkManager requests that run
 * BackupImpulseWorker, and builds BackupUnit status snapshots from transfer tasks.
 * setBackupEnabled stores the flag and then adds or cancels periodic work. triggerOneTimeBackup
 * adds one-time work. Both paths read existing work by a per-source tag and add a request only
 * when none of it is still pending. observeBackupUnit emits a BackupUnit built from the tasks
 * tagged with the source name, then emits again on each listener callback. buildBackupUnit reads
 * the flag and last-completion values from FileBackupSharedPreferences.
 */
package com.mivano.databox.biz.filebackup.worker

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.annotation.MainThread
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.mivano.databox.R
import com.mivano.databox.biz.filebackup.model.BackupSource
import com.mivano.databox.biz.filebackup.model.OpenedStateEnum
import com.mivano.databox.widgets.TransferStateHelper
import com.mivano.pantransfer.task.enums.TaskStateEnum
import java.util.Date
import java.util.concurrent.TimeUnit
import unnamed.BackupTaskInfo
import unnamed.BackupUnit
import unnamed.Empty
import unnamed.ResourceUtil
import unnamed.TaskListener
import unnamed.TransferManager
import unnamed.TransferTask
import unnamed.ki4
import unnamed.lu1
import unnamed.n34
import unnamed.w34

object FileBackupManager {

    private const val PERIODIC_IMPULSE_PREFIX = "BACKUP_PERIODIC_IMPULSE_"
    private const val ONE_TIME_IMPULSE_PREFIX = "BACKUP_ONE_TIME_IMPULSE_"

    /**
     * Each key and tag appends the source name to a fixed prefix. This gives every BackupSource
     * its own enabled flag and its own pair of WorkManager tags.
     */
    private fun getEnabledKey(backupSource: BackupSource): String {
        return FileBackupSharedPreferences.ENABLED_PREFIX + backupSource.sourceName
    }

    private fun getOneTimeImpulseTag(backupSource: BackupSource): String {
        return ONE_TIME_IMPULSE_PREFIX + backupSource.sourceName
    }

    private fun getPeriodicImpulseTag(backupSource: BackupSource): String {
        return PERIODIC_IMPULSE_PREFIX + backupSource.sourceName
    }

    /**
     * One-time and periodic requests both wait for an unmetered network and a battery that is not
     * low. The BACKUP_SOURCE input key carries the source name to BackupImpulseWorker.
     */
    private fun createOneTimeRequest(backupSource: BackupSource, impulseTag: String): OneTimeWorkRequest {
        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.UNMETERED).build()
        return OneTimeWorkRequest.Builder(BackupImpulseWorker::class.java)
            .addTag(impulseTag)
            .setConstraints(constraints)
            .setInputData(Data.Builder().putString("BACKUP_SOURCE", backupSource.sourceName).build())
            .build()
    }

    private fun createPeriodicRequest(backupSource: BackupSource, impulseTag: String): PeriodicWorkRequest {
        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.UNMETERED).build()
        // The request repeats every 17 minutes under the same constraints. Its tag is what
        // enqueuePeriodicImpulse and cancelPeriodicImpulse later query and cancel by.
        return PeriodicWorkRequest.Builder(BackupImpulseWorker::class.java, 17L, TimeUnit.MINUTES)
            .addTag(impulseTag)
            .setConstraints(constraints)
            .setInputData(Data.Builder().putString("BACKUP_SOURCE", backupSource.sourceName).build())
            .build()
    }

    private val taskManager: TransferManager = TransferManager.getInstance()
    private val sharedPreferences: SharedPreferences = FileBackupSharedPreferences.sharedPreferences


    /**
     * This takes a raw source name rather than a BackupSource. Any name other than WeChat's or
     * QQ's falls back to the device model string.
     */
    fun getSourceDisplayName(backupSource: String): String {
        return ResourceUtil.getString( when (backupSource) {
                BackupSource.WeChat.sourceName ->  R.string.backup_source_we_chat
                BackupSource.QQ.sourceName -> R.string.backup_source_qq
                else -> R.string.backup_default_device_model
            }
        )
    }

    @JvmStatic
    @MainThread
    fun isBackupEnabled(backupSource: BackupSource): Boolean {
        // A missing key reads as false, so a source stays off until setBackupEnabled stores true.
        return sharedPreferences.getBoolean(getEnabledKey(backupSource), false)
    }

    @JvmStatic
    fun observeBackupUnit(backupSource: BackupSource): n34<BackupUnit> {
        // The listener is held outside the emitter lambda so the lambda passed to Q1 can remove
        // the same instance. It is still null if the emitter lambda never ran.
        var listener: TaskListener? = null
        return n34.p1<BackupUnit> { observableEmitter ->
            val taskInfoList = taskManager.queryTasksByTag(backupSource.sourceName).i()
            observableEmitter.onNext(buildBackupUnit(backupSource, taskInfoList))
            listener = object : TaskListener {
                override fun onTasksChanged(statisticalList: MutableList<TransferTask>?, overallList: MutableList<TransferTask>?) {
                    // Only statisticalList feeds the unit. overallList is ignored, and a null
                    // statisticalList emits nothing.
                    statisticalList?.let {
                        val unit = buildBackupUnit(backupSource, statisticalList)
                        observableEmitter.onNext(unit)
                    }
                }
            }
            taskManager.addTaskListener(backupSource.sourceName, listener)
        }
            .H5(ki4.d())
            .U1 {
                val message = "FileBackupManager - observeBackupUnit() came into ERROR: $it"
            }
            .Q1 {
                // This pairs with addTaskListener above, using the same source name and listener.
                taskManager.removeTaskListener(backupSource.sourceName, listener)
            }
    }

    /**
     * A disabled source gets an Empty status without the tasks being examined. Only an enabled
     * source gets a BackupTaskInfo.
     */
    private fun buildBackupUnit(backupSource: BackupSource, taskInfoList: List<TransferTask>): BackupUnit {
        val backupStatus = if (isBackupEnabled(backupSource)) {
            val openedState = toOpenedState(taskInfoList)
            // This counts every task not COMPLETED, including paused and failed ones. For example,
            // states COMPLETED, RUNNING and FAILED give 2.
            val sizeOngoing = taskInfoList.filter { it.state != TaskStateEnum.COMPLETED }.size
            val lastBackupCompletedCount = sharedPreferences.getInt(FileBackupSharedPreferences.LAST_COMPLETED_COUNT_PREFIX + backupSource.sourceName, 0)
            val lastBackupCompletedTimeMillis = sharedPreferences.getLong(FileBackupSharedPreferences.LAST_COMPLETED_TIME_MILLIS_PREFIX + backupSource.sourceName, 0L)
            // The default 0L means no completion time is stored, and it becomes null instead of a
            // date at the epoch.
            val lastBackupCompletedTime = if (lastBackupCompletedTimeMillis == 0L) null else Date(lastBackupCompletedTimeMillis)
            // The text follows the same aggregate state as openedState. Any state other than
            // running, waiting or completed shows the reason for the first failure message.
            val detailText = when (TransferStateHelper.aggregateState(taskInfoList)) {
                TaskStateEnum.RUNNING,
                TaskStateEnum.WAITING -> {
                    ResourceUtil.getContext().getString(R.string.backup_auto_phone_status_backingUp)
                }

                TaskStateEnum.COMPLETED -> {
                    ResourceUtil.getContext().getString(R.string.backup_auto_phone_status_complete)
                }

                else -> {
                    TransferStateHelper.getFailureReasonText(ResourceUtil.getContext(), TransferStateHelper.getFirstFailureMessage(taskInfoList))
                }
            }
            BackupTaskInfo(
                openedState,
                sizeOngoing,
                lastBackupCompletedCount,
                lastBackupCompletedTime,
                detailText
            )
        } else {
            Empty.get()
        }
        return BackupUnit(backupSource, backupStatus)
    }

    private fun toOpenedState(taskInfo: List<TransferTask>): OpenedStateEnum {
        val tse = TransferStateHelper.aggregateState(taskInfo)
        // RUNNING and WAITING both count as backing up. Any state not listed falls through to
        // BackUpUnknown.
        return when (tse) {
            TaskStateEnum.RUNNING, TaskStateEnum.WAITING -> OpenedStateEnum.BackingUp
            TaskStateEnum.PAUSED -> OpenedStateEnum.BackUpPause
            TaskStateEnum.COMPLETED -> OpenedStateEnum.BackupComplete
            TaskStateEnum.FAILED -> OpenedStateEnum.BackUpError
            else -> OpenedStateEnum.BackUpUnknown
        }
    }

    @JvmStatic
    fun triggerOneTimeBackup(backupSource: BackupSource) {
        enqueueOneTimeImpulse(backupSource)
    }

    private fun enqueueOneTimeImpulse(backupSource: BackupSource) {
        // A one-time request uses its own tag, so the check below ignores periodic work for the
        // same source.
        val impulseTag = getOneTimeImpulseTag(backupSource)
        val desiredOneTimeRequest = createOneTimeRequest(backupSource, impulseTag)
        val existingSpecificWorkers = WorkManager.getInstance(ResourceUtil.getContext())
            .getWorkInfos(WorkQuery.Builder.fromTags(listOf(impulseTag)).build())
        w34.i0(existingSpecificWorkers)
            .U {
                val message = "---- 当前 TAG=$impulseTag 的 Worker 情况：${it.map { workInfo -> workInfo.state }.joinToString(", ")}"
            }
            // Only enqueue when every worker under this tag has finished
            .s0 {
                // An empty list counts as all finished, so a source with no work under this tag
                // gets its first request.
                it.all { workInfo -> workInfo.state.isFinished }
            }
            .U {
                val message = "--- 当前 TAG=$impulseTag 下，是否全部闲置：$it"
                if (it) {
                    WorkManager.getInstance(ResourceUtil.getContext()).enqueue(desiredOneTimeRequest)
                }
            }
            .c1(ki4.d())
            .a(lu1.a())
    }

    @JvmStatic
    @MainThread
    @SuppressLint("ApplySharedPref")
    fun setBackupEnabled(backupSource: BackupSource, isEnabled: Boolean) {
        val edit = sharedPreferences.edit()
        // commit() writes synchronously, so the flag is stored before work is scheduled or
        // cancelled, and isBackupEnabled sees the new value at once. The boolean that commit()
        // returns is ignored.
        edit.putBoolean(getEnabledKey(backupSource), isEnabled).commit()
        if (isEnabled) {
            enqueuePeriodicImpulse(backupSource)
        } else {
            // Only the periodic tag is cancelled. One-time work already added through
            // triggerOneTimeBackup is left as it is.
            cancelPeriodicImpulse(backupSource)
        }
    }

    private fun enqueuePeriodicImpulse(backupSource: BackupSource) {
        val impulseTag = getPeriodicImpulseTag(backupSource)
        val desiredPeriodicRequest = createPeriodicRequest(backupSource, impulseTag)
        val existingSpecificWorkers = WorkManager.getInstance(ResourceUtil.getContext())
            .getWorkInfos(WorkQuery.Builder.fromTags(listOf(impulseTag)).build())
        w34.i0(existingSpecificWorkers)
            .U {
                val message = "---- 当前 TAG=$impulseTag 的 Worker 情况：${it.map { workInfo -> workInfo.state }.joinToString(", ")}"
            }
            // Only enqueue when every worker under this tag has finished
            .s0 {
                // Scheduled periodic work returns to ENQUEUED after each run instead of finishing.
                // A source that is already enabled therefore does not get a second periodic
                // request.
                it.all { workInfo -> workInfo.state.isFinished }
            }
            .U {
                val message = "--- 当前 TAG=$impulseTag 下，是否全部闲置：$it"
                if (it) {
                    WorkManager.getInstance(ResourceUtil.getContext()).enqueue(desiredPeriodicRequest)
                }
            }
            .c1(ki4.d())
            .a(lu1.a())
    }

    private fun cancelPeriodicImpulse(backupSource: BackupSource) {
        val impulseTag = getPeriodicImpulseTag(backupSource)
        // Cancelled work counts as finished, so a later enqueuePeriodicImpulse for this source
        // passes the check and adds a new request.
        WorkManager.getInstance(ResourceUtil.getContext()).cancelAllWorkByTag(impulseTag)
    }
}
