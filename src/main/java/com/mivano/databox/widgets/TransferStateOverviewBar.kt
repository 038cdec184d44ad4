/*
 * Shows a compact bar summarising a group of transfer tasks: a file icon, a state text and a
 * linear progress view. Subclasses supply the task source, the listener registration and the
 * texts. On lifecycle start the tasks are loaded, those not COMPLETED become the statistical list,
 * and that list goes through the same listener callback used for later changes. Each list change
 * recomputes the aggregate state, shows or hides the bar after a short delay and, while work
 * remains, refreshes icon, text and progress.
 */
package com.mivano.databox.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.mivano.databox.R
import com.mivano.databox.biz.transfer.progressview.AbstractLinearProgressView
import com.mivano.pantransfer.task.enums.TaskStateEnum
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.TaskListener
import unnamed.TaskOperationCallback
import unnamed.TransferTask

/**
 * 传输进度速览栏
 */
abstract class TransferStateOverviewBar @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), LifecycleObserver {

  companion object {
    /**
     * Delay, in milliseconds, before a show or hide decision is applied to the bar.
     */
    private const val DISPLAY_DELAY_MS: Long = 200
  }

  private lateinit var mIvFileIcon: ImageView
  private lateinit var mTvStateDesc: TextView
  private lateinit var mLayoutProgress: AbstractLinearProgressView

  private var statisticalTaskInfoList: List<TransferTask> = mutableListOf()

  private var uncompletedTaskInfoList: List<TransferTask> = mutableListOf()

  private val progressListener: TaskListener = object : TaskListener {

    override fun onProgressChanged(completedSize: Long, totalSize: Long, progress: Int) {
      // With no statistical tasks the progress view is hidden and the reported progress is
      // ignored.
      if (statisticalTaskInfoList.isEmpty()) {
        mLayoutProgress.visibility = View.GONE
        return
      }
      mLayoutProgress.visibility = View.VISIBLE
      // The state comes from the current list, while the percentage comes from the callback
      // arguments.
      val state = TransferStateHelper.aggregateState(statisticalTaskInfoList)
      mLayoutProgress.setStateAndProgress(state, progress)
    }

    override fun onTaskListsChanged(statisticalTaskInfoList: List<TransferTask>, overallTaskInfoList: List<TransferTask>) {
      updateTaskLists(statisticalTaskInfoList, overallTaskInfoList)
      val hasUnfinished = hasUnfinishedTasks()
      setVisibleDelayed(hasUnfinished)
      // When the aggregate state is COMPLETED or ABORT the bar is only scheduled to hide, and the
      // views keep their last content.
      if (!hasUnfinished) {
        return
      }
      refreshViews()
    }
  }

  init {
    val contentView = LayoutInflater.from(context).inflate(R.layout.layout_transfer_queue_state_summary, this)
    bindViews(contentView)
  }

  private fun bindViews(contentView: View) {
    mIvFileIcon = contentView.findViewById(R.id.iv_file_icon)
    mTvStateDesc = contentView.findViewById(R.id.tv_state_desc)
    mLayoutProgress = contentView.findViewById(R.id.layout_progress)

    // The bar starts hidden and only appears once a list change reports unfinished work.
    visibility = GONE
  }

  private fun setVisibleDelayed(visible: Boolean) {
    // Parsed as (visibility == VISIBLE) == visible, so nothing is posted when the current
    // visibility already matches; a change still waiting in the queue is not taken into account.
    if (visibility == VISIBLE == visible) {
      return
    }
    postDelayed(object : Runnable {
      override fun run() {
        visibility = if (visible) View.VISIBLE else View.GONE
      }
    }, DISPLAY_DELAY_MS)
  }

  private fun updateFileIcon() {
    val task = findDisplayTask() ?: return
    val iconUrl = task.getIconUrl()
    ImageLoader.load(iconUrl, mIvFileIcon)
  }

  private fun updateStateDesc() {
    val state = TransferStateHelper.aggregateState(statisticalTaskInfoList)
    val progress = TransferStateHelper.getProgressPercent(statisticalTaskInfoList)
    val uncompletedCount = TransferStateHelper.countUnfinished(statisticalTaskInfoList)
    val size = statisticalTaskInfoList.size
    val reasonCode = TransferStateHelper.getFirstFailureMessage(statisticalTaskInfoList)

    val stateDescView = mTvStateDesc
    val stateDesc: String
    // Running and waiting share one text, and paused also gets the unfinished count. Completed
    // gets the list size, and any other state, such as ABORT, falls back to the failed text with a
    // null reason.
    when (state) {
      TaskStateEnum.RUNNING, TaskStateEnum.WAITING -> stateDesc = getRunningText(uncompletedCount)
      TaskStateEnum.PAUSED -> stateDesc = getPausedText(uncompletedCount)
      TaskStateEnum.COMPLETED -> stateDesc = getCompletedText(size)
      TaskStateEnum.FAILED -> stateDesc = getFailedText(reasonCode)
      else -> stateDesc = getFailedText(null)
    }
    stateDescView.setText(stateDesc)
    mLayoutProgress.setStateAndProgress(state, progress)
  }

  private fun refreshViews() {
    updateFileIcon()
    updateStateDesc()
  }

  private fun findDisplayTask(): TransferTask? {
    // Prefers the first RUNNING task, else the first task; on an empty list updateFileIcon returns
    // early and the old icon stays.
    val runningTask = statisticalTaskInfoList.firstOrNull { it.getState() == TaskStateEnum.RUNNING }
    return runningTask ?: statisticalTaskInfoList.firstOrNull()
  }

  private fun hasUnfinishedTasks(): Boolean {
    val state = TransferStateHelper.aggregateState(statisticalTaskInfoList)
    // COMPLETED and ABORT count as finished; every other aggregate state, WAITING and PAUSED
    // included, keeps the bar visible.
    return !(state == TaskStateEnum.COMPLETED || state == TaskStateEnum.ABORT)
  }

  private fun updateTaskLists(statisticalTaskInfoList: List<TransferTask>?, overallTaskInfoList: List<TransferTask>?) {
    if (statisticalTaskInfoList == null || overallTaskInfoList == null) {
      Logger.error("[UploadQueueStateSummaryView] error: parameter must not be null")
      return
    }
    this.statisticalTaskInfoList = statisticalTaskInfoList
    this.uncompletedTaskInfoList = overallTaskInfoList.filter { it.getState() != TaskStateEnum.COMPLETED }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onStart() {
    loadTasks(object : TaskOperationCallback<MutableList<TransferTask>> {
      override fun onSuccess(overallTaskInfoList: MutableList<TransferTask>?) {
        if (overallTaskInfoList == null) {
          return
        }
        // Completed tasks are dropped here, so the statistical list holds only tasks not yet
        // COMPLETED.
        val statisticalTaskInfoList = overallTaskInfoList.filter { it.getState() != TaskStateEnum.COMPLETED }
        progressListener.onTaskListsChanged(statisticalTaskInfoList, overallTaskInfoList)
      }

      override fun onFail(code: String, reason: String) {
        Logger.error("[UploadQueueStateSummaryView] error, code: $code, reason: $reason")
      }
    })
    // Registered after the load request is issued and removed again in onStop, so each start and
    // stop cycle adds and removes one registration.
    addProgressListener(progressListener)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onStop() {
    removeProgressListener(progressListener)
  }

  abstract fun loadTasks(callback: TaskOperationCallback<MutableList<TransferTask>>)
  abstract fun getCompletedText(totalCompletedCountThisBatch: Int): String
  abstract fun getFailedText(reasonCode: String?): String
  abstract fun getPausedText(remainingUncompletedCount: Int): String
  abstract fun getRunningText(remainingUncompletedCount: Int): String

  abstract fun addProgressListener(listener: TaskListener)
  abstract fun removeProgressListener(listener: TaskListener)
}
