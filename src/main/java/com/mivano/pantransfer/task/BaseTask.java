/*
 * Base state machine for an upload or download task whose data lives in a TaskInfo. Public
 * commands such as start, pause, abort and fail are submitted to the task's worker thread group.
 * Every transition goes through the four-argument changeState, which tracks running time, records
 * analytics, persists the TaskInfo on the database thread, notifies listeners on the main thread
 * and restarts the speed sampler. Subclasses supply doExecute. Failures come back through
 * onFailed, which either re-runs execute after a pause or moves the task to FAILED once retries
 * run out.
 */
package com.mivano.pantransfer.task;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.mivano.common.exception.FilePermissionNotGrantedException;
import com.mivano.common.exception.PanException;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.log.holmes.HolmesUtil;
import com.mivano.common.permission.PermissionRequestHelper;
import com.mivano.common.util.CommonUtils;
import com.mivano.common.util.MainLooperHandler;
import com.mivano.common.util.network.NetworkUtil;
import com.mivano.databox.library.widgets.CustomToast;
import com.mivano.pantransfer.R;
import com.mivano.pantransfer.TaskDelegateManager;
import com.mivano.pantransfer.exception.FileFormatInvalidException;
import com.mivano.pantransfer.exception.FileNotExistException;
import com.mivano.pantransfer.exception.InsufficientSpaceException;
import com.mivano.pantransfer.exception.PanParamException;
import com.mivano.pantransfer.listener.SingleTaskListener;
import com.mivano.pantransfer.spm.CompletionAnalyticsObject;
import com.mivano.pantransfer.spm.ErrorAnalyticObject;
import com.mivano.pantransfer.spm.StartAnalyticObject;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.task.enums.TaskTypeEnum;
import com.mivano.pantransfer.util.ThreadUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description: base class of file upload and download task
 */

public abstract class BaseTask {

    /**
     * Delay between speed samples, so mSpeed is the number of bytes completed between two samples
     * that are normally about one second apart.
     */
    public static final long SPEED_CALCULATE_INTERVAL_MILLIS = 1000;

    public final AtomicInteger mRetryCount = new AtomicInteger(0); // number of retries
    public long mSpeed = 0L; // upload/download speed of current task
    /**
     * Total milliseconds spent RUNNING; it is restored from TaskInfo and extended by
     * setTaskRunningDuration.
     */
    public long mDuration = 0L;
    /**
     * These two fields time the current RUNNING stretch: isAddDuration is true while no stretch is
     * open, and mStartRunning holds the elapsedRealtime value at which it began.
     */
    public long mStartRunning = 0L;
    public boolean isAddDuration = true;

    @NonNull
    public final TaskInfo mTaskInfo;
    public final File mFile;
    /**
     * Copy-on-write, so the callback loops can iterate while listeners are added or removed.
     */
    public final List<SingleTaskListener> mSingleTaskListeners;


    /**
     * Posted on the main looper, but its body is handed to the worker thread group, so TaskInfo is
     * read alongside the task's other queued work.
     */
    public final Runnable REALTIME_SPEED_CALCULATOR_RUNNABLE = new Runnable() {
        // A value of -1 means no baseline has been taken yet; the first run only records one and
        // computes no speed.
        private long mOldCompletedSize = -1L;

        @Override
        public void run() {
            runInWorkThread(() -> {
                if (mOldCompletedSize == -1L) {
                    mOldCompletedSize = mTaskInfo.getCompletedSize();
                    if (mTaskInfo.getTaskState() == TaskStateEnum.RUNNING) {
                        MainLooperHandler.instance().postDelayed(
                                REALTIME_SPEED_CALCULATOR_RUNNABLE, SPEED_CALCULATE_INTERVAL_MILLIS);
                    }
                    return;
                }

                long newCompletedSize = mTaskInfo.getCompletedSize();
                // Delta since the previous sample, floored at zero. For example, 5000 then 8000
                // gives 3000, while 8000 then 2000 (completed size went down) gives 0.
                mSpeed = newCompletedSize - mOldCompletedSize >= 0 ? newCompletedSize - mOldCompletedSize : 0;
                TraceUtil.trace("[BaseTask] speed: ", mSpeed, " task: ", mTaskInfo.getTaskId() + ", " + mTaskInfo.getFileName());

                mOldCompletedSize = newCompletedSize;
                onSpeedChanged();
                if (mTaskInfo.getTaskState() == TaskStateEnum.RUNNING) {
                    MainLooperHandler.instance().postDelayed(
                            REALTIME_SPEED_CALCULATOR_RUNNABLE, SPEED_CALCULATE_INTERVAL_MILLIS);
                }
            });
        }
    };

    public BaseTask(@NonNull TaskInfo taskInfo) {
        mTaskInfo = taskInfo;
        mFile = new File(taskInfo.getFilePath());
        mSingleTaskListeners = new CopyOnWriteArrayList<>();
        this.mDuration = taskInfo.getDuration();

    }

    /**
     * start a task which is in pause or in failed state
     */
    public void start() {
        runInWorkThread(() -> {
            if (mTaskInfo.getTaskState() == TaskStateEnum.RUNNING) {
                return;
            }

            // UPLOAD_LINK tasks skip the file size and network checks here; execute still checks
            // the network before doExecute.
            if (mTaskInfo.getTaskType() != TaskTypeEnum.UPLOAD_LINK) {
                // A negative size fails at once, with retries disabled.
                if (mTaskInfo.getFileSize() < 0) {
                    onFailed(PanParamException.FILE_SIZE_INVALID, true);
                    return;
                }

                if (!NetworkUtil.isNetworkAvailable()) {
                    CustomToast.showToast(R.string.empty_network_error_subtitle);
                    this.changeState(TaskStateEnum.PAUSED, null, true);
                    return;
                }
            }

            // Only the first start records a start time and sends the start analytics event; later
            // starts keep the original time.
            if (mTaskInfo.getStartTime() == null) {
                mTaskInfo.putStartTime(String.valueOf(System.currentTimeMillis()));
                TaskDelegateManager.getTaskTraceDelegate().analyze(new StartAnalyticObject(getQueueId(), getTaskInfo()));
            }
            this.execute();
        });
    }

    /**
     * checks the network before calling the abstract method doExecute()
     */
    @WorkerThread
    public void execute() {
        // The network is checked again here because the retry path in onFailed calls execute
        // directly, without going through start.
        if (!NetworkUtil.isNetworkAvailable()) {
            CustomToast.showToast(R.string.empty_network_error_subtitle);
            this.changeState(TaskStateEnum.PAUSED, null, true);
            return;
        }
        this.doExecute();
    }

    /**
     * stop a task, it can not be resumed
     * state: any -> abort
     *
     * @param notifyStateChange true means call SingleTaskListener.onStateChanged(), false means no callback
     */
    public void abort(final boolean notifyStateChange) {
        runInWorkThread(() -> {
            // Uses the default saveToDb of true, so a task that is already ABORT returns early
            // without notifying listeners.
            this.changeState(TaskStateEnum.ABORT, notifyStateChange);
        });
    }

    /**
     * state: running/waiting/pause -> paused
     *
     * @param saveToDb true means save the new state to the database
     */
    public void pause(boolean saveToDb) {
        runInWorkThread(() -> {
            // PAUSED is accepted as a source state. With saveToDb true, changeState returns early
            // for it; with saveToDb false, the same state is applied again and listeners are
            // notified.
            if (mTaskInfo.getTaskState() == TaskStateEnum.RUNNING || mTaskInfo.getTaskState() == TaskStateEnum.WAITING
                    || mTaskInfo.getTaskState() == TaskStateEnum.PAUSED) {
                this.changeState(TaskStateEnum.PAUSED, null, true, saveToDb);
            }
        });
    }

    /**
     * state: failed/pause/wait -> waiting
     *
     * @param saveToDb true means save the new state to the database
     */
    public synchronized void resume(boolean saveToDb) {
        // Unlike the other commands, this runs on the caller's thread under the task's lock, which
        // changeState also takes.
        if (mTaskInfo.getTaskState() == TaskStateEnum.FAILED || mTaskInfo.getTaskState() == TaskStateEnum.WAITING
                || mTaskInfo.getTaskState() == TaskStateEnum.PAUSED) {
            this.changeState(TaskStateEnum.WAITING, null, true, saveToDb);
        }
    }

    /**
     * state: running/wait -> failed
     *
     * @param e exception info when failing
     * @param notify true means call SingleTaskListener.onStateChanged(),false means no callback
     */
    public void fail(PanException e, boolean notify) {
        runInWorkThread(() -> {
            // Only a RUNNING or WAITING task can fail this way; onFailed moves to FAILED without
            // this check.
            if (mTaskInfo.getTaskState() == TaskStateEnum.RUNNING || mTaskInfo.getTaskState() == TaskStateEnum.WAITING) {
                this.changeState(TaskStateEnum.FAILED, e, notify);
            }
        });
    }

    @WorkerThread
    public final void changeState(TaskStateEnum state) {
        changeState(state, true);
    }

    @WorkerThread
    public final void changeState(TaskStateEnum state, boolean notify) {
        changeState(state, null, notify);
    }

    @WorkerThread
    public void changeState(TaskStateEnum state, PanException e, boolean notify) {
        changeState(state, e, notify, true);
    }

    @WorkerThread
    public final synchronized void changeState(TaskStateEnum state, PanException e, boolean notify, boolean saveToDb) {
        TraceUtil.trace("BaseTask#changeState() - queueId: " + mTaskInfo.getQueueId() + ", fileName: "
                + mTaskInfo.getFileName() + ", stateTransition: [" + mTaskInfo.getTaskState() + " -> " + state
                + "], + exception: " + e);
        // Running time is settled before the same-state check, so it is updated even when the call
        // returns early.
        setTaskRunningDuration(state);
        // A repeat of the current state is dropped only when saving; with saveToDb false it is
        // applied, notified, and restarts the sampler.
        if (mTaskInfo.getTaskState() == state && saveToDb) {
            return;
        }
        if (state == TaskStateEnum.COMPLETED) {
            TaskDelegateManager.getTaskTraceDelegate().analyze(new CompletionAnalyticsObject(getQueueId(), getTaskInfo()));
        }
        if (state == TaskStateEnum.FAILED) {
            TaskDelegateManager.getTaskTraceDelegate().analyze(
                    new ErrorAnalyticObject(getQueueId(), e != null ? e.getCode() : "",
                            e != null ? e.getMessage() : "", getTaskInfo()));
        } else {
            // Any state other than FAILED resets the retry budget used by onFailed, so each new
            // transition out of failure starts counting from zero.
            mRetryCount.set(0);
        }
        mTaskInfo.setTaskState(state);
        // The failure reason is stored whenever an exception is given, whatever the target state.
        if (e != null) {
            mTaskInfo.putExtra("lastFailureReasonCode", e.getCode());
            mTaskInfo.putExtra("lastFailureMessage", e.getMessage());
        }
        if (saveToDb) {
            ThreadUtil.runInDbUpdate(() -> TaskDelegateManager.getTaskInfoDAODelegate().save(mTaskInfo));
        }
        if (notify) {
            onStateChanged(state, e);
        }
        // Pending ticks are cancelled and one run is posted. It reposts itself only while the task
        // is RUNNING; after leaving RUNNING it updates the baseline and onSpeedChanged stays silent.
        MainLooperHandler.instance().removeCallbacks(REALTIME_SPEED_CALCULATOR_RUNNABLE);
        MainLooperHandler.instance().post(REALTIME_SPEED_CALCULATOR_RUNNABLE);
    }

    /**
     * Opens a timing interval on entering RUNNING and closes it on any other state. For example,
     * RUNNING at elapsed 10000 ms then PAUSED at 13500 ms adds 3500 to mDuration. A RUNNING to
     * RUNNING call keeps the first start time.
     */
    public final void setTaskRunningDuration(TaskStateEnum state) {
        if (state == TaskStateEnum.RUNNING) {
            if (this.isAddDuration) {
                mStartRunning = SystemClock.elapsedRealtime();
                this.isAddDuration = false;
            }
        } else {
            if (!this.isAddDuration) {
                this.mDuration += SystemClock.elapsedRealtime() - mStartRunning;
                mTaskInfo.putDuration(mDuration);
                this.isAddDuration = true;
            }
        }
    }

    /**
     * The add runs on the worker thread group, so it is ordered with the task's other queued work;
     * null is ignored.
     */
    public void addTaskListener(SingleTaskListener taskListener) {
        if (taskListener != null) {
            runInWorkThread(() -> mSingleTaskListeners.add(taskListener));
        }
    }

    public void removeTaskListener(SingleTaskListener taskListener) {
        if (taskListener != null) {
            runInWorkThread(() -> mSingleTaskListeners.remove(taskListener));
        }
    }

    public void removeAllListeners() {
        runInWorkThread(mSingleTaskListeners::clear);
    }

    @WorkerThread
    public void onSpeedChanged() {
        if (mTaskInfo.getTaskState() != TaskStateEnum.RUNNING) {
            return;
        }
        // mSpeed is read when the lambda runs on the main thread, not when it is posted.
        for (final SingleTaskListener listener : mSingleTaskListeners) {
            if (listener != null) {
                ThreadUtil.runInMain(() -> listener.onSpeedChanged(mTaskInfo, mSpeed));
            }
        }
    }

    @WorkerThread
    public void onProgressChanged(int progressParam) {
        if (mTaskInfo.getTaskState() != TaskStateEnum.RUNNING) {
            return;
        }
        for (final SingleTaskListener listener : mSingleTaskListeners) {
            if (listener != null) {
                // Completed size is read on the main thread when the callback runs, so it may be
                // newer than it was at posting.
                ThreadUtil.runInMain(() -> listener.onProgressChanged(
                        mTaskInfo, mTaskInfo.getCompletedSize(), mTaskInfo.getFileSize(), progressParam));
            }
        }
    }

    @WorkerThread
    public void onStateChanged(TaskStateEnum state, PanException e) {
        // Sent for every state, with an empty code and message when there is no exception.
        for (final SingleTaskListener listener : mSingleTaskListeners) {
            if (listener != null) {
                ThreadUtil.runInMain(() -> listener.onStateChanged(
                        mTaskInfo, state, e != null ? e.getCode() : "", e != null ? e.getMessage() : ""));
            }
        }
    }

    @WorkerThread
    public void onSuccess() {
        // Stored before changeState, so the saved TaskInfo already carries the completion time.
        mTaskInfo.putExtra("completedTime", String.valueOf(System.currentTimeMillis()));
        changeState(TaskStateEnum.COMPLETED);
    }

    public void reportFileNotExistException(@NonNull File file) {
        try {
            // A missing permission is reported instead of a missing file, and an exception from
            // the checks becomes a plain PanException; all three paths fail without retry.
            if (PermissionRequestHelper.hasLocalMediaPermission() && PermissionRequestHelper.hasStoragePermission()) {
                onFailed(new FileNotExistException(file.getAbsolutePath()), true);
            } else {
                onFailed(new FilePermissionNotGrantedException(file.getAbsolutePath()), true);
            }
        } catch (Exception e) {
            onFailed(new PanException(e), true);
        }
    }

    public void reportBackupFileFormatInvalidException(@NonNull File file) {
        // Always fails without retry.
        onFailed(new FileFormatInvalidException(), true);
    }

    @WorkerThread
    public void onFailed(@NonNull PanException e) {
        onFailed(e, false);
    }

    @WorkerThread
    public void onFailed(@NonNull PanException e, boolean disableRetry) {
        // getAndIncrement compares the count before adding one. For example, with a maximum of 3,
        // counts 0, 1 and 2 retry, and the fourth failure moves to FAILED. With disableRetry true,
        // the count is not touched.
        if (!disableRetry && mRetryCount.getAndIncrement() < TaskDelegateManager.getTaskConfigDelegate().getMaxRetryCount()) {
            //update error reason
            mTaskInfo.putExtra("lastFailureReasonCode", e.getCode());
            mTaskInfo.putExtra("lastFailureMessage", e.getMessage());
            // Sleeps one second on the worker thread, then runs execute again within this same
            // call.
            ThreadUtil.sleep(1000);
            execute();
        } else {
            changeState(TaskStateEnum.FAILED, e, true);
            TraceUtil.trace("[BaseTask]onFailed:", CommonUtils.getStackMsg(e));
            // Insufficient space still goes to FAILED but raises no alarm.
            if (!(e instanceof InsufficientSpaceException)) {
                HolmesUtil.alarm(e);
            }
        }
    }

    public void runInWorkThread(Runnable runnable) {
        // Submits to the thread group named in the TaskInfo; runInSubWorkThread uses its sub group
        // instead.
        TaskDelegateManager.getTaskThreadDelegate().submit(mTaskInfo.getThreadGroup(), runnable);
    }

    public void runInSubWorkThread(Runnable runnable) {
        TaskDelegateManager.getTaskThreadDelegate().submit(mTaskInfo.getSubThreadGroup(), runnable);
    }

    // ---------------------------------------------- getter/setter ----------------------------------------------
    @NonNull
    public TaskInfo getTaskInfo() {
        return mTaskInfo;
    }

    public String getFileId() {
        return mTaskInfo.getFileId();
    }

    public String getFilePath() {
        return mTaskInfo.getFilePath();
    }

    public String getQueueId() {
        return mTaskInfo.getQueueId();
    }

    public TaskStateEnum getTaskState() {
        return mTaskInfo.getTaskState();
    }

    public long getFileSize() {
        return mTaskInfo.getFileSize();
    }

    public long getCompletedSize() {
        return mTaskInfo.getCompletedSize();
    }

    public String getTag() {
        return mTaskInfo.getTag();
    }

    public String getTaskId() {
        return mTaskInfo.getTaskId();
    }

    public TaskTypeEnum getTaskType() {
        return mTaskInfo.getTaskType();
    }

    public long getQueuePriority() {
        return mTaskInfo.getQueuePriority();
    }

    public long getCurrSpeed() {
        // The value before zeroing is returned, so the first call after leaving RUNNING still
        // gives the last speed and later calls give 0.
        long speed = mSpeed;
        // speed must be 0 with wrong state
        if (mTaskInfo.getTaskState() != TaskStateEnum.RUNNING) {
            mSpeed = 0;
        }
        return speed;
    }

    public int getDownloadSliceNum() {
        // Returns 0 for any task that does not override it.
        return 0;
    }

    @WorkerThread
    public abstract void doExecute();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equal only for the same concrete class and an equal TaskInfo; hashCode matches this by
        // using TaskInfo alone.
        if (o == null || getClass() != o.getClass()) return false;

        BaseTask baseTask = (BaseTask) o;

        return mTaskInfo.equals(baseTask.mTaskInfo);
    }

    @Override
    public int hashCode() {
        return mTaskInfo.hashCode();
    }
}
