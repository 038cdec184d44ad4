/*
 * Sends work to the main thread or to the SINGLE and DB_UPDATE groups of the task thread delegate,
 * exposes those groups' executors, and wraps Thread.sleep.
 */
package com.mivano.pantransfer.util;

import androidx.annotation.NonNull;

import com.mivano.common.exception.PanException;
import com.mivano.common.log.holmes.HolmesUtil;
import com.mivano.common.util.MainLooperHandler;
import com.mivano.pantransfer.TaskDelegateManager;
import com.mivano.pantransfer.task.enums.TaskThreadGroupEnum;

import java.util.concurrent.Executor;

public class ThreadUtil {

    public static void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (Exception e) {
            HolmesUtil.alarm(new PanException("[ThreadUtil]sleep exception:", e));
        }
    }

    public static void runInMain(@NonNull Runnable task) {
        // Posts to the main looper handler, so the task runs later on the main thread even when
        // this is called from the main thread.
        MainLooperHandler.instance().post(task);
    }

    public static void runInSingle(@NonNull Runnable task) {
        // Submits the task to the delegate's SINGLE group.
        TaskDelegateManager.getTaskThreadDelegate().submit(TaskThreadGroupEnum.SINGLE, task);
    }

    public static void runInDbUpdate(@NonNull Runnable task) {
        // Submits the task to the delegate's DB_UPDATE group.
        TaskDelegateManager.getTaskThreadDelegate().submit(TaskThreadGroupEnum.DB_UPDATE, task);
    }

    @NonNull
    public static Executor getSingleExecutor() {
        // Returns the executor for the SINGLE group from the delegate.
        return TaskDelegateManager.getTaskThreadDelegate().getExecutor(TaskThreadGroupEnum.SINGLE);
    }

    @NonNull
    public static Executor getDbUpdateExecutor() {
        // Returns the executor for the DB_UPDATE group from the delegate.
        return TaskDelegateManager.getTaskThreadDelegate().getExecutor(TaskThreadGroupEnum.DB_UPDATE);
    }
}
