/*
 * Shows a summary of album backup transfers. Two TransferManager listeners, one registered with
 * true and one with false, push their task lists into four processors. These processors are passed
 * with StatisticsMerger to x24.h0, and the merger joins image and video lists into one pair of
 * statistical and overall lists for the caller's listener. addProgressListener starts this chain
 * and removeProgressListener disposes it, while the block given to S1 unregisters both
 * TransferManager listeners. Network flags, tracked between lifecycle start and stop, choose the
 * failure text, and the other text methods format string resources with counts.
 */
package com.mivano.databox.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.mivano.databox.R
import com.mivano.databox.network.NetworkStateReceiver
import io.reactivex.processors.BehaviorProcessor
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.Logger
import unnamed.NetworkStateListener
import com.alibaba.android.dingtalkui.utils.ContextUtils
import unnamed.TaskListener
import unnamed.TaskOperationCallback
import unnamed.TransferManager
import unnamed.TransferTask
import unnamed.h44
import unnamed.k44
import unnamed.x24
import unnamed.y44

class AlbumBackupStateOverviewBar @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TransferStateOverviewBar(context, attrs, defStyleAttr), NetworkStateListener, LifecycleObserver {
    /**
     * Built with this bar as its listener argument; it is registered on ON_START and unregistered
     * on ON_STOP by the lifecycle methods below.
     */
    private val networkReceiver = NetworkStateReceiver(this)
    /**
     * Atomic so a network callback and the text methods can write and read the flags from
     * different threads without extra locking; both start false until the first network update.
     */
    private val wifiConnected = AtomicBoolean()
    private val mobileConnected = AtomicBoolean()
    /**
     * Subscription from the latest subscribeStatistics call; it stays null until the first call
     * and removeProgressListener disposes it.
     */
    private var disposable: k44? = null

    private fun subscribeStatistics(listener: TaskListener) {
        // Each processor starts out holding an empty list, so a subscriber gets a value from all
        // four sources at once, before any listener has reported.
        val imageStatistical = BehaviorProcessor.createDefault(
            emptyList<TransferTask>()
        )
        val videoStatistical = BehaviorProcessor.createDefault(
            emptyList<TransferTask>()
        )
        val imageOverall = BehaviorProcessor.createDefault(
            emptyList<TransferTask>()
        )
        val videoOverall =
            BehaviorProcessor.createDefault(emptyList<TransferTask>())

        // Forwards each callback's two lists to the image pair of processors; videoListener does
        // the same for the video pair.
        val imageListener = object : TaskListener() {
            override fun onTasksChanged(
                statisticalList: List<TransferTask>, overallList: List<TransferTask>
            ) {
                imageStatistical.onNext(statisticalList)
                imageOverall.onNext(overallList)
            }
        }

        val videoListener = object : TaskListener() {
            override fun onTasksChanged(
                statisticalList: List<TransferTask>, overallList: List<TransferTask>
            ) {
                videoStatistical.onNext(statisticalList)
                videoOverall.onNext(overallList)
            }
        }

        // The processors are passed in image statistical, video statistical, image overall, video
        // overall order, matching the parameter order of StatisticsMerger.a, so swapping them
        // would mix statistical and overall lists. The first lambda given to e6 forwards the
        // merged pair to the caller's listener, and the second logs errors under this class name.
        disposable = x24.h0(
            imageStatistical, videoStatistical, imageOverall, videoOverall, StatisticsMerger.instance
        ).j4(h44.b()).S1 {
            TransferManager.getInstance().removeTaskListener(true, imageListener)
            TransferManager.getInstance().removeTaskListener(false, videoListener)
        }.e6({ stringListPair ->
            listener.onTasksChanged(
                stringListPair.first, stringListPair.second
            )
        }, { throwable ->
            Logger.error(
                AlbumBackupStateOverviewBar::class.java.simpleName,
                "hookOnTaskQueueChanged",
                throwable
            )
        })

        // The S1 block removes these same two instances, so the true and false flags here must
        // match the ones used there.
        TransferManager.getInstance().addTaskListener(true, imageListener)
        TransferManager.getInstance().addTaskListener(false, videoListener)
    }

    override fun onNetworkStateChanged(
        isWifiConnect: Boolean, isMobileConnect: Boolean
    ) {
        // Both flags are replaced together from one callback; getFailedText reads the mobile flag.
        wifiConnected.set(isWifiConnect)
        mobileConnected.set(isMobileConnect)
    }


    /**
     * Each call builds a new set of processors and listeners and overwrites disposable.
     */
    override fun addProgressListener(listener: TaskListener) {
        subscribeStatistics(listener)
    }

    /**
     * For example, a count of 3 is inserted into the backup_summary_complete format string using
     * the default locale.
     */
    override fun getCompletedText(totalCompletedCountThisBatch: Int): String {
        return String.format(
            ContextUtils.getString(R.string.backup_summary_complete),
            totalCompletedCountThisBatch
        )
    }

    /**
     * The wording depends on whether mobile data was connected at the last network update.
     */
    override fun getFailedText(reasonCode: String?): String {
        return TransferStateHelper.getPauseReasonForNetwork(
            context, reasonCode, mobileConnected.get()
        )
    }

    override fun getPausedText(remainingUncompletedCount: Int): String {
        return ContextUtils.getString(R.string.back_up_pause_unknown_reason)
    }

    override fun getRunningText(remainingUncompletedCount: Int): String {
        return String.format(
            ContextUtils.getString(R.string.backup_summary_running),
            remainingUncompletedCount
        )
    }

    /**
     * Only tasks under the tag_album_back_up tag are requested, and results go straight to the
     * caller's callback.
     */
    override fun loadTasks(callback: TaskOperationCallback<List<TransferTask>>) {
        TransferManager.getInstance().queryTasks("tag_album_back_up", callback)
    }

    /**
     * Disposes the subscription from the last subscribeStatistics call whatever listener is
     * passed; the isDisposed check makes a second call do nothing more.
     */
    override fun removeProgressListener(listener: TaskListener) {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * Register and unregister are paired with ON_START and ON_STOP, so each start is matched by
     * one stop.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleOwnerCreate() {
        networkReceiver.register(context)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleOwnerDestroy() {
        networkReceiver.unregister(context)
    }

    /**
     * Example: imageStatistical [a, b] and videoStatistical [c] give first = [a, b, c]; image
     * tasks always come before video tasks, and duplicates are kept because + only concatenates.
     */
    class StatisticsMerger :
        y44<List<TransferTask>, List<TransferTask>, List<TransferTask>, List<TransferTask>, Pair<List<TransferTask>, List<TransferTask>>> {
        override fun a(
            imageStatistical: List<TransferTask>,
            videoStatistical: List<TransferTask>,
            imageOverall: List<TransferTask>,
            videoOverall: List<TransferTask>
        ): Pair<List<TransferTask>, List<TransferTask>> {
            return imageStatistical + videoStatistical to imageOverall + videoOverall
        }

        companion object {
            /**
             * One stateless instance is shared by every subscription.
             */
            val instance =
                StatisticsMerger()
        }
    }
}
