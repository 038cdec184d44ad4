/*
 * Stores an on/off flag per backup source in shared preferences, schedules WorkManager requests
 * that run BackupImpulseWorker for that source, and exposes a live view of the source's backup
 * task queue. Turning a source on commits the flag and then enqueues a periodic request under a
 * per-source tag. Turning it off cancels all work under that tag. Startup and manual triggers
 * enqueue a one-time request instead. Both enqueue paths first query existing work by tag on an io
 * thread and enqueue only when every request under the tag has finished. observeBackupUnit reads
 * the same flag and the stored completion counters and turns TaskManager queue snapshots into
 * BackupUnit values.
 */
package com.mivano.databox.transferpage.filebackup.worker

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
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.transferpage.R
import com.mivano.databox.transferpage.filebackup.model.BackupUnit
import com.mivano.databox.transferpage.filebackup.model.ClosedState
import com.mivano.databox.transferpage.filebackup.model.OpenedState
import com.mivano.databox.transferpage.filebackup.model.OpenedStateEnum
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.model.BackupSource
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.util.FileBackupSharedPreferences
import com.mivano.pantransfer.util.TransferStateHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object FileBackupManager {

    /**
     * A tag is one of these prefixes followed by sourceName, so each source gets separate periodic
     * and one-time tags; cancelPeriodicImpulse matches the periodic one only.
     */
    const val TAG_PREFIX_BACKUP_PERIODIC_IMPULSE = "BACKUP_PERIODIC_IMPULSE_"
    const val TAG_PREFIX_BACKUP_ONE_TIME_IMPULSE = "BACKUP_ONE_TIME_IMPULSE_"

    /**
     * Shared by every method here: it holds the enabled flags and the last-completed count and
     * time that makeBackupUnit reads.
     */
    @JvmField
    val sharedPreferences: SharedPreferences = FileBackupSharedPreferences.get()

    /**
     * WeChat and QQ names map to their own string resources; any other value, including an unknown
     * name, falls back to backup_default_device_model.
     */
    fun asSystemFolderSourceIdentifier(backupSource: String): String {
        return ContextUtils.getString(
            when (backupSource) {
                BackupSource.WeChat.sourceName -> R.string.backup_source_we_chat
                BackupSource.QQ.sourceName -> R.string.backup_source_qq
                else -> R.string.backup_default_device_model
            }
        )
    }

    @JvmStatic
    @MainThread
    fun isPeriodicBackupEnabled(backupSource: BackupSource): Boolean {
        // A missing key reads as false, so a source stays off until triggerPeriodicBackupEnabled
        // stores true for it.
        return sharedPreferences.getBoolean(
            makeBackupEnabledPreferenceKey(backupSource),
            false
        )
    }

    /**
     * For each of WeChat and QQ whose flag is on, this fires a one-time request; it does not
     * enqueue the periodic request itself.
     */
    @JvmStatic
    @MainThread
    fun initFileBackup() {
        if (isPeriodicBackupEnabled(BackupSource.WeChat)) {
            triggerOneTimeImpulse(
                backupSource = BackupSource.WeChat
            )
        }
        if (isPeriodicBackupEnabled(BackupSource.QQ)) {
            triggerOneTimeImpulse(
                backupSource = BackupSource.QQ
            )
        }
    }

    /**
     * 开启或关闭周期性触发器
     */
    @JvmStatic
    @SuppressLint("ApplySharedPref")
    @MainThread
    fun triggerPeriodicBackupEnabled(backupSource: BackupSource, isEnabled: Boolean) {
        // commit() writes synchronously, so the flag is persisted before scheduling or cancelling,
        // and a BackupUnit built afterwards sees the new value.
        sharedPreferences.edit()
            .putBoolean(makeBackupEnabledPreferenceKey(backupSource), isEnabled)
            .commit()
        if (isEnabled) {
            triggerPeriodicImpulse(backupSource)
        } else {
            // Only the periodic tag is cancelled; a one-time request already queued for this
            // source still runs.
            cancelPeriodicImpulse(backupSource)
        }
    }

    @JvmStatic
    fun triggerImmediateBackup(backupSource: BackupSource) {
        // Goes through the same by-tag check, so while a one-time request for this source is still
        // enqueued or running, no second one is added.
        triggerOneTimeImpulse(
            backupSource = backupSource
        )
    }

    @JvmStatic
    fun observeBackupUnit(backupSource: BackupSource): Observable<BackupUnit> {
        fun toBackupState(taskList: List<TaskInfo>): OpenedStateEnum {
            // RUNNING and WAITING both show as backing up, and any summary state not listed below
            // maps to BackUpUnknown.
            return when (TransferStateHelper.summaryOfState(taskList)) {
                TaskStateEnum.RUNNING, TaskStateEnum.WAITING -> {
                    OpenedStateEnum.BackingUp
                }

                TaskStateEnum.PAUSED -> {
                    OpenedStateEnum.BackUpPause
                }

                TaskStateEnum.FAILED -> {
                    OpenedStateEnum.BackUpError
                }

                TaskStateEnum.COMPLETED -> {
                    OpenedStateEnum.BackupComplete
                }

                else -> {
                    OpenedStateEnum.BackUpUnknown
                }
            }
        }

        // When the source's flag is off, the result is ClosedState.instance whatever taskList
        // holds.
        fun makeBackupUnit(backupSource: BackupSource, taskList: List<TaskInfo>): BackupUnit {
            return BackupUnit(
                source = backupSource,
                state = if (isPeriodicBackupEnabled(backupSource)) {
                    // countUnBackup counts every task not COMPLETED, including paused and
                    // failed ones. countLastBackup and completeTimeDate come from preferences
                    // keyed by sourceName, not from taskList.
                    OpenedState(
                        state = toBackupState(taskList),
                        countUnBackup = taskList.filter { it.taskState != TaskStateEnum.COMPLETED }.size,
                        countLastBackup = sharedPreferences.getInt(
                            "BACKUP_LAST_COMPLETED_COUNT_${backupSource.sourceName}", 0
                        ),
                        completeTimeDate = sharedPreferences.getLong(
                            "BACKUP_LAST_COMPLETED_TIME_MILLIS_${backupSource.sourceName}", 0
                        )
                            .let {
                                // A stored 0, which is also the default when the key is absent,
                                // means no completed backup yet, so completeTimeDate becomes null
                                // rather than the epoch.
                                if (it == 0L) {
                                    null
                                } else {
                                    Date(it)
                                }
                            },
                        message = when (TransferStateHelper.summaryOfState(taskList)) {
                            TaskStateEnum.RUNNING, TaskStateEnum.WAITING -> {
                                ContextUtils.getContext().getString(
                                    R.string.backup_auto_phone_status_backingUp
                                )
                            }

                            TaskStateEnum.COMPLETED -> {
                                ContextUtils.getContext().getString(
                                    R.string.backup_auto_phone_status_complete
                                )
                            }

                            else -> {
                                // Paused, failed and every other non-running, non-completed
                                // summary share this branch; the tip comes from the error reason
                                // code summarized over the whole list.
                                TransferStateHelper.resolveFileBackupFailureTip(
                                    context = ContextUtils.getContext(),
                                    reasonCode = TransferStateHelper.summaryOfErrorReasonCode(
                                        taskInfoList = taskList
                                    )
                                )
                            }
                        }
                    )
                } else {
                    ClosedState.instance
                }
            )
        }

        // Set once the emitter has subscribed; may still be null if disposed earlier
        var multiTaskListener: MultiTaskListener? = null
        // Inside subscribe, a first snapshot comes from a blocking query on the io thread. The
        // listener is registered afterwards with notifyImmediately false, so the first value comes
        // from the query and not from the listener.
        return Observable.create<BackupUnit> { emitter ->
            emitter.onNext(
                makeBackupUnit(
                    backupSource = backupSource,
                    taskList = TaskManager.queryTasksByQueueId(backupSource.sourceName).blockingGet()
                )
            )
            multiTaskListener = object : MultiTaskListener() {
                override fun onTaskQueueChanged(
                    statisticalList: MutableList<TaskInfo>?,
                    overallList: MutableList<TaskInfo>?
                ) {
                    // A null statistical list emits nothing; overallList is never read.
                    statisticalList?.let {
                        emitter.onNext(
                            makeBackupUnit(
                                backupSource = backupSource,
                                taskList = statisticalList
                            )
                        )
                    }
                }
            }
            TaskManager.addMultiTaskListener(
                backupSource.sourceName,
                notifyImmediately = false,
                listener = multiTaskListener
            )
            // The outer var is shared by every subscription to the returned Observable, so this
            // val pins the exact listener this subscription registered for its cancellable.
            val registeredListener = multiTaskListener
            emitter.setCancellable {
                // Runs when this emitter is cancelled or disposed, removing only the listener this
                // subscription added.
                TaskManager.removeMultiTaskListener(
                    backupSource.sourceName,
                    registeredListener
                )
            }
        }.subscribeOn(Schedulers.io())
            .doOnError { e -> TraceUtil.error("FileBackupManager, ", "observeBackupUnit", e) }
            .doOnDispose {
                // Removes the same listener instance registered for this source's queue. One
                // registered after an early dispose is removed by the emitter's cancellable.
                TaskManager.removeMultiTaskListener(
                    backupSource.sourceName,
                    multiTaskListener
                )
            }
    }

    /**
     * 触发 PeriodicWorkRequest，周期为 17 分钟；仅当该 TAG 下的 Worker 全部结束时才入队
     *
     * backupSource: BackupSource，要备份的文件位置
     */
    fun triggerPeriodicImpulse(backupSource: BackupSource) {
        TraceUtil.info("FileBackupManager", "triggerPeriodicImpulse", "触发周期性备份中...")
        val impulseTag = makePeriodicImpulseTag(backupSource)
        val impulse: PeriodicWorkRequest = createPeriodicImpulseWorkRequest(
            backupSource = backupSource,
            impulseTag = impulseTag
        )

        // getWorkInfos returns a future. Single.fromFuture blocks on it, which is why the chain
        // subscribes on io; the method itself returns before any enqueue happens.
        val workInfos = WorkManager.getInstance(ContextUtils.getContext())
            .getWorkInfos(WorkQuery.Builder.fromTags(listOf(impulseTag)).build())
        Single.fromFuture(workInfos)
            .doOnSuccess {
                TraceUtil.info(
                    "FileBackupManager",
                    "triggerPeriodicImpulse",
                    "---- 当前 TAG=$impulseTag 的 Worker 情况：${it.map { it.state }.joinToString(", ")}"
                )
            }
            .map { it.all { it.state.isFinished } }
            .doOnSuccess {
                TraceUtil.info(
                    "FileBackupManager",
                    "triggerPeriodicImpulse",
                    "--- 当前 TAG=$impulseTag 下，是否全部闲置：$it"
                )
                // all() on an empty list is true, so a source with no prior work under this tag
                // gets enqueued. Any request that is not finished makes it false: periodic work
                // stays ENQUEUED or RUNNING between runs, so enabling twice does not add a second
                // periodic request.
                if (it) {
                    WorkManager.getInstance(ContextUtils.getContext()).enqueue(impulse)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(Subscriber.create())
    }

    /**
     * Mirrors triggerPeriodicImpulse with the one-time tag; once earlier one-time requests
     * succeed, fail or are cancelled, the next call can enqueue again.
     */
    fun triggerOneTimeImpulse(backupSource: BackupSource) {
        TraceUtil.info("FileBackupManager", "triggerOneTimeImpulse", "触发一次性备份中...")
        val impulseTag = makeOnetimeImpulseTag(backupSource)
        val impulse: OneTimeWorkRequest = createOneTimeImpulseWorkRequest(
            backupSource = backupSource,
            impulseTag = impulseTag
        )

        // Only work under this source's one-time tag is queried, so a running periodic request for
        // the same source does not block this enqueue.
        val workInfos = WorkManager.getInstance(ContextUtils.getContext())
            .getWorkInfos(WorkQuery.Builder.fromTags(listOf(impulseTag)).build())
        Single.fromFuture(workInfos)
            .doOnSuccess {
                TraceUtil.info(
                    "FileBackupManager",
                    "triggerOneTimeImpulse",
                    "---- 当前 TAG=$impulseTag 的 Worker 情况：${it.map { it.state }.joinToString(", ")}"
                )
            }
            .map { it.all { it.state.isFinished } }
            .doOnSuccess {
                TraceUtil.info(
                    "FileBackupManager",
                    "triggerOneTimeImpulse",
                    "--- 当前 TAG=$impulseTag 下，是否全部闲置：$it"
                )
                // For example, states [SUCCEEDED, CANCELLED] give true and enqueue, while
                // [ENQUEUED] gives false and drops the new request.
                if (it) {
                    WorkManager.getInstance(ContextUtils.getContext()).enqueue(impulse)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(Subscriber.create())
    }

    fun cancelPeriodicImpulse(backupSource: BackupSource) {
        val impulseTag = makePeriodicImpulseTag(backupSource)
        // Cancels every request carrying the tag, however many accumulated, so a later enable
        // starts from an all-finished state.
        WorkManager.getInstance(ContextUtils.getContext()).cancelAllWorkByTag(impulseTag)
    }

    /**
     * Repeats every 17 minutes, above WorkManager's 15-minute minimum. Each run needs a battery
     * that is not low and an unmetered network, and receives sourceName under BACKUP_SOURCE.
     */
    fun createPeriodicImpulseWorkRequest(
        backupSource: BackupSource,
        impulseTag: String
    ): PeriodicWorkRequest {
        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.UNMETERED)
            .build()
        return PeriodicWorkRequest.Builder(
            BackupImpulseWorker::class.java,
            17,
            TimeUnit.MINUTES
        ).addTag(impulseTag)
            .setConstraints(constraints)
            .setInputData(
                Data.Builder()
                    .putString(
                        "BACKUP_SOURCE",
                        backupSource.sourceName
                    ).build()
            )
            .build()
    }

    /**
     * Same constraints and BACKUP_SOURCE input as the periodic request, but it runs once; with an
     * unmetered network unavailable it waits in the queue and keeps later triggers out.
     */
    fun createOneTimeImpulseWorkRequest(
        backupSource: BackupSource,
        impulseTag: String
    ): OneTimeWorkRequest {
        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.UNMETERED)
            .build()
        return OneTimeWorkRequest.Builder(
            BackupImpulseWorker::class.java
        ).addTag(impulseTag)
            .setConstraints(constraints)
            .setInputData(
                Data.Builder()
                    .putString(
                        "BACKUP_SOURCE",
                        backupSource.sourceName
                    ).build()
            )
            .build()
    }

    /**
     * For a sourceName S the key is BACKUP_ENABLED_S; isPeriodicBackupEnabled and
     * triggerPeriodicBackupEnabled must build it the same way.
     */
    fun makeBackupEnabledPreferenceKey(backupSource: BackupSource) =
        "BACKUP_ENABLED_${backupSource.sourceName}"

    /**
     * Used both to enqueue and to cancel, so both paths must keep this exact format.
     */
    fun makePeriodicImpulseTag(backupSource: BackupSource) =
        "$TAG_PREFIX_BACKUP_PERIODIC_IMPULSE${backupSource.sourceName}"

    /**
     * Separate from the periodic tag, so the two kinds of work are checked and cancelled
     * independently.
     */
    fun makeOnetimeImpulseTag(backupSource: BackupSource) =
        "$TAG_PREFIX_BACKUP_ONE_TIME_IMPULSE${backupSource.sourceName}"
}
