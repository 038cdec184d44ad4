/*
 * Schedules a group of transfer tasks as one queue, tracking every task in allTasks and the
 * not-yet-completed ones in unfinishedTasks. Each added task gets a TaskCallback whose state
 * changes push events into changeProcessor, and removeTask, resetTasks and pause push them too.
 * The constructor samples that stream so bursts collapse into occasional deliveries to a
 * QueueChangeConsumer. When the queue is RUNNING, pollRunnable is posted on the shared handler to
 * run a PollTask, and findNextTask picks which task should run next. setQueueState rebuilds
 * unfinishedTasks and starts or cancels polling, and stop detaches every callback and empties all
 * collections.
 */
package com.mivano.pantransfer.task.queue;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.task.enums.TaskThreadGroupEnum;

import io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest;
import io.reactivex.internal.operators.flowable.FlowableSampleTimed;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import unnamed.AddCallbackAction;
import unnamed.DefaultThreadProvider;
import unnamed.ErrorConsumer;
import unnamed.FallbackExecutor;
import unnamed.HandlerUtils;
import unnamed.PollTask;
import unnamed.ProgressAction;
import unnamed.QueueChangeConsumer;
import unnamed.QueueChangeEvent;
import unnamed.QueueChangedAction;
import unnamed.QueueStateAction;
import unnamed.RemoveCallbackAction;
import unnamed.StateChangedAction;
import unnamed.Task;
import unnamed.TaskCallback;
import unnamed.TaskExecutors;
import unnamed.TaskInfo;
import unnamed.TaskQueue;
import unnamed.TaskQueueInfo;
import unnamed.TaskQueueListener;
import unnamed.ThreadProvider;
import unnamed.TransferContext;
import unnamed.bj2;
import unnamed.fk2;
import unnamed.ok2;
import unnamed.op2;
import unnamed.pj2;

/**
 * 任务队列，表示一个任务分组。
 * 包含有一组任务，该队列调度所包含的任务。
 *
 */
@WorkerThread
public class TaskQueueImpl implements TaskQueue {

    public final String queueId;
    public final int maxThreads;

    /**
     * Stays UNDETERMINED until setQueueState is first called; addTask only schedules a poll while
     * this is RUNNING.
     */
    public QueueState queueState = QueueState.UNDETERMINED;

    /**
     * Tasks that findNextTask never returns; only stop clears it here.
     */
    @NonNull
    public final Set<Task> excludedTasks = new HashSet<>();
    @NonNull
    public final List<Task> allTasks = new ArrayList<>();
    /**
     * Holds only tasks that were not COMPLETED when added or at the last setQueueState, so a task
     * that completes later stays here until the next rebuild.
     */
    @NonNull
    public final List<Task> unfinishedTasks = new ArrayList<>();

    @NonNull
    public final List<TaskQueueListener> listeners = new ArrayList<>();
    /**
     * Keyed by task id so removeTask and stop can detach the same callback instance that addTask
     * attached.
     */
    @NonNull
    public final Map<String, TaskCallback> taskCallbacks = new HashMap<>();

    /**
     * Emits on every setQueueState call, true only when the new state is STOPPED.
     */
    public final PublishProcessor<Boolean> stopProcessor = PublishProcessor.create();
    /**
     * Every mutation pushes the same QueueChangeEvent here; the constructor samples it rather than
     * reacting to each event.
     */
    public final PublishProcessor<QueueChangeEvent> changeProcessor = PublishProcessor.create();

    public final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs the poll step on the task executors instead of on the handler's thread.
            TaskExecutors.runTask(new PollTask(this));
        }
    };

    public TaskQueueImpl(String queueId) {
        this.queueId = queueId;
        // Fails fast if the transfer config has not been set up before a queue is created.
        Objects.requireNonNull(TransferContext.getConfig());
        // fails fast on a null queue id
        queueId.hashCode();
        // Fixed at 2 regardless of the queue id or config.
        this.maxThreads = 2;
        long intervalTime = 500L;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Objects.requireNonNull(changeProcessor);
        pj2 scheduler = op2.b;
        fk2<Object, Object> mapper = ok2.a;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Samples every 500 ms, so ten change events inside one window reach the consumer as at
        // most one event; with emitLast false a pending event is dropped when the source ends.
        FlowableSampleTimed<QueueChangeEvent> sampled =
                new FlowableSampleTimed<>(changeProcessor, intervalTime, unit, scheduler, false);
        bj2 latest = new FlowableOnBackpressureLatest<>(sampled);
        ThreadProvider threadProvider = TransferContext.getThreadProvider();
        Executor executor = ((DefaultThreadProvider) threadProvider).executors.get(TaskThreadGroupEnum.SINGLE);
        // Uses the SINGLE thread group's executor when the default thread provider registered one,
        // otherwise FallbackExecutor; the cast requires the provider to be a
        // DefaultThreadProvider.
        Executor observeExecutor = executor == null ? FallbackExecutor.INSTANCE : executor;
        latest.e(new ExecutorScheduler(observeExecutor)).h(new QueueChangeConsumer(this), ErrorConsumer.INSTANCE);
    }

    @Override
    public void removeListener(TaskQueueListener listener) {
        TransferContext.getLogger().log("[TaskQueue]queueId:", queueId, ", removeListener");
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void addTask(Task task, boolean isNotify) {
        TransferContext.getLogger().log("[TaskQueue]queueId:", queueId, ", addTask:", task);
        // A null task is logged and otherwise ignored.
        if (task == null) {
            return;
        }
        allTasks.add(task);
        if (task.info.state != TaskStateEnum.COMPLETED) {
            // The emptiness check must run before the task is added, so a poll is scheduled only
            // when a running queue had nothing left to do; removing first keeps at most one
            // pending poll.
            if (queueState == QueueState.RUNNING && unfinishedTasks.isEmpty()) {
                int mode = HandlerUtils.mode;
                Handler handler = HandlerUtils.instance.handler;
                handler.removeCallbacks(pollRunnable);
                handler.post(pollRunnable);
            }
            unfinishedTasks.add(task);
        }

        // Forwards progress and state changes to the task executors; state changes also feed the
        // sampled change stream.
        TaskCallback callback = new TaskCallback() {
            private void notifyTaskChanged() {
                TaskQueueImpl.this.changeProcessor.onNext(QueueChangeEvent.INSTANCE);
            }

            @Override
            public void onProgress(long pos, long total, int percent) {
                TaskExecutors.runTask(new ProgressAction(this));
            }

            @Override
            public void onTotalBytes(long totalBytes) {
            }

            @Override
            public void onStateChanged(TaskStateEnum state, String message, String message2) {
                notifyTaskChanged();
                Task rf = task;
                TaskExecutors.runTask(new StateChangedAction(this, rf, message, message2));
            }
        };
        // The callback is attached through a posted action, while the map entry is written
        // immediately; a second task with the same id replaces the earlier map entry.
        task.post(new AddCallbackAction(task, callback));
        taskCallbacks.put(task.info.id, callback);
        // isNotify triggers an immediate listener notification in addition to the sampled change
        // event.
        if (isNotify) {
            notifyQueueChanged();
        }
        changeProcessor.onNext(QueueChangeEvent.INSTANCE);
    }

    @Override
    public void removeTask(Task task) {
        TransferContext.getLogger().log("[TaskQueue]queueId:", queueId, ", removeTask:", task);
        // task must be non-null, since its id is read before anything else.
        TaskCallback callback = taskCallbacks.remove(task.info.id);
        if (callback != null) {
            task.post(new RemoveCallbackAction(task, callback));
        }
        allTasks.remove(task);
        unfinishedTasks.remove(task);

        changeProcessor.onNext(QueueChangeEvent.INSTANCE);
    }

    @Override
    public void resetTasks(boolean resetFailed) {
        for (Task task : allTasks) {
            if (task == null) {
                continue;
            }
            // PAUSED tasks always return to WAITING; FAILED ones only when resetFailed is true;
            // unfinishedTasks is not rebuilt here.
            if (task.info.state == TaskStateEnum.PAUSED) {
                task.info.state = TaskStateEnum.WAITING;
            }
            if (resetFailed && task.info.state == TaskStateEnum.FAILED) {
                task.info.state = TaskStateEnum.WAITING;
            }
        }
        changeProcessor.onNext(QueueChangeEvent.INSTANCE);
    }

    @Override
    public void addListener(TaskQueueListener listener) {
        TransferContext.getLogger().log("[TaskQueue]queueId:", queueId, ", addListener");
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void notifyQueueChanged() {
        // Counts come from unfinishedTasks, so completed counts tasks that finished after the last
        // rebuild of that list.
        int waiting = 0;
        int running = 0;
        int paused = 0;
        int completed = 0;
        int failed = 0;
        for (Task task : unfinishedTasks) {
            if (task == null) {
                continue;
            }
            TaskInfo info = task.info;
            switch (info.state) {
                case WAITING:
                    waiting++;
                    break;
                case RUNNING:
                    running++;
                    break;
                case PAUSED:
                    paused++;
                    break;
                case FAILED:
                    failed++;
                    break;
                case COMPLETED:
                    completed++;
                    break;
                default:
                    break;
            }
        }
        // The lists are new, but they hold the tasks' live TaskInfo objects.
        List<TaskInfo> unfinishedList = toTaskInfoList(unfinishedTasks);
        List<TaskInfo> fullList = toTaskInfoList(allTasks);
        for (TaskQueueListener listener : listeners) {
            if (listener != null) {
                {
                    // Each listener is notified through the listener executor with the same
                    // snapshot lists and counts.
                    TaskExecutors.runListener(new QueueChangedAction(listener, unfinishedList,
                            fullList, waiting, running, paused, completed, failed));
                }
            }
        }
        TransferContext.getLogger().log("[TaskQueueImpl]notifyQueueChanged, queueId:", queueId, ", waitingNum:", waiting, ", runningNum:", running,
            ", pausedNum:", paused, ", completedNum:", completed, ", failedNum:", failed);
    }

    @Nullable
    public final Task findNextTask() {

        // Picks a RUNNING task over a WAITING one and, within one state, the lowest order, keeping
        // the earlier task on ties; for A WAITING order 3, B WAITING order 1 and C RUNNING order
        // 5, the choice moves A, then B, then C. Returns null when nothing is eligible.
        Task next = null;
        for (Task task : allTasks) {
            if (task == null) {
                continue;
            }
            if (task.info.state != TaskStateEnum.WAITING && task.info.state != TaskStateEnum.RUNNING) {
                continue;
            }
            if (excludedTasks.contains(task)) {
                continue;
            }
            if (next != null) {
                if (next.info.state == task.info.state) {
                    // if the two tasks have the same state, prefer the one with the smaller order.
                    if (task.info.order >= next.info.order) {
                        continue;
                    }
                } else {
                    // prefer the running task over a waiting one.
                    if (task.info.state != TaskStateEnum.RUNNING) {
                        continue;
                    }
                }
            }
            next = task;
        }
        TransferContext.getLogger().log("[TaskQueue]queueId:", queueId, ", findNextUnCompletedTask:", next);
        return next;
    }

    @NonNull
    public final List<TaskInfo> toTaskInfoList(@NonNull Collection<Task> tasks) {
        List<TaskInfo> list = new ArrayList<>();
        for (Task task : tasks) {
            if (task == null) {
                continue;
            }
            list.add(task.info);
        }
        return list;
    }

    public final void setQueueState(QueueState qs) {
        TransferContext.getLogger().log("[TaskQueue]queueId:", queueId, ", turnQueueState: ", qs);
        this.queueState = qs;
        TaskQueueInfo qi = new TaskQueueInfo(queueId);
        // Only RUNNING is reported as RUNNING; PAUSED, STOPPED and UNDETERMINED all map to
        // NOT_RUNNING.
        qi.state = this.queueState == QueueState.RUNNING ? TaskQueueStateEnum.RUNNING : TaskQueueStateEnum.NOT_RUNNING;
        TaskExecutors.runQueueState(new QueueStateAction(qi));

        stopProcessor.onNext(this.queueState == QueueState.STOPPED);

        // filter tasks when set new state.
        unfinishedTasks.clear();
        for (Task task : allTasks) {
            if (task == null) {
                break;
            }
            if (task.info.state != TaskStateEnum.COMPLETED) {
                unfinishedTasks.add(task);
            }
        }
        // Entering RUNNING reposts a single poll; any other state cancels a pending one so no new
        // task is picked.
        if (this.queueState == QueueState.RUNNING) {
            int mode = HandlerUtils.mode;
            Handler handler = HandlerUtils.instance.handler;
            handler.removeCallbacks(pollRunnable);
            handler.post(pollRunnable);
        } else {
            int mode = HandlerUtils.mode;
            HandlerUtils.instance.handler.removeCallbacks(pollRunnable);
        }
    }

    @Override
    public void pause() {
        for (Task task : allTasks) {
            if (task == null) {
                continue;
            }
            // Only RUNNING or WAITING tasks are asked to pause; queueState itself is not changed
            // here.
            if (task.info.state != TaskStateEnum.RUNNING && task.info.state != TaskStateEnum.WAITING) {
                continue;
            }
            task.pause();
        }
        changeProcessor.onNext(QueueChangeEvent.INSTANCE);
    }

    @Override
    public void stop() {
        for (Task task : allTasks) {
            if (task == null) {
                continue;
            }
            // Callbacks are detached before the collections are cleared, so finished tasks no
            // longer push change events.
            TaskCallback callback = taskCallbacks.remove(task.info.id);
            if (callback != null) {
                task.post(new RemoveCallbackAction(task, callback));
            }
        }
        taskCallbacks.clear();
        excludedTasks.clear();
        unfinishedTasks.clear();
        allTasks.clear();
        // Runs after clearing, so the rebuild finds no tasks, polling is cancelled and
        // stopProcessor emits true; listeners then receive empty lists and zero counts.
        setQueueState(QueueState.STOPPED);
        notifyQueueChanged();
    }

    /**
     * UNDETERMINED is the initial state; PAUSED is only ever set from outside this class.
     */
    public enum QueueState {
        RUNNING,
        PAUSED,
        STOPPED,
        UNDETERMINED
    }
}
