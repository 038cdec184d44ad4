/*
 * Tests how NormalTaskQueue starts, limits and fails upload tasks, using HeldTask, which turns
 * RUNNING when started and stays so until the test calls onSuccess or onFailed. setUp replaces the
 * Rx computation scheduler with a TestScheduler, so time-based work on it runs only when pass
 * advances that clock, and installs a thread delegate that runs work inline and drops database
 * updates. pass must follow every change: it lets queued main-looper callbacks reach the queue,
 * moves the clock by one refresh interval, then delivers what that refresh started. tearDown
 * undoes both static replacements.
 */
package com.mivano.pantransfer.task.taskqueue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.alibaba.doraemon.Doraemon;
import com.mivano.common.develop.DevEnvManager;
import com.mivano.common.develop.DevEnvManagerImpl;
import com.mivano.common.util.MainLooperHandler;
import com.mivano.databox.library.AppContext;
import com.mivano.common.network.http.exception.NetworkException;
import com.mivano.pantransfer.TaskDelegateManager;
import com.mivano.pantransfer.delegate.TaskThreadDelegate;
import com.mivano.pantransfer.task.BaseTask;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.task.enums.TaskThreadGroupEnum;
import com.mivano.pantransfer.task.queue.BaseTaskQueue;
import com.mivano.pantransfer.task.queue.QueueState;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NormalTaskQueueTest {

    /** A task whose transfer starts and then waits for the test to end it. */
    static class HeldTask extends BaseTask {
        HeldTask(String id, long priority) {
            super(info(id, priority));
        }

        /**
         * The queue id matches the queue under test; 20L * 1024 * 1024 is 20,971,520 bytes, the
         * long literal keeping the product in long arithmetic.
         */
        static TaskInfo info(String id, long priority) {
            TaskInfo info = new TaskInfo();
            info.setTaskId(id);
            info.setQueueId("upload");
            info.setFilePath("/sdcard/" + id);
            info.setFileSize(20L * 1024 * 1024);
            // Lower numbers start first, as the tests show: priorities 1, 2 and 3 run while 4
            // waits.
            info.setQueuePriority(priority);
            info.setTaskState(TaskStateEnum.WAITING);
            return info;
        }

        @Override
        public void doExecute() {
            // Only the state changes, so the slot stays taken until the test ends the task.
            changeState(TaskStateEnum.RUNNING);
        }
    }

    private final TestScheduler clock = new TestScheduler();
    private NormalTaskQueue queue;

    @Before
    public void setUp() {
        Doraemon.init(RuntimeEnvironment.getApplication());
        AppContext.set(RuntimeEnvironment.getApplication());
        DevEnvManager.setImplBuilder(DevEnvManagerImpl.Companion::buildInstance);
        // Every computation scheduler the code asks for is this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Work runs on the calling thread; the database writes are not part of this job.
        Executor inline = r -> r.run();
        // A static field, hence its reset in tearDown.
        TaskDelegateManager.sTaskThreadDelegate = new TaskThreadDelegate() {
            @Override
            public void submit(TaskThreadGroupEnum group, Runnable task) {
                // DB_UPDATE work is dropped; everything else runs on the calling thread before
                // submit returns.
                if (group != TaskThreadGroupEnum.DB_UPDATE) {
                    task.run();
                }
            }

            @Override
            public Executor getExecutor(TaskThreadGroupEnum group) {
                return group == TaskThreadGroupEnum.DB_UPDATE ? r -> { } : inline;
            }
        };
        queue = new NormalTaskQueue("upload");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        TaskDelegateManager.sTaskThreadDelegate = null;
    }

    /** Delivers the tasks' state callbacks, then lets one throttled scheduling pass run. */
    private void pass() {
        // Drains the main looper first, so the queue has seen every state change before the
        // refresh.
        shadowOf(MainLooperHandler.instance().getLooper()).idle();
        clock.advanceTimeBy(BaseTaskQueue.REFRESH_QUEUE_INTERVAL_MILLIS, TimeUnit.MILLISECONDS);
        // Idles again so the states set by tasks the refresh started are in place when the test
        // reads them.
        shadowOf(MainLooperHandler.instance().getLooper()).idle();
    }

    @Test
    public void largeFilesRunThreeAtATimeByPriorityAndAFinishedOneLetsTheNextIn() {
        // Added out of priority order, so the outcome can only come from priorities: a, b and c
        // should run while d waits.
        HeldTask[] tasks = {new HeldTask("d", 4), new HeldTask("a", 1), new HeldTask("c", 3), new HeldTask("b", 2)};
        for (HeldTask task : tasks) {
            queue.addTask(task, false);
        }
        pass();
        assertEquals(TaskStateEnum.WAITING, tasks[0].getTaskState());
        assertEquals(TaskStateEnum.RUNNING, tasks[1].getTaskState());
        assertEquals(TaskStateEnum.RUNNING, tasks[2].getTaskState());
        assertEquals(TaskStateEnum.RUNNING, tasks[3].getTaskState());
        assertEquals(QueueState.RUNNING, queue.getQueueState());

        // a finishing frees a slot, and the next pass starts d, the only waiting task.
        tasks[1].onSuccess();
        pass();
        assertEquals(TaskStateEnum.RUNNING, tasks[0].getTaskState());

        // Ends every running task so that nothing is left running or waiting.
        for (HeldTask task : tasks) {
            if (task.getTaskState() == TaskStateEnum.RUNNING) {
                task.onSuccess();
            }
        }
        pass();
        assertEquals(QueueState.STOPPED, queue.getQueueState());
    }

    @Test
    public void aNetworkFailureFailsTheWaitingTasksInsteadOfStartingThem() {
        // Here in priority order, so after the first pass a, b and c run and d waits.
        HeldTask[] tasks = {new HeldTask("a", 1), new HeldTask("b", 2), new HeldTask("c", 3), new HeldTask("d", 4)};
        for (HeldTask task : tasks) {
            queue.addTask(task, false);
        }
        pass();
        tasks[0].onFailed(new NetworkException("offline"), true);
        pass();
        // d was still waiting, so it is failed with the network exception's code rather than
        // started.
        assertEquals(TaskStateEnum.FAILED, tasks[3].getTaskState());
        assertEquals(NetworkException.CODE, tasks[3].getTaskInfo().getLastFailureReasonCode());
        // b, already running, is left running.
        assertEquals(TaskStateEnum.RUNNING, tasks[1].getTaskState());
    }
}
