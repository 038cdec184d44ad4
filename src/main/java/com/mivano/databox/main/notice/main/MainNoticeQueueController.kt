/*
 * Queues notice tasks for the main activity and runs them one at a time from a one-shot
 * main-looper idle handler. Enqueuing a task, selecting a tab or detaching a dialog fragment
 * schedules a pass. A pass runs only while the activity is resumed and shows no dialog fragment,
 * and it runs the earliest task allowed for the selected tab. The running task stays queued until
 * next() removes it and schedules another pass, so each task has to call next() when it finishes.
 */
package com.mivano.databox.main.notice.main

import android.os.Looper
import android.os.MessageQueue
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.mivano.databox.MainActivity
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.main.notice.QueueController
import com.mivano.databox.main.notice.UniquenessRunnable

/**
 * 弹窗需要加到主页任务队列中
 * 1. 策略 1, 默认进入最高层级首页 Tab, 切换 Tab 需要通知 `restart`
 */
internal class MainNoticeQueueController(
    val activity: MainActivity
) : QueueController {

    companion object {

        private const val INVALID_INDEX = -1
    }

    /**
     * Non-null while a pass is scheduled, which stops start() from adding duplicate handlers.
     */
    private var idleRunnable: MessageQueue.IdleHandler? = null
    private var isRunning = false

    private var noticeQueue: ArrayList<Runnable> = ArrayList()
    private var runningIndex: Int = INVALID_INDEX

    private fun buildIdleRunnable(): MessageQueue.IdleHandler {
        return object : MessageQueue.IdleHandler {
            override fun queueIdle(): Boolean {
                // Returning false removes the handler after this pass, and clearing idleRunnable
                // lets start() schedule the next one.
                if (noticeQueue.isEmpty() || isRunning || notMatchLifeState()) {
                    idleRunnable = null
                    return false
                }

                // A tab-bound task matches only when the selected tab's itemId equals its
                // targetTabId, and never when no tab is selected; any other task always matches.
                runningIndex = noticeQueue.indexOfFirst {
                    if (it is TargetTabUniquenessRunnable) {
                        activity.tabViewModel.selectedTabFeature?.run {
                            it.targetTabId == this.itemId
                        } ?: false
                    } else {
                        true
                    }
                }
                if (runningIndex > INVALID_INDEX) {
                    isRunning = true
                    noticeQueue[runningIndex].run()
                } else {
                    isRunning = false
                }
                idleRunnable = null
                return false
            }

            // 页面不可见或已有弹窗时不执行
            private fun notMatchLifeState(): Boolean {
                // Returns true, blocking the pass, when the activity is inactive or not RESUMED,
                // or when a DialogFragment is already among its fragments.
                return if (isActivityActive(activity)
                    && activity.lifecycle.currentState == Lifecycle.State.RESUMED
                ) {
                    activity.supportFragmentManager.fragments.any {
                        it is DialogFragment
                    }
                } else {
                    true
                }
            }

        }
    }

    init {
        // Selecting a tab reschedules a pass so that tasks bound to that tab can run.
        activity.tabViewModel.selectedTabFeatureLiveData.observe(activity, Observer {
            if (it != null) {
                restart()
            }
        })
        // A detaching dialog may unblock the queue; false means only this manager's own fragments
        // are watched, not nested ones.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                    if (f is DialogFragment) {
                        restart()
                    }
                }
            }, false
        )
    }

    override fun resume(runnable: Runnable) {
        if (runnable is UniquenessRunnable) {
            if (runnable.canModify) {
                // The running task is remembered by identity so that runningIndex can be
                // recomputed after filtering shifts positions; if the running task equals the new
                // one, it is removed and the index becomes -1.
                val running = noticeQueue.getOrNull(runningIndex).takeIf { isRunning }
                noticeQueue =
                    ArrayList(noticeQueue.filter {
                        it != runnable
                    })
                if (running != null) {
                    runningIndex = noticeQueue.indexOfFirst { it === running }
                }
                noticeQueue.add(runnable)
            } else if (!noticeQueue.contains(runnable)) {
                noticeQueue.add(runnable)
            }
        } else {
            // 直接添加
            noticeQueue.add(runnable)
        }
        start()
    }

    override fun restart() {
        start()
    }

    override fun start() {
        if (idleRunnable == null) {
            val idle = buildIdleRunnable()
            Looper
                .myQueue()
                .addIdleHandler(idle)
            idleRunnable = idle
        }
    }

    private fun done() {
        isRunning = false
        idleRunnable = null
        // The bounds check skips removal when the index is -1 or out of range.
        if (runningIndex > INVALID_INDEX && runningIndex < noticeQueue.size) {
            noticeQueue.removeAt(runningIndex)
        }
    }

    override fun next() {
        // Clears the running state first so that start() can schedule a pass for the next task.
        done()
        start()
    }

}
