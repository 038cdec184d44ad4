/*
 * Drives a VIP task detail screen. It loads the task from DataCenter and passes it to the view.
 * When the user comes back to the screen, it checks whether the task or its sub-tasks were
 * completed elsewhere, so their progress can be reported. Every reload goes through
 * refreshProcessor, whose one-second debounce merges bursts into one initTask call. The task field
 * holds the latest loaded or updated task. destroy disposes the debounced subscription.
 */
package com.mivano.databox.welfare

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.welfare.event.VipListRefreshEvent
import com.mivano.databox.welfare.service.DataCenter
import com.mivano.databox.welfare.service.idl.model.AbsVipTask
import com.mivano.databox.welfare.service.idl.model.VipTask
import com.mivano.databox.welfare.service.idl.model.VipTaskRequest
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class VipTaskDetailPresenter(var taskId: String, val view: VipTaskDetailContract.View) : VipTaskDetailContract.Presenter {

    /**
     * Starts at 2, so the first counted resume raises it to 3 and shows the toast. After that the
     * toast shows every fourth resume, at 7, 11 and so on.
     */
    private var resumeCount = 2
    private val refreshProcessor = PublishProcessor.create<Boolean>()
    /**
     * Each value that arrives within a second of the last one restarts the timer, so only the
     * final value in a burst runs initTask.
     */
    private val disposable = refreshProcessor.debounce(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe {
        initTask()
    }
    var isFirstLoading = true
    var task: VipTask? = null
    var finishedShareAction: String = ""
    /**
     * Used only for the update-profile task. While it stays set, a check that finds nothing done
     * still schedules a reload.
     */
    var isOpenUpdateProfile = false

    override fun destroy() {
        disposable.dispose()
    }

    override fun resume() {
        //从其他页面. 需要更新下进度
        checkTaskUpdateProcess()
        // Skipped until the first non-null load, so a resume during initial loading does not queue
        // another fetch.
        if (!isFirstLoading) {
            resumeCount++
            if (resumeCount % 4 == 3) CustomToast.showToast(R.string.vip_task_detail_update)
            refreshProcessor.onNext(true)
        }
    }

    override fun pause() {
    }

    fun checkTaskUpdateProcess() {
        // A task with sub-tasks is checked one sub-task at a time. Otherwise the task itself is
        // checked, and checkTaskProcess ignores it if it is still null.
        if (task != null && !task?.subTasks.isNullOrEmpty() && task?.subTasks != null) {
            task?.subTasks?.forEach { checkTaskProcess(it, task) }
        } else {
            checkTaskProcess(task)
        }
    }

    fun checkTaskProcess(task: AbsVipTask?, parentTask: VipTask? = null) {
        if (task == null) return
        val checkTaskNotificationsDone = VipCenterManager.checkTaskNotificationsDone(view.getActivity(), task)
        val checkTaskBackUpDone = VipCenterManager.checkTaskBackUpDone(view.getActivity(), task)
        val checkShareFileDone = VipCenterManager.checkShareFileDone(task)
        val checkTaskUnfinished = VipCenterManager.checkTaskUnfinished(task, finishedShareAction, false)

        if (task.action == "smartdrive://vipcenter/updateprofile") {
            // The flag survives only if it was already set and the task is still UNFINISHED. Any
            // other status clears it.
            isOpenUpdateProfile = (VipTask.Status.UNFINISHED.value == task.status && isOpenUpdateProfile)
        }
        // One passing check is enough. A sub-task goes through its own detail fetch, while a
        // top-level task is reported directly.
        if (checkTaskNotificationsDone || checkTaskBackUpDone || checkShareFileDone || checkTaskUnfinished) {
            if (task is VipTask.SubTask) {
                updateSubTaskProcess(task)
            } else {
                updateTaskProcess()
            }
        } else if (isOpenUpdateProfile) {
            refreshProcessor.onNext(true)
        }
    }

    fun initTask() {
        DataCenter.getTaskDetail(VipTaskRequest(taskId), object : AbstractApiEventListener<VipTask?>() {
            override fun onDataReceived(t: VipTask?) {
                // A null result shows the error placeholder and leaves the stored task unchanged.
                if (t == null) {
                    view.onShowErrorPlaceholder()
                    return
                }
                view.onLoadDetail(t)
                task = t
                // Only the first successful load runs the check here, because later reloads come
                // from resume, which has already run it.
                if (isFirstLoading) {
                    isFirstLoading = false
                    checkTaskUpdateProcess()
                }
            }

            override fun onException(code: String?, reason: String?) {
                super.onException(code, reason)
                view.onShowErrorPlaceholder()
            }
        })
    }

    fun updateTaskProcess() {
        val task = task ?: return
        VipCenterManager.updateTaskProcess(task, object : AbstractApiEventListener<VipTask>() {
            override fun onDataReceived(t: VipTask?) {
                if (t != null) {
                    view.updateTaskProcess(t)
                    // Qualified because the local val task shadows the field.
                    this@VipTaskDetailPresenter.task = t
                    RxBusUtil.send(VipListRefreshEvent())
                }
            }

            override fun onException(code: String?, reason: String?, exception: PanException?) {
                // The view's error toast needs a message, a button title and an action on the
                // exception. Without all three, the reason text is shown, or a generic failure
                // string if the reason is empty.
                if (exception?.displayMessage != null && exception.buttonTitle != null && exception.buttonAction != null) {
                    view.onShowErrorToast(exception)
                } else if (reason.isNullOrEmpty()) {
                    CustomToast.showToast(R.string.vip_redemption_failed)
                } else {
                    CustomToast.showToast(reason)
                }
                TraceUtil.error("VipTaskDetailPresenter", "updateTaskProcess", code, reason)
            }
        })
    }

    fun updateSubTaskProcess(task: AbsVipTask?) {
        if (task == null) return
        // The sub-task's own detail is fetched by its id, and that fresh object is what gets
        // reported.
        DataCenter.getTaskDetail(VipTaskRequest(task.id), object : AbstractApiEventListener<VipTask?>() {
            override fun onDataReceived(t: VipTask?) {
                if (t == null) return
                VipCenterManager.updateTaskProcess(t, object : AbstractApiEventListener<VipTask>() {
                    override fun onDataReceived(t: VipTask?) {
                        if (t != null) {
                            // Success reloads the parent through the debounce, instead of
                            // replacing task directly as updateTaskProcess does.
                            refreshProcessor.onNext(true)
                            RxBusUtil.send(VipListRefreshEvent())
                        }
                    }

                    override fun onException(code: String?, reason: String?, exception: PanException?) {
                        TraceUtil.error("VipTaskDetailPresenter", "updateTaskProcess", code, reason)
                    }
                })
            }
        })
    }
}
