/*
 * Runs a transfer queue that reacts to its own state changes. Each change restarts or stops two
 * 10-second timers: one reports the downloading slice count to the server, and the other sends the
 * average transfer speed as an analytics event. When a download or upload queue pauses or stops,
 * it shows a toast summarising how many tasks were paused or failed. At construction it deletes
 * the queue's stored records once the stopped signal turns true. A "download" queue also refreshes
 * running tasks' URLs on download trial start and end events.
 */
package com.mivano.pantransfer.task.taskqueue

import android.annotation.SuppressLint

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.EmptyResponse
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.exchanger.event.transfer.DownloadTrialEndEvent
import com.mivano.databox.exchanger.event.transfer.DownloadTrialStartEvent
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.pantransfer.R
import com.mivano.pantransfer.TaskDelegateManager
import com.mivano.pantransfer.rpc.PanTransferDataProvider
import com.mivano.pantransfer.rpc.idl.model.download.DownloadSliceRequest
import com.mivano.pantransfer.task.BaseTask
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.task.queue.BaseTaskQueue
import com.mivano.pantransfer.task.queue.QueueState
import com.mivano.pantransfer.util.ThreadUtil

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * 普通的任务队列，例如上传队列、下载队列等。这些任务队列可以是互相独立的。
 */
@SuppressLint("CheckResult")
class NormalTaskQueue(val queueId: String) : BaseTaskQueue(queueId) {

    /**
     * 上报分片数，每隔T秒上报一次当前的下载分片数到服务器上
     */
    @JvmField
    var mDisposable: Disposable? = null

    @JvmField
    var mSpeedDisposable: Disposable? = null

    init {
        // onBackpressureLatest keeps only the newest stopped flag if the DB executor falls behind,
        // and the deletes run on that executor rather than on the emitting thread.
        mStoppedProcessor
            .onBackpressureLatest()
            .observeOn(Schedulers.from(ThreadUtil.getDbUpdateExecutor()))
            .subscribe({ stopped ->
                if (stopped) {
                    // Only a true value clears the uncompleted task rows and the chunk rows for
                    // this queueId, so a false emission leaves stored progress intact.
                    TaskDelegateManager.getTaskInfoDAODelegate().deleteUncompletedByQueueId(queueId)
                    TaskDelegateManager.getTaskChunkInfoDAODelegate().deleteByQueueId(queueId)
                }
            }, { throwable ->
                TraceUtil.trace("[NormalTaskQueue] mStoppedProcessorError: $throwable")
            })

        // Only the exact id "download" listens, and these two subscriptions are not kept in a
        // field, so nothing here disposes them.
        if (queueId == "download") {
            RxBusUtil.listen(DownloadTrialEndEvent::class.java)
                .observeOn(Schedulers.from(ThreadUtil.getSingleExecutor()))
                .subscribe {
                    runningTaskRefreshURL()
                }

            RxBusUtil.listen(DownloadTrialStartEvent::class.java)
                .observeOn(Schedulers.from(ThreadUtil.getSingleExecutor()))
                .subscribe {
                    runningTaskRefreshURL()
                }
        }
    }

    /**
     * The reporting timers are updated on every transition; the toast logic below runs only for
     * PAUSED or STOPPED.
     */
    override fun onQueueStateChanged(oldQueueState: QueueState, queueState: QueueState) {
        if (isReportDownloadSliceEnable) {
            reportDownloadSliceNum(queueState)
        }
        // 收集速度数据，上报到服务器上对应的spm
        reportSpeed(queueState)
        if (queueState != QueueState.PAUSED && queueState != QueueState.STOPPED) {
            return
        }
        // Queue ids other than "download" and "upload" return here, so those queues never show a
        // summary toast.
        val isDownload = when (queueId) {
            "download" -> {
                true
            }
            "upload" -> {
                false
            }
            else -> {
                return
            }
        }
        val total = mStatisticalList.size
        val paused = mStatisticalList.count { it.taskState == TaskStateEnum.PAUSED }
        val failed = mStatisticalList.count { it.taskState == TaskStateEnum.FAILED }
        // For example, 4 tasks with none paused and none failed count as all finished and show the
        // plain finish message.
        if (total > 0 && paused == 0 && failed == 0) { // 通过统计msg，有任务且任务状态全为成功
            // 全部成功
            CustomToast.showToast(
                if (isDownload)
                    R.string.task_queue_finish_download
                else
                    R.string.task_queue_finish_upload
            )
        } else if (paused in 1..(total - 1) && failed == 0) { // 1 < total, 有任务且存在任务不是成功的情况
            // 全部成功为 0
            // 存在暂停
            // 存在失败为 0
            CustomToast.showToast(
                ContextUtils.getContext().getString(
                    if (isDownload)
                        R.string.task_queue_finish_download_has_paused
                    else
                        R.string.task_queue_finish_upload_has_paused,
                    paused
                )
            )
        } else if (failed in 1..(total - 1) && paused == 0) {
            // 全部成功为 0
            // 存在失败
            // 暂停状态为 0
            CustomToast.showToast(
                ContextUtils.getContext().getString(
                    if (isDownload)
                        R.string.task_queue_finish_download_has_failed
                    else
                        R.string.task_queue_finish_upload_has_failed,
                    failed
                )
            )
        } else if (paused > 0 && failed > 0) {
            // 全部成功为 0
            // 存在失败
            // 存在暂停
            CustomToast.showToast(
                if (isDownload)
                    R.string.task_queue_finish_download_has_failed_paused
                else
                    R.string.task_queue_finish_upload_has_failed_paused
            )
        }
    }

    /**
     * Read from the config centre on every access, so each state change uses the current switch
     * value.
     */
    val isReportDownloadSliceEnable: Boolean
        get() = OrangeCenter.getBoolean("download_slice_config", "download_slice_enable")

    /**
     * Only the "download" and "silent_download" queues report slices.
     */
    fun reportDownloadSliceNum(state: QueueState) {
        if (queueId != "download" && queueId != "silent_download") {
            return
        }
        // The previous timer is disposed first, so at most one slice timer exists, and any
        // non-RUNNING state just ends reporting.
        mDisposable?.dispose()
        if (state != QueueState.RUNNING) {
            TraceUtil.trace("$TAG, disposeReport1")
            return
        }

        // interval emits its first tick after 10 s, not immediately, so a queue that runs for less
        // than that never reports.
        mDisposable = Observable.interval(DOWNLOAD_SLICE_TIME_INTERVAL, TimeUnit.SECONDS)
            .observeOn(Schedulers.from(ThreadUtil.getSingleExecutor()))
            .subscribe({
                // 正常运行周期，每T秒上报一次分片数量
                val request = DownloadSliceRequest()
                // Each tick sends the current count as a one-shot request; state is the value
                // captured when this timer was created.
                request.sliceNum = downloadingSliceNum
                TraceUtil.trace("$TAG, slice num = ${request.sliceNum}, state = $state")
                PanTransferDataProvider.getInstance().reportDownloadingSliceNum(request)
                    .doOnError {
                        TraceUtil.trace("$TAG, report download slice fail, message = ${it.message}")
                        disposeReport(state)
                    }
                    .doOnSuccess {
                        TraceUtil.trace("$TAG, report download slice success")
                        disposeReport(state)
                    }.subscribe(Subscriber.create<EmptyResponse>())
            }, {
                TraceUtil.trace("$TAG, error message = ${it.message}")
                disposeReport(state)
            })
    }

    /**
     * Disposes the slice timer only when the given state is not RUNNING.
     */
    fun disposeReport(state: QueueState) {
        if (state != QueueState.RUNNING) {
            TraceUtil.trace("$TAG, disposeReport2")
            mDisposable?.dispose()
        }
    }

    /**
     * Unlike the slice timer, an active speed timer is kept on a repeated RUNNING, so its 10 s
     * rhythm is not reset.
     */
    private fun reportSpeed(state: QueueState) {
        if (state != QueueState.RUNNING) {
            mSpeedDisposable?.dispose()
            return
        }
        if (queueId != "download" && queueId != "upload") {
            return
        }
        val speedDisposable = mSpeedDisposable
        if (speedDisposable != null && !speedDisposable.isDisposed) {
            return
        }
        mSpeedDisposable = Observable.interval(DOWNLOAD_SLICE_TIME_INTERVAL, TimeUnit.SECONDS)
            .observeOn(Schedulers.from(ThreadUtil.getSingleExecutor()))
            .subscribe {
                // 计算出每秒的平均速度之后，上报服务器
                // start_time end_time duration size user_id is_svip net_type speed
                val startTime = System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(DOWNLOAD_SLICE_TIME_INTERVAL)
                // startTime is now minus one interval, so each event describes roughly the last 10
                // s window.
                val endTime = System.currentTimeMillis()
                val userId = AccountModuleApi.instance.getUserId()
                val netType = NetworkUtil.getNetworkInfo()
                val isSvip = !AccountModuleApi.instance.isUserIdentityMember()
                val averageSpeed = mSpeedSampling.getAverage()
                val duration = mSpeedSampling.duration()
                // For example, an average of 2000 with a duration of 10 gives a size of 20000.
                val size = averageSpeed * duration // Byte
                val event = if (queueId == "download")
                    "Event-download_speed"
                else
                    "Event-upload_speed"
                // Ticks with a zero average, such as idle periods, send no event.
                if (averageSpeed > 0L) {
                    SpmUtil.customEvent(
                        event, mapOf(
                            "start_time" to startTime.toString(),
                            "end_time" to endTime.toString(),
                            "duration" to duration.toString(),
                            "size" to size.toString(),
                            "user_id" to userId,
                            "is_svip" to isSvip.toString(),
                            "net_type" to netType,
                            "speed" to averageSpeed.toString()
                        )
                    )
                }
            }
    }

    /**
     * Promotion starts the task directly, with no extra checks in this queue.
     */
    override fun promote(task: BaseTask) {
        task.start()
    }

    companion object {
        const val TAG = "NormalTaskQueue"
        /**
         * Shared by the slice-report timer and the speed timer.
         */
        const val DOWNLOAD_SLICE_TIME_INTERVAL = 10L // 10s
    }

}
