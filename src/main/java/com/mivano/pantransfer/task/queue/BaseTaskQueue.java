/*
 * Schedules transfer tasks with an adaptive concurrency limit and reports counts, progress and
 * speed to listeners. Each addTask, removeTask, start, pause and resume call, and each task state
 * change, pushes a signal into mScheduleProcessor. Signals are throttled to one pass per 500 ms on
 * a single executor thread. In each pass, a failed running task with a network or quota reason
 * first fails every waiting task; then schedule refills the running pool, promotes its waiting
 * tasks and returns the new QueueState. Three collections share the tasks: mOverallList holds
 * every added task, mStatisticalList the non-completed ones, and mRunningPool those picked to run.
 * turnQueueState persists and broadcasts transitions and starts or stops a once-per-second speed
 * poller on the main looper.
 */
package com.mivano.pantransfer.task.queue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.mivano.common.log.TraceUtil;
import com.mivano.common.network.http.exception.InterruptiveException;
import com.mivano.common.network.http.exception.NetworkException;
import com.mivano.common.util.MainLooperHandler;
import com.mivano.pantransfer.TaskDelegateManager;
import com.mivano.pantransfer.exception.CloudSpaceInsufficientException;
import com.mivano.pantransfer.listener.MultiTaskListener;
import com.mivano.pantransfer.listener.SingleTaskListener;
import com.mivano.pantransfer.speed.SpeedSampling;
import com.mivano.pantransfer.task.BaseTask;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.util.ThreadUtil;

import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply promote, which receives every WAITING task in the running pool on a normal
 * pass, and onQueueStateChanged, which turnQueueState calls before the delegate hears of the
 * transition.
 */
@WorkerThread
public abstract class BaseTaskQueue implements TaskQueue {

    /**
     * Width of the throttle window: bursts of signals inside 500 ms collapse into one schedule
     * pass.
     */
    public static final long REFRESH_QUEUE_INTERVAL_MILLIS = 500L;
    /**
     * Delay before the speed poller runs again, so listeners get roughly one speed value per
     * second while the pool is busy.
     */
    public static final long SPEED_CALCULATE_INTERVAL = 1000L;

    public final String mQueueId;
    /**
     * Starts as UNDETERMINED, which schedule never returns, so the first schedule pass always
     * triggers turnQueueState.
     */
    public QueueState mQueueState = QueueState.UNDETERMINED;

    @NonNull
    public final Set<BaseTask> mRunningPool = new HashSet<>();
    @NonNull
    public final List<BaseTask> mOverallList = new ArrayList<>();
    @NonNull
    public final List<BaseTask> mStatisticalList = new CopyOnWriteArrayList<>();

    @NonNull
    public final Set<MultiTaskListener> mMultiListenerSet = new HashSet<>();
    @NonNull
    public final Map<String, SingleTaskListener> mSingleTaskListenerMap = new HashMap<>();

    /**
     * Emits true when the queue turns STOPPED and false on any other transition.
     */
    public final PublishProcessor<Boolean> mStoppedProcessor = PublishProcessor.create();
    public final PublishProcessor<ScheduleQueueSignal> mScheduleProcessor = PublishProcessor.create();

    /**
     * Receives one value per speed tick, summing only tasks that are not rapid uploads.
     */
    public final SpeedSampling mSpeedSampling = new SpeedSampling(10);

    /**
     * Lower bound on pool size; below it schedule keeps filling even when the size threshold is
     * met.
     */
    public final int MINIMUM_CONCURRENT_NUM = 3;
    /**
     * Upper bound on pool capacity; the capacity loop in schedule never raises it past 6.
     */
    public final int MAXIMUM_CONCURRENT_NUM = 6;

    /**
     * 10 * 1024 * 1024 = 10,485,760; this is compared against the summed getFileSize of the pool,
     * so many small files widen the pool.
     */
    public final int FILE_SIZE_THRESHOLD = 10 * 1024 * 1024;

    /**
     * 运行池容量
     */
    public int mRunningPoolCapacity;

    public BaseTaskQueue(String queueId) {
        mQueueId = queueId;
        mRunningPoolCapacity = TaskDelegateManager.getTaskConfigDelegate().
                getQueueConcurrentNum(queueId);

        // throttleLast keeps one signal per 500 ms window. onBackpressureLatest drops extra
        // windows while the single executor is busy. All signals are the same instance, so only
        // their arrival matters.
        mScheduleProcessor.throttleLast(REFRESH_QUEUE_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .observeOn(Schedulers.from(ThreadUtil.getSingleExecutor()))
                .subscribe(signal -> {
                            boolean needRefreshCache = false;
                            // This runs before schedule prunes the pool, so a task that failed
                            // since the last pass can still be found there.
                            InterruptiveException interruptiveException = inspectInterruptiveException();
                            if (interruptiveException != null) {
                                needRefreshCache = true;
                            }
                            // On an interruption, all waiting tasks are failed first. schedule is
                            // then told not to promote, so no new work starts in that pass.
                            if (needRefreshCache) {
                                interruptQueue(interruptiveException);
                            }
                            QueueState queueState = schedule(needRefreshCache);
                            //QueueState changed
                            if (queueState != mQueueState) {
                                turnQueueState(queueState);
                            }
                            // Listeners get a fresh snapshot after every pass, whether or not the
                            // state changed.
                            notifyQueueChanged();
                        },
                        e -> {
                            // With RxJava, a thrown error ends the subscription, so after this
                            // handler runs, later signals no longer trigger scheduling.
                            TraceUtil.trace("[TaskQueue] mRefreshQueueProcessorError: " + e);
                        });
    }

    /**
     * Only WAITING tasks are failed; RUNNING, PAUSED and finished tasks keep their state.
     */
    public final void interruptQueue(InterruptiveException e) {
        for (BaseTask task : mStatisticalList) {
            if (task != null && task.getTaskState() == TaskStateEnum.WAITING) {
                task.fail(e, true);
            }
        }
    }

    /**
     * Only sets a flag on each pooled task's info; no schedule signal is sent.
     */
    public void runningTaskRefreshURL() {
        for (BaseTask task : mRunningPool) {
            task.getTaskInfo().setRefreshDownloadUrl(true);
        }
    }

    @Override
    public boolean isRunning() {
        return mQueueState == QueueState.RUNNING;
    }

    @Override
    public QueueState getQueueState() {
        return mQueueState;
    }

    @Override
    public void addTask(final BaseTask task, boolean refresh2DB) {
        TraceUtil.trace("[TaskQueue]queueId:", mQueueId, ", addTask:", task);
        if (task == null) {
            return;
        }
        mOverallList.add(task);
        if (task.getTaskState() != TaskStateEnum.COMPLETED) {
            // start recalculate speed if necessary
            if (mQueueState == QueueState.RUNNING && mStatisticalList.isEmpty()) {
                MainLooperHandler.instance().removeCallbacks(REALTIME_SPEED_CALCULATOR_RUNNABLE);
                MainLooperHandler.instance().post(REALTIME_SPEED_CALCULATOR_RUNNABLE);
            }
            mStatisticalList.add(task);
        }

        SingleTaskListener singleTaskListener = new SingleTaskListener() {
            @Override
            public void onStateChanged(@NonNull TaskInfo taskInfo, TaskStateEnum oldState,
                                       String reasonCode, String reasonDesc) {

                // Any state change of this task triggers a schedule pass, so a finished task frees
                // its pool slot within about one throttle window.
                mScheduleProcessor.onNext(ScheduleQueueSignal.INSTANCE);

                // Listener fan-out is moved onto the single executor, the same thread that runs
                // schedule passes.
                ThreadUtil.runInSingle(() -> {
                    notifyTaskStateChanged(task.getTaskInfo(), reasonCode, reasonDesc);
                });

            }

            @Override
            public void onProgressChanged(@NonNull TaskInfo taskInfo, long completedSize, long currSpeed,
                                          int timeLeft) {

                // Each progress tick of one task recomputes progress for the whole queue.
                ThreadUtil.runInSingle(() -> {
                    notifyProgressChanged();
                });
            }

        };
        task.addTaskListener(singleTaskListener);
        mSingleTaskListenerMap.put(task.getTaskId(), singleTaskListener);

        if (refresh2DB) {
            notifyQueueChanged();
        }
        mScheduleProcessor.onNext(ScheduleQueueSignal.INSTANCE);
    }

    @Override
    public void removeTask(BaseTask task) {
        TraceUtil.trace("[TaskQueue]queueId:", mQueueId, ", removeTask:", task);
        if (task != null) {
            // The listener is looked up by id and detached before the task leaves the collections,
            // so its later callbacks no longer signal this queue.
            task.removeTaskListener(mSingleTaskListenerMap.remove(task.getTaskId()));
            mRunningPool.remove(task);
            mOverallList.remove(task);
            mStatisticalList.remove(task);
            mScheduleProcessor.onNext(ScheduleQueueSignal.INSTANCE);
        }
    }

    @Override
    public void start() {
        for (BaseTask task : mStatisticalList) {
            if (task == null) {
                continue;
            }
            if (task.getTaskState() == TaskStateEnum.FAILED) {
                task.getTaskInfo().setTaskState(TaskStateEnum.WAITING);
            }
        }
        mScheduleProcessor.onNext(ScheduleQueueSignal.INSTANCE);
    }

    @Override
    public void pause() {
        for (BaseTask task : mStatisticalList) {
            if (task == null) {
                continue;
            }
            if (task.getTaskState() == TaskStateEnum.RUNNING
                    || task.getTaskState() == TaskStateEnum.WAITING) {
                task.pause(true);
            }
        }
        mScheduleProcessor.onNext(ScheduleQueueSignal.INSTANCE);
    }

    /**
     * 恢复队列， 将所有暂停的任务加入等待队列
     */
    @Override
    public void resume(boolean resumeFailedTask) {
        for (BaseTask task : mStatisticalList) {
            if (task == null) {
                continue;
            }

            if (task.getTaskState() == TaskStateEnum.PAUSED) {
                task.getTaskInfo().setTaskState(TaskStateEnum.WAITING);
            }

            if (resumeFailedTask && task.getTaskState() == TaskStateEnum.FAILED) {
                task.getTaskInfo().setTaskState(TaskStateEnum.WAITING);
            }
        }
        mScheduleProcessor.onNext(ScheduleQueueSignal.INSTANCE);
    }

    @Override
    public void stop() {
        // Listeners are detached before clearing, so tasks still running elsewhere no longer send
        // signals to this queue.
        for (BaseTask task : mOverallList) {
            if (task != null) {
                task.removeTaskListener(mSingleTaskListenerMap.remove(task.getTaskId()));
            }
        }
        mSingleTaskListenerMap.clear();
        mRunningPool.clear();
        mStatisticalList.clear();
        mOverallList.clear();
        mSpeedSampling.reset();
        // The lists are cleared first, so the onBatchComplete call inside turnQueueState gets an
        // empty mStatisticalList on this path.
        turnQueueState(QueueState.STOPPED);
        notifyQueueChanged();
    }

    public abstract void onQueueStateChanged(@NonNull QueueState oldQueueState,
                                             @NonNull QueueState newQueueState);

    @NonNull
    public List<TaskInfo> mapToTaskInfoList(@NonNull Collection<BaseTask> taskList) {
        List<TaskInfo> taskInfoList = new ArrayList<>();
        for (BaseTask task : taskList) {
            if (task == null) {
                continue;
            }
            taskInfoList.add(task.getTaskInfo());
        }
        return taskInfoList;
    }

    /**
     * Steps run in order: set the field, save RUNNING or NOT_RUNNING through the DB-update thread,
     * emit the stopped flag, call the subclass hook and then the delegate, report batch completion
     * on STOPPED, rebuild the statistics list, and start or cancel the poller.
     */
    public final void turnQueueState(QueueState queueState) {
        TraceUtil.trace("[TaskQueue]queueId:", mQueueId, ", turnQueueState: ", queueState);
        QueueState from = mQueueState;
        mQueueState = queueState;

        TaskQueueInfo taskQueueInfo = new TaskQueueInfo(mQueueId);
        // PAUSED, STOPPED, FAILED and UNDETERMINED are all saved as NOT_RUNNING.
        taskQueueInfo.setState(mQueueState == QueueState.RUNNING ?
                TaskQueueStateEnum.RUNNING : TaskQueueStateEnum.NOT_RUNNING);
        ThreadUtil.runInDbUpdate(() -> {
            TaskDelegateManager.getTaskQueueInfoDAODelegate().save(taskQueueInfo);
        });

        mStoppedProcessor.onNext(mQueueState == QueueState.STOPPED);

        onQueueStateChanged(from, queueState);
        TaskDelegateManager.getQueueStateDelegate().onQueueStateChanged(mQueueId, from, queueState);

        if (queueState == QueueState.STOPPED) {
            // This runs before recountStatisticalSet, so tasks completed since the last recount
            // are still in the list passed to onBatchComplete.
            TaskDelegateManager.getQueueStateDelegate().onBatchComplete(mQueueId, mStatisticalList);
        }

        recountStatisticalSet();

        resetSpeedCalculator();
    }

    /**
     * 根据最新状态 重新计算统计任务集合（排除completed任务）
     */
    public final void recountStatisticalSet() {
        mStatisticalList.clear();
        for (BaseTask task : mOverallList) {
            if (task == null) {
                break;
            }
            if (task.getTaskState() != TaskStateEnum.COMPLETED) {
                mStatisticalList.add(task);
            }
        }
    }

    public final void resetSpeedCalculator() {
        // Posts the poller at once while RUNNING, so speed updates begin without a 1000 ms wait;
        // any other state cancels it.
        if (mQueueState == QueueState.RUNNING) {
            MainLooperHandler.instance().removeCallbacks(REALTIME_SPEED_CALCULATOR_RUNNABLE);
            MainLooperHandler.instance().post(REALTIME_SPEED_CALCULATOR_RUNNABLE);
        } else {
            MainLooperHandler.instance().removeCallbacks(REALTIME_SPEED_CALCULATOR_RUNNABLE);
        }
    }

    @Nullable
    public final BaseTask findNextCandidate() {
        BaseTask candidate = null;
        for (BaseTask task : mStatisticalList) {
            if (task == null) {
                continue;
            }
            if (task.getTaskState() != TaskStateEnum.WAITING
                    && task.getTaskState() != TaskStateEnum.RUNNING) {
                continue;
            }
            if (mRunningPool.contains(task)) {
                continue;
            }
            if (candidate != null) {
                // 当前轮询节点和最佳任务节点状态相同，则只关注节点的优先级
                if (candidate.getTaskState() == task.getTaskState()) {
                    if (task.getQueuePriority() >= candidate.getQueuePriority()) {
                        continue;
                    }
                } else {
                    // 若当前轮询节点非运行状态，而最佳节点是运行状态，继续
                    if (task.getTaskState() != TaskStateEnum.RUNNING) {
                        continue;
                    }
                }
            }
            candidate = task;
        }
        return candidate;
    }

    public final QueueState schedule(boolean isRefreshCache) {
        // Returns the queue state derived from the pool and statistics list. When isRefreshCache
        // is true, pool membership is still updated but nothing is promoted.
        long runningFileSize = 0;
        int runningPoolCount = 0;
        // Prunes tasks that have left WAITING or RUNNING and sums the sizes of the rest; the
        // explicit iterator makes removal during the walk legal.
        for (Iterator<BaseTask> iterator = mRunningPool.iterator(); iterator.hasNext(); ) {
            BaseTask task = iterator.next();
            if (task == null || (task.getTaskState() != TaskStateEnum.WAITING
                    && task.getTaskState() != TaskStateEnum.RUNNING)) {
                iterator.remove();
                continue;
            }
            runningFileSize += task.getFileSize();
            runningPoolCount++;
        }
        TraceUtil.trace("[TaskQueue]queueId:", mQueueId, ", schedule: runningPoolCount:", runningPoolCount,
                ", runningFileSize:", runningFileSize,
                ", mRunningPoolCapacity:", mRunningPoolCapacity);

        // 任务数量不足最小并发数或运行池文件总大小未达阈值时，继续轮询填充运行池
        if (runningPoolCount < MINIMUM_CONCURRENT_NUM || runningFileSize < FILE_SIZE_THRESHOLD) {
            if (runningPoolCount < MAXIMUM_CONCURRENT_NUM) {
                // Adds candidates until none remain or the pool reaches its current capacity; each
                // added task leaves findNextCandidate's results, so the loop ends.
                for (BaseTask task = findNextCandidate();
                     task != null && mRunningPool.size() < mRunningPoolCapacity;
                     task = findNextCandidate()) {
                    runningFileSize += task.getFileSize();
                    mRunningPool.add(task);
                }
            }
            //增加并发数，直到运行池文件总大小满足阈值 或 容量等于MAXIMUM_CONCURRENT_NUM
            while (runningFileSize < FILE_SIZE_THRESHOLD
                    && mRunningPoolCapacity < MAXIMUM_CONCURRENT_NUM) {
                mRunningPoolCapacity++;
                for (BaseTask task = findNextCandidate();
                     task != null && mRunningPool.size() < mRunningPoolCapacity;
                     task = findNextCandidate()) {
                    runningFileSize += task.getFileSize();
                    mRunningPool.add(task);
                }
            }
        } else {
            // The pool is big enough on both measures, so capacity is pinned to its current count,
            // capped at 6. Example: five pooled tasks of 40 MB give capacity 5, and nothing new
            // joins until one leaves.
            mRunningPoolCapacity = Math.min(runningPoolCount, MAXIMUM_CONCURRENT_NUM);
        }

        // 队列未被中断时，提升运行池中等待的任务
        for (BaseTask task : mRunningPool) {
            if (task == null) {
                continue;
            }
            if (task.getTaskState() == TaskStateEnum.WAITING) {
                if (!isRefreshCache) {
                    promote(task);
                }
            }
        }

        // Precedence: any pooled task means RUNNING, then any paused task means PAUSED, then all
        // remaining failed means FAILED; otherwise STOPPED.
        if (!mRunningPool.isEmpty()) {
            return QueueState.RUNNING;
        }
        if (hasResumableTasks()) {
            return QueueState.PAUSED;
        }
        if (allTaskFailed()) {
            return QueueState.FAILED;
        }

        return QueueState.STOPPED;
    }

    public abstract void promote(@NonNull BaseTask task);

    @Nullable
    public InterruptiveException inspectInterruptiveException() {
        for (BaseTask task : mRunningPool) {
            if (task != null && task.getTaskState() == TaskStateEnum.FAILED) {
                String reasonCode = task.getTaskInfo().getLastFailureReasonCode();
                if ("NetworkException".equals(reasonCode)) {
                    return new NetworkException("network_unavailable_auto_fail_exception");
                } else if ("QuotaExhausted.Drive".equals(reasonCode)) {
                    return new CloudSpaceInsufficientException("cloud space insufficient");
                }
            }
        }
        return null;
    }

    /**
     * @return 是否有可恢复的任务
     */
    public final boolean hasResumableTasks() {
        // Scans the statistics list, not the pool, because schedule has already removed paused
        // tasks from the pool.
        for (BaseTask task : mStatisticalList) {
            if (task.getTaskState() == TaskStateEnum.PAUSED) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return 全部任务是否失败
     */
    public final boolean allTaskFailed() {
        // An empty list is not treated as all failed, so an emptied queue ends as STOPPED.
        if (mStatisticalList.isEmpty()) {
            return false;
        }

        boolean set = false;
        // COMPLETED and ABORT are ignored. Example: FAILED and ABORT gives true; ABORT alone gives
        // false because nothing set the flag; FAILED and WAITING gives false.
        for (BaseTask task : mStatisticalList) {
            if (task.getTaskState() == TaskStateEnum.COMPLETED
                    || task.getTaskState() == TaskStateEnum.ABORT) {
                continue;
            }
            if (task.getTaskState() != TaskStateEnum.FAILED) {
                return false;
            }

            set = true;
        }

        return set;
    }

    @Override
    public void addListener(MultiTaskListener listener, boolean realTime) {
        TraceUtil.trace("[TaskQueue]queueId:", mQueueId, ", addListener");
        if (listener == null) {
            return;
        }
        mMultiListenerSet.add(listener);
        // realTime pushes the current snapshot to the new listener alone, so other listeners are
        // not notified again.
        if (realTime) {
            notifyQueueChanged(Collections.singleton(listener));
        }
    }

    @Override
    public void removeListener(MultiTaskListener listener) {
        TraceUtil.trace("[TaskQueue]queueId:", mQueueId, ", removeListener");
        if(listener == null) {
            return;
        }
        mMultiListenerSet.remove(listener);
    }

    public int getDownloadingSliceNum() {
        if(mRunningPool.isEmpty()) {
            return 0;
        }
        int sliceNum = 0;
        // Sums getDownloadSliceNum over every pooled task, whatever its transfer direction.
        for(BaseTask task: mRunningPool) {
            sliceNum += task.getDownloadSliceNum();
        }
        return sliceNum;
    }

    @Override
    public List<Long> getSpeedSamples() {
        return mSpeedSampling.getSamples();
    }

    @Override
    public void removeAllListener() {
        mMultiListenerSet.clear();
    }

    public final void notifyTaskStateChanged(final TaskInfo taskInfo,final String reasonCode, final String reasonDesc) {
        // Each listener gets its own post to the main thread, so one slow listener delays the
        // others' callbacks.
        for (final MultiTaskListener listener : mMultiListenerSet) {
            if (listener != null) {
                ThreadUtil.runInMain(() -> {
                    listener.onTaskStateChanged(taskInfo, reasonCode, reasonDesc);
                });
            }
        }
    }

    @Override
    public void notifyQueueChanged() {
        notifyQueueChanged(mMultiListenerSet);
    }

    public final void notifyQueueChanged(Set<MultiTaskListener> listenerSet) {
        // Completed tasks still in the statistics list are counted, while ABORT tasks fall into
        // default and are counted nowhere.
        int waitingNum = 0;
        int runningNum = 0;
        int pausedNum = 0;
        int completedNum = 0;
        int failedNum = 0;

        for (BaseTask task : mStatisticalList) {
            if (task == null) {
                continue;
            }
            switch (task.getTaskState()) {
                case WAITING:
                    waitingNum++;
                    break;
                case RUNNING:
                    runningNum++;
                    break;
                case PAUSED:
                    pausedNum++;
                    break;
                case COMPLETED:
                    completedNum++;
                    break;
                case FAILED:
                    failedNum++;
                    break;
                default:
                    break;
            }
        }

        // Both lists are copied before posting, but mQueueState is read when each runnable runs on
        // the main thread, so it can be newer than the counts.
        List<TaskInfo> statisticalList = mapToTaskInfoList(mStatisticalList);
        List<TaskInfo> overallList = mapToTaskInfoList(mOverallList);
        for (MultiTaskListener listener : listenerSet) {
            if (listener != null) {
                final int finalWaitingNum = waitingNum;
                final int finalRunningNum = runningNum;
                final int finalPausedNum = pausedNum;
                final int finalCompletedNum = completedNum;
                final int finalFailedNum = failedNum;
                ThreadUtil.runInMain(() -> {
                    listener.onTaskQueueChanged(statisticalList, overallList);
                    listener.onNumChanged(finalWaitingNum, finalRunningNum, finalPausedNum, finalCompletedNum, finalFailedNum);
                    listener.onQueueStateChanged(mQueueState);
                });
            }
        }

        TraceUtil.trace("[TaskQueueImpl]notifyQueueChanged, queueId:", mQueueId
                , ", waitingNum:", waitingNum
                , ", runningNum:", runningNum
                , ", pausedNum:", pausedNum
                , ", completedNum:", completedNum
                , ", failedNum:", failedNum);
    }

    public final void notifyProgressChanged() {
        // Reports nothing unless RUNNING.
        if (mQueueState != QueueState.RUNNING) {
            return;
        }
        long downloadedSize = 0, totalSize = 0;
        for (BaseTask task : mStatisticalList) {
            if (task == null) {
                continue;
            }
            downloadedSize += task.getCompletedSize();
            totalSize += task.getFileSize();
        }
        // Integer percentage rounded down: 30 of 120 gives 25. A total of 0 gives 0 rather than
        // dividing by zero.
        int progress = totalSize > 0 ? (int) (downloadedSize * 100 / totalSize) : 0;

        for (MultiTaskListener listener : mMultiListenerSet) {
            if (listener != null) {
                final long finalDowned = downloadedSize, finalTotal = totalSize;
                final int finalProgress = progress;
                ThreadUtil.runInMain(() -> {
                    listener.onProgressChanged(finalDowned, finalTotal, finalProgress);
                });
            }
        }
    }

    public final void updateCache(boolean isRunning) {
    }

    /**
     * Posted on the main looper but does its work on the single executor. It reports the total
     * speed to listeners, yet samples the speed without rapid uploads.
     */
    public final Runnable REALTIME_SPEED_CALCULATOR_RUNNABLE = new Runnable() {

        @Override
        public void run() {
            ThreadUtil.runInSingle(() -> {

                // A state change after posting is honoured here; the poller stops without posting
                // again.
                if (mQueueState != QueueState.RUNNING) {
                    return;
                }

                long speed = 0, speedExceptRapidUpload = 0;
                for (BaseTask task : mStatisticalList) {
                    if (task == null) {
                        continue;
                    }
                    speed += task.getCurrSpeed();

                    if (!task.getTaskInfo().isRapidUpload()) {
                        speedExceptRapidUpload += task.getCurrSpeed();
                    }
                }

                for (MultiTaskListener listener : mMultiListenerSet) {
                    if (listener != null) {
                        final long finalSpeed = speed;
                        ThreadUtil.runInMain(() -> {
                            listener.onSpeedChanged(finalSpeed);
                        });
                    }
                }

                mSpeedSampling.add(speedExceptRapidUpload);

                // The poller stops itself once the pool drains, after one last sample; addTask or
                // resetSpeedCalculator must restart it.
                if (mRunningPool.isEmpty()) {
                    return;
                }
                MainLooperHandler.instance().removeCallbacks(REALTIME_SPEED_CALCULATOR_RUNNABLE);
                MainLooperHandler.instance().postDelayed(REALTIME_SPEED_CALCULATOR_RUNNABLE, SPEED_CALCULATE_INTERVAL);
            });
        }
    };
}
