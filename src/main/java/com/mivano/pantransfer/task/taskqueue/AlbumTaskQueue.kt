/*
 * Runs an album backup queue that starts each task as soon as it is promoted, and cleans up and
 * reports on itself as its state changes. When the inherited stopped stream emits true, the
 * queue's task, chunk and queue records are deleted on the database-update executor. Each state
 * change goes through reportSpeed. It keeps a ten-second timer alive only while the queue is
 * RUNNING, and on each tick it sends a backup-speed event built from the inherited speed sampler.
 */
package com.mivano.pantransfer.task.taskqueue

import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.pantransfer.TaskDelegateManager
import com.mivano.pantransfer.task.BaseTask
import com.mivano.pantransfer.task.queue.BaseTaskQueue
import com.mivano.pantransfer.task.queue.QueueState
import com.mivano.pantransfer.util.ThreadUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AlbumTaskQueue(queueId: String) : BaseTaskQueue(queueId) {


    /**
     * Holds the speed timer. It is null until the queue first runs, and it is left disposed rather
     * than cleared when the queue leaves RUNNING.
     */
    var mSpeedDisposable: Disposable? = null

    /**
     * onBackpressureLatest keeps only the newest stopped value if the database executor falls
     * behind, so deletes do not pile up.
     */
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

    override fun onQueueStateChanged(oldQueueState: QueueState, newQueueState: QueueState) {
        reportSpeed(newQueueState)
    }

    override fun promote(task: BaseTask) {
        task.start()
    }

    fun reportSpeed(state: QueueState) {
        // Any state other than RUNNING cancels the timer, so no events are sent while the queue is
        // paused or stopped.
        if (state != QueueState.RUNNING) {
            mSpeedDisposable?.dispose()
            return
        }
        // A timer is created only when none is live, so repeated RUNNING changes do not start
        // parallel timers.
        if (mSpeedDisposable == null || mSpeedDisposable!!.isDisposed) {
            mSpeedDisposable = Observable.interval(10, TimeUnit.SECONDS)
                .observeOn(Schedulers.from(ThreadUtil.getSingleExecutor()))
                .subscribe {
                    val endTime = System.currentTimeMillis()
                    // The reported window is the ten seconds before the tick. For example, an end
                    // of 1,000,000 ms gives a start of 990,000 ms.
                    val startTime = endTime - TimeUnit.SECONDS.toMillis(10)
                    val userId = AccountModuleApi.instance.getUserId()
                    val netType: String = NetworkUtil.getNetworkInfo()
                    val isSvip: Boolean = !AccountModuleApi.instance.isUserIdentityMember()
                    val speed = mSpeedSampling.getAverage()
                    val duration = mSpeedSampling.duration()
                    // Size is duration times average speed, in the sampler's units. For example, a
                    // duration of 10 and a speed of 500 give 5000.
                    val size = duration * speed
                    if (speed > 0) {
                        SpmUtil.customEvent(
                            "Event-backup_speed",
                            mapOf(
                                "start_time" to startTime.toString(),
                                "end_time" to endTime.toString(),
                                "duration" to duration.toString(),
                                "size" to size.toString(),
                                "user_id" to userId,
                                "is_svip" to isSvip.toString(),
                                "net_type" to netType,
                                "speed" to speed.toString()
                            )
                        )
                    }
                }
        }
    }

}
