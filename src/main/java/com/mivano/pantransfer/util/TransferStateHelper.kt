/*
 * Reduces a list of transfer tasks to one summary state, an overall progress percentage and the
 * first failure reason, and maps failure codes to user-facing tip strings. States are ranked
 * through fixed priority tables. priorOver compares two states by their table values.
 * summaryOfState folds a list with priorOver, starting from the lowest-priority state. Progress is
 * computed by summing completed and total sizes across tasks before dividing, so large files weigh
 * more than small ones.
 */
package com.mivano.pantransfer.util

import android.content.Context
import com.mivano.pantransfer.R
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.task.queue.QueueState
import com.google.common.collect.ImmutableBiMap

object TransferStateHelper {
    // A smaller value means a higher priority when summarizing states
    val prioritiesOfStateAsSummary: Map<TaskStateEnum, Int> =
        ImmutableBiMap.Builder<TaskStateEnum, Int>().run {
            put(TaskStateEnum.RUNNING, 0)
            put(TaskStateEnum.PAUSED, 1)
            put(TaskStateEnum.FAILED, 2)
            put(TaskStateEnum.WAITING, 3)
            put(TaskStateEnum.COMPLETED, 4)
            build()
        }
    /**
     * The entry with the largest value, COMPLETED (4), is the fold seed, so an empty list
     * summarizes as COMPLETED.
     */
    val stateOfLowestPriority: TaskStateEnum by lazy {
        prioritiesOfStateAsSummary.entries.maxByOrNull {
            it.value
        }?.key ?: TaskStateEnum.COMPLETED
    }

    /**
     * Used only by the QueueState overload of priorOver, which ranks queues the same way tasks are
     * ranked.
     */
    private val prioritiesOfQueueState: Map<QueueState, Int> =
        ImmutableBiMap.Builder<QueueState, Int>().run {
            put(QueueState.RUNNING, 0)
            put(QueueState.PAUSED, 1)
            put(QueueState.FAILED, 2)
            put(QueueState.STOPPED, 3)
            put(QueueState.UNDETERMINED, 4)
            build()
        }

    @JvmStatic
    fun TaskStateEnum?.priorOver(
        that: TaskStateEnum?
    ): Boolean {
        // Null or unmapped states, and equal priorities, never outrank, so the fold keeps its
        // running result for them.
        if (this == null || that == null) {
            return false
        }
        val state1Priority = prioritiesOfStateAsSummary[this]
        val state2Priority = prioritiesOfStateAsSummary[that]
        if (state1Priority == null || state2Priority == null) {
            return false
        }
        return state1Priority < state2Priority
    }

    @JvmStatic
    fun QueueState?.priorOver(
        that: QueueState?
    ): Boolean {
        if (this == null || that == null) {
            return false
        }
        val state1Priority = prioritiesOfQueueState[this]
        val state2Priority = prioritiesOfQueueState[that]
        if (state1Priority == null || state2Priority == null) {
            return false
        }
        return state1Priority < state2Priority
    }

    /**
     * Keeps the highest-priority state seen so far; for example, [WAITING, PAUSED, COMPLETED]
     * summarizes as PAUSED, and any RUNNING task makes the result RUNNING.
     */
    @JvmStatic
    fun summaryOfState(taskInfoList: List<TaskInfo>): TaskStateEnum =
        taskInfoList.map {
            it.taskState
        }.fold(stateOfLowestPriority) { result, taskState ->
            if (taskState.priorOver(result)) taskState else result
        }

    @JvmStatic
    fun summaryOfProgressPercentage(taskInfoList: List<TaskInfo>): Int {
        val (completedSum, totalSum) =
            taskInfoList.fold(Pair(0L, 0L)) { (completedSumTemp, totalSumTemp), taskInfo ->
                Pair(completedSumTemp + taskInfo.completedSize, totalSumTemp + taskInfo.fileSize)
            }
        // For example, 300 + 200 bytes completed of 1000 + 1000 gives 500 / 2000 * 100 = 25; an
        // empty list gives 0 / 0, a NaN that toInt turns into 0.
        return (completedSum / totalSum.toFloat() * 100f).toInt()
    }

    /**
     * Returns the code of the first FAILED task in list order, or null when no task failed or that
     * task has no code.
     */
    @JvmStatic
    fun summaryOfErrorReasonCode(taskInfoList: List<TaskInfo>): String? =
        taskInfoList.filter { it.taskState == TaskStateEnum.FAILED }.map { it.lastFailureReasonCode }.firstOrNull()

    @JvmStatic
    fun summaryOfErrorReasonMsg(taskInfoList: List<TaskInfo>): String? =
        taskInfoList.filter { it.taskState == TaskStateEnum.FAILED }.map { it.lastFailureMessage }.firstOrNull()

    @JvmStatic
    fun getUncompletedCount(taskInfoList: List<TaskInfo>): Int =
        taskInfoList.filterNot { it.taskState == TaskStateEnum.COMPLETED }.size

    /**
     * JvmOverloads adds a Java overload without the network flag, which then counts as false. A
     * network failure on cellular, when cellular backup is not allowed, shows the no-Wi-Fi tip;
     * otherwise it shows the disconnect tip.
     */
    @JvmStatic
    @JvmOverloads
    fun resolveBackupFailureTip(
        context: Context,
        reasonCode: String?,
        isCellularNetworkConnected: Boolean = false
    ): String =
        when (reasonCode) {
            "InsufficientSpace", "QuotaExhausted.Drive" ->
                context.getString(R.string.back_up_pause_no_cloud_space)

            "NetworkException" ->
                if (isCellularNetworkConnected && !BackUpSetting.isAllowCellular(context))
                    context.getString(R.string.back_up_pause_no_wifi)
                else context.getString(R.string.back_up_network_disconnect)

            else -> context.getString(R.string.back_up_pause_unknown_reason)
        }

    /**
     * Unlike resolveBackupFailureTip, "QuotaExhausted.Drive" falls to the unknown-reason tip here,
     * and the no-Wi-Fi case has its own code instead of a network check.
     */
    @JvmStatic
    fun resolveFileBackupFailureTip(
        context: Context,
        reasonCode: String?
    ): String =
        when (reasonCode) {
            "InsufficientSpace" -> context.getString(R.string.back_up_pause_no_cloud_space)
            "NetworkException" -> context.getString(R.string.back_up_network_disconnect)
            "NoWifiException" -> context.getString(R.string.back_up_pause_no_wifi_disallow_cellular)
            else -> context.getString(R.string.back_up_pause_unknown_reason)
        }
}
