/*
 * A queue summary bar that shows one file icon, a state text and a progress line for a transfer
 * queue, and hides itself once the queue has finished. On ON_START it loads the task list and
 * removes completed tasks, passes the result through mQueueStateListener, and then registers that
 * listener with the subclass; ON_STOP unregisters it. Each queue change stores the lists, picks
 * visibility from the summary state and, only if the bar stays shown, renders and forwards the
 * change to delegateListener. Subclasses supply the state texts, the data source and the listener
 * registration. Visibility changes are posted after a delay and are cleared when the view is
 * detached.
 */
package com.mivano.pantransfer.widgets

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
import com.mivano.common.log.TraceUtil
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.uikit.utils.ViewUtil
import com.mivano.pantransfer.R
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.task.queue.QueueState
import com.mivano.pantransfer.util.TransferStateHelper

/**
 * 传输任务情况总览视图
 */
abstract class TransferStateOverviewBar @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * 数据统计和 UI 展示所需的队列
     */
    var mStatisticalList: List<out TaskInfo> = ArrayList<TaskInfo>()

    /**
     * 整体队列中的全部未完成任务的集合
     */
    var mOverallUncompletedList: List<out TaskInfo> = ArrayList<TaskInfo>()

    /**
     * 文件图标、状态描述、进度
     */
    lateinit var mIvFileIcon: ImageView
    /**
     * Written by the state's text mapping on every render.
     */
    lateinit var mTvStateDesc: TextView
    /**
     * Shown or hidden by progress callbacks, and given a state type together with a percentage.
     */
    lateinit var mLayoutProgress: AbstractLinearProgressView

    /**
     * 监听队列的改变
     */
    var delegateListener: MultiTaskListener? = null
    /**
     * Handles both loaded data and live queue events, so the initial load and later updates follow
     * the same render path.
     */
    val mQueueStateListener = object : MultiTaskListener() {
        override fun onTaskQueueChanged(statisticalTaskInfoList: List<TaskInfo>, overallTaskInfoList: List<TaskInfo>) {
            resolvePropertiesOnQueueChanged(statisticalTaskInfoList, overallTaskInfoList)
            val isShow = resolveEntireViewVisibility()
            renderEntireViewVisibility(isShow)
            // When the bar is hidden, nothing is rendered and the delegate is not told about this
            // change.
            if (!isShow) {
                return
            }
            renderUiWithProperties()
            delegateListener?.onTaskQueueChanged(statisticalTaskInfoList, overallTaskInfoList)
        }

        override fun onProgressChanged(completedSize: Long, totalSize: Long, progress: Int) {
            // If there are no statistical tasks, only the progress line is hidden; the bar's own
            // visibility stays as it is.
            if (mStatisticalList.isEmpty()) {
                mLayoutProgress.visibility = View.GONE
                return
            }

            mLayoutProgress.visibility = View.VISIBLE
            // The line's type comes from the summary of the stored list, and the percentage comes
            // from this callback.
            val taskState = TransferStateHelper.summaryOfState(mStatisticalList)
            mLayoutProgress.setProgressAndType(taskState, progress)
            delegateListener?.onProgressChanged(completedSize, totalSize, progress)
        }

        // Queue state changes are only forwarded and do not update the bar.
        override fun onQueueStateChanged(queueState: QueueState?) {
            delegateListener?.onQueueStateChanged(queueState)
        }
    }

    /**
     * 监听自身的生命周期
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        loadQueueData(object : TaskCommonListener<List<TaskInfo>> {
            override fun onSuccess(overallTaskInfoList: List<TaskInfo>?) {
                // A null result leaves the bar in its current state; no listener is registered on
                // this path until the hook below runs.
                if (overallTaskInfoList == null) {
                    return
                }

                // At start the statistical list is the overall list minus COMPLETED tasks; for
                // example, 3 tasks with 1 completed gives 2.
                val exceptCompleted = ArrayList<TaskInfo>()
                for (task in overallTaskInfoList) {
                    if (task.taskState == TaskStateEnum.COMPLETED) {
                        continue
                    }
                    exceptCompleted.add(task)
                }
                mQueueStateListener.onTaskQueueChanged(exceptCompleted, overallTaskInfoList)
            }

            override fun onFail(code: String, reason: String) {
                TraceUtil.trace("[UploadQueueStateSummaryView] error, code: $code, reason: $reason")
            }
        })

        // This is registered after the load is requested, so live events and the load callback can
        // both reach the same listener.
        hookQueueStateListener(mQueueStateListener)
    }

    /**
     * 监听自身的生命周期
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        unhookQueueStateListener(mQueueStateListener)
    }

    init {
        // 添加视图
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_transfer_queue_state_summary, this)
        initViews(contentView)
    }

    fun initViews(contentView: View) {
        mIvFileIcon = contentView.findViewById(R.id.iv_file_icon)
        mTvStateDesc = contentView.findViewById(R.id.tv_state_desc)
        mLayoutProgress = contentView.findViewById(R.id.layout_progress)

        // The bar starts GONE, so it first appears when a change is posted after a queue update
        // whose state calls for showing it.
        visibility = View.GONE
    }

    fun renderEntireViewVisibility(isEntireViewVisible: Boolean) {
        // Returns without posting if the view already matches the request; for example, a VISIBLE
        // bar asked to show stays as it is. Only VISIBLE counts as shown, so INVISIBLE is treated
        // like GONE.
        if ((visibility == View.VISIBLE) == isEntireViewVisible) {
            return
        }

        // With no handler (not attached), nothing is posted and visibility does not change.
        handler?.postDelayed({
            visibility = if (isEntireViewVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }, VISIBILITY_ALTERATION_DELAY_MILLIS)
    }

    override fun onDetachedFromWindow() {
        // Drops the delegate and any pending posted callbacks, so a delayed visibility change does
        // not run after detach.
        delegateListener = null
        handler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    fun resolvePropertiesOnQueueChanged(statisticalTaskInfoList: List<TaskInfo>?, overallTaskInfoList: List<TaskInfo>?) {
        // If either list is null, the change is logged and the previously stored lists are kept.
        if (statisticalTaskInfoList == null || overallTaskInfoList == null) {
            TraceUtil.trace("[UploadQueueStateSummaryView] error: parameter must not be null")
            return
        }
        // The list reference is stored as given; later summaries read it.
        mStatisticalList = statisticalTaskInfoList

        val exceptCompleted = ArrayList<TaskInfo>()
        for (info in overallTaskInfoList) {
            if (info.taskState == TaskStateEnum.COMPLETED) {
                continue
            }
            exceptCompleted.add(info)
        }
        mOverallUncompletedList = exceptCompleted
    }

    /**
     * The bar is shown for any summary state except COMPLETED and ABORT.
     */
    fun resolveEntireViewVisibility(): Boolean {
        val state = TransferStateHelper.summaryOfState(mStatisticalList)
        // 当整体队列所有任务状态为已完成或已中止时，视图隐藏
        return state != TaskStateEnum.COMPLETED && state != TaskStateEnum.ABORT
    }

    fun renderUiWithProperties() {
        renderFileIcon()
        renderStateDescAndProgress()
    }

    /**
     * With an empty list nothing is found and the previous icon stays.
     */
    fun renderFileIcon() {
        val taskInfo = resolveCurrentlyDisplayingTaskInfo()
        if (taskInfo != null) {
            ViewUtil.resolveFileIcon(taskInfo.filePath, mIvFileIcon)
        }
    }

    fun renderStateDescAndProgress() {
        val state = TransferStateHelper.summaryOfState(mStatisticalList)
        val progress = TransferStateHelper.summaryOfProgressPercentage(mStatisticalList)
        val uncompletedCount = TransferStateHelper.getUncompletedCount(mStatisticalList)
        // The completed text receives the full size of the statistical list, not a count filtered
        // by state.
        val completedCount = mStatisticalList.size
        val reason = TransferStateHelper.summaryOfErrorReasonCode(mStatisticalList)

        // FAILED passes the summary error code, and every other unlisted state (for example ABORT)
        // passes null, which gets the subclass's default failure text.
        val stateDesc: String = when (state) {
            TaskStateEnum.WAITING, TaskStateEnum.RUNNING -> {
                resolveRunningStateText(uncompletedCount)
            }
            TaskStateEnum.PAUSED -> {
                resolvePausedStateText(uncompletedCount)
            }
            TaskStateEnum.COMPLETED -> {
                resolveCompletedStateText(completedCount)
            }
            TaskStateEnum.FAILED -> {
                resolveFailureText(reason)
            }
            else -> {
                resolveFailureText(null)
            }
        }

        mTvStateDesc.text = stateDesc
        mLayoutProgress.setProgressAndType(state, progress)
    }

    abstract fun resolveRunningStateText(remainingUncompletedCount: Int): String

    abstract fun resolvePausedStateText(remainingUncompletedCount: Int): String

    abstract fun resolveFailureText(reasonCode: String?): String

    abstract fun resolveCompletedStateText(totalCompletedCountThisBatch: Int): String

    abstract fun loadQueueData(callback: TaskCommonListener<List<TaskInfo>>)

    abstract fun hookQueueStateListener(listener: MultiTaskListener)

    abstract fun unhookQueueStateListener(listener: MultiTaskListener)

    /**
     * Picks the first RUNNING task; if there is none, it takes the first task; it returns null for
     * an empty list.
     */
    fun resolveCurrentlyDisplayingTaskInfo(): TaskInfo? {
        return mStatisticalList.find {
            it.taskState == TaskStateEnum.RUNNING
        } ?: mStatisticalList.firstOrNull()
    }

    companion object {
        /**
         * Delay in milliseconds before a posted show or hide takes effect.
         */
        const val VISIBILITY_ALTERATION_DELAY_MILLIS = 200L
    }
}
