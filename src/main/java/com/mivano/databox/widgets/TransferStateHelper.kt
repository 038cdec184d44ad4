/*
 * Summarizes a list of transfer tasks for display: it counts the unfinished tasks, merges their
 * sizes into one percentage, picks the first failure message and folds all states into the single
 * most urgent one. aggregateState combines the priority table, isHigherPriority and
 * stateOfLowestPriority. It starts from the least urgent state and replaces it whenever a task's
 * state has a smaller number. The two reason methods map reason-code strings to localized
 * messages.
 */
package com.mivano.databox.widgets

import android.content.Context
import com.mivano.databox.R
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.google.common.collect.ImmutableBiMap
import unnamed.BackUpSettings
import unnamed.TransferTask

/**
 * 传输任务状态辅助类.
 */
object TransferStateHelper {

  /**
   * @param taskInfoList 任务列表
   *
   * @return 返回参数中任务列表未完成传输任务个数
   */
  @JvmStatic
  fun countUnfinished(taskInfoList: List<TransferTask>): Int {
    var unfinishedTaskCount = 0
    for (task in taskInfoList) {
      // Every state other than COMPLETED counts, including FAILED and PAUSED. An empty list gives
      // 0.
      if (TaskStateEnum.COMPLETED != task.state) {
        unfinishedTaskCount++
      }
    }
    return unfinishedTaskCount
  }

  /**
   * 状态优先级表。数字越小，优先级越大。
   */
  private val statePriorities: Map<TaskStateEnum, Int> = ImmutableBiMap.Builder<TaskStateEnum, Int>()
    .put(TaskStateEnum.RUNNING, 0)
    .put(TaskStateEnum.PAUSED, 1)
    .put(TaskStateEnum.FAILED, 2)
    .put(TaskStateEnum.WAITING, 3)
    .put(TaskStateEnum.COMPLETED, 4)
    .build()

  @JvmStatic
  fun isHigherPriority(current: TaskStateEnum?, that: TaskStateEnum?): Boolean {
    // A null state, or one missing from the table, never outranks anything, so aggregateState
    // passes over such tasks.
    if (current == null || that == null) return false

    val currentPriority = statePriorities[current]
    val thatPriority = statePriorities[that]

    // The comparison is strict, so equal states return false. For example, RUNNING (0) against
    // WAITING (3) is true, and WAITING against RUNNING is false.
    return (currentPriority != null) && (thatPriority != null) && (currentPriority < thatPriority)
  }

  @JvmStatic
  @JvmOverloads
  fun getPauseReasonForNetwork(
    context: Context, reasonCode: String?, mIsCellularNetworkConnected: Boolean = false
  ): String {
    return when (reasonCode) {
      "InsufficientSpace" -> context.getString(R.string.back_up_pause_no_cloud_space)
      "NetworkException" -> {
        // A network pause gets the no-Wi-Fi message only when the device is on cellular and the
        // backup settings forbid cellular. In every other case it gets the plain disconnect
        // message.
        if (mIsCellularNetworkConnected && !BackUpSettings.isCellularAllowed(context)) {
          context.getString(R.string.back_up_pause_no_wifi)
        } else context.getString(R.string.back_up_network_disconnect)
      }
      else -> context.getString(R.string.back_up_pause_unknown_reason)
    }
  }

  /**
   * Unlike getPauseReasonForNetwork, this always reports NetworkException as a disconnect.
   * NoWifiException has its own message.
   */
  @JvmStatic
  fun getFailureReasonText(context: Context, reasonCode: String?): String {
    return when (reasonCode) {
      "InsufficientSpace" -> context.getString(R.string.back_up_pause_no_cloud_space)
      "NetworkException" -> context.getString(R.string.back_up_network_disconnect)
      "NoWifiException" -> context.getString(R.string.back_up_pause_no_wifi_disallow_cellular)
      else -> context.getString(R.string.back_up_pause_unknown_reason)
    }
  }

  /**
   * 从任务们的失败原因里，取第一个失败原因.
   * @return 返回任务列表中状态为失败的第一份任务的失败原因
   */
  @JvmStatic
  fun getFirstFailureMessage(taskInfoList: List<TransferTask>): String? {
    // Only FAILED tasks are kept, in list order. The result is null when no task has failed.
    return taskInfoList.filter { it.state == TaskStateEnum.FAILED }
      .map { it.failureMessage }
      .firstOrNull()
  }

  @JvmStatic
  fun getProgressPercent(taskInfoList: List<TransferTask>): Int {
    var totalSize: Long = 0L
    var completedSize: Long = 0L
    var progressPercent: Int
    for (task in taskInfoList) {
      completedSize += task.completedSize
      totalSize += task.totalSize
    }

    // Sizes are summed as Long and then divided as float, and the result is truncated. For
    // example, 150 of 400 gives 37.5, which is returned as 37. An empty list gives 0/0 = NaN,
    // which toInt turns into 0.
    progressPercent = (completedSize.toFloat() / totalSize * 100).toInt()
    return progressPercent
  }

  /**
   * 聚合所有任务状态，返回最高优先级的状态.
   * @return 返回任务列表中状态为最高优先级的传输任务状态
   */
  @JvmStatic
  fun aggregateState(taskInfoList: List<TransferTask>): TaskStateEnum {
    val states = taskInfoList.map { it.state }
    // Starting from the least urgent state means an empty list yields COMPLETED.
    var highestState = stateOfLowestPriority
    for (state in states) {
      if (isHigherPriority(state, highestState)) {
        highestState = state
      }
    }
    return highestState
  }

  /**
   * Takes the table entry with the largest number, which is COMPLETED at 4 in the current table.
   * The fallback is used only if the table is empty.
   */
  private val stateOfLowestPriority: TaskStateEnum by lazy {
    statePriorities.entries.maxByOrNull { it.value }?.key ?: TaskStateEnum.COMPLETED
  }
}
