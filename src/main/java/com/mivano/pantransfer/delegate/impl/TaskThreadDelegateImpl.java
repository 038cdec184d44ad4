/*
 * Maps each TaskThreadGroupEnum group to an Executor built once in the constructor and routes
 * submitted work to it. Each executor passes every runnable to a DoraemonHelper thread named after
 * its group. A group with no entry raises an alarm in submit, but getExecutor gives it a
 * DEFAULT-named executor.
 */
package com.mivano.pantransfer.delegate.impl;

import androidx.annotation.NonNull;

import com.mivano.common.log.RobotAlarmUtil;
import com.mivano.common.util.DoraemonHelper;
import com.mivano.pantransfer.delegate.TaskThreadDelegate;
import com.mivano.pantransfer.task.enums.TaskThreadGroupEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class TaskThreadDelegateImpl implements TaskThreadDelegate {
    /**
     * Written only in the constructor and only read afterwards by submit and getExecutor.
     */
    public final Map<TaskThreadGroupEnum, Executor> mExecutorMap = new HashMap<>();

    public TaskThreadDelegateImpl() {
        // On each execute call, createThread gets the group's name and a count (1 for SINGLE and
        // DB_UPDATE, 6 for the four transfer groups), and the runnable is started on the result.
        mExecutorMap.put(TaskThreadGroupEnum.SINGLE, runnable -> DoraemonHelper.createThread(TaskThreadGroupEnum.SINGLE.name(), 1).start(runnable));
        mExecutorMap.put(TaskThreadGroupEnum.DOWNLOAD, runnable -> DoraemonHelper.createThread(TaskThreadGroupEnum.DOWNLOAD.name(), 6).start(runnable));
        mExecutorMap.put(TaskThreadGroupEnum.UPLOAD, runnable -> DoraemonHelper.createThread(TaskThreadGroupEnum.UPLOAD.name(), 6).start(runnable));
        mExecutorMap.put(TaskThreadGroupEnum.DOWNLOAD_SUB, runnable -> DoraemonHelper.createThread(TaskThreadGroupEnum.DOWNLOAD_SUB.name(), 6).start(runnable));
        mExecutorMap.put(TaskThreadGroupEnum.UPLOAD_SUB, runnable -> DoraemonHelper.createThread(TaskThreadGroupEnum.UPLOAD_SUB.name(), 6).start(runnable));
        mExecutorMap.put(TaskThreadGroupEnum.DB_UPDATE, runnable -> DoraemonHelper.createThread(TaskThreadGroupEnum.DB_UPDATE.name(), 1).start(runnable));
    }

    @Override
    public void submit(TaskThreadGroupEnum threadGroupEnum, Runnable runnable) {
        Executor executor = mExecutorMap.get(threadGroupEnum);
        // For a group with no entry, an alarm is raised and the runnable is dropped without
        // running.
        if(executor == null) {
            RobotAlarmUtil.alarm("[TaskThreadDelegate]not found executor");
            return;
        }
        executor.execute(runnable);
    }


    @Override
    @NonNull
    public Executor getExecutor(TaskThreadGroupEnum threadGroupEnum) {
        Executor executor = mExecutorMap.get(threadGroupEnum);
        // Never returns null: a group missing from the map, such as DEFAULT, gets a new executor
        // on each call, using the DEFAULT name and count 1.
        if(executor == null) {
            executor = runnable -> DoraemonHelper.createThread(TaskThreadGroupEnum.DEFAULT.name(), 1).start(runnable);
        }
        return executor;
    }
}
