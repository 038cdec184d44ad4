/*
 * Splits a task's file into chunks and tracks which chunks still need transfer, on top of the
 * state handling in BaseTask. initChunkInfoList loads the stored chunk list for the task. If that
 * list is empty, holds a null, or does not add up to the file size, it rebuilds the list and saves
 * it again. It then copies every chunk not yet completed into mUnCompletedChunkInfoList.
 * getCompletedSizeFromChum reads that list, so its figure is only meaningful after
 * initChunkInfoList has run.
 */
package com.mivano.pantransfer.task;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.mivano.common.exception.PanException;
import com.mivano.common.log.holmes.HolmesUtil;
import com.mivano.common.util.CollectionUtil;
import com.mivano.pantransfer.TaskDelegateManager;
import com.mivano.pantransfer.exception.InvalidChunkException;
import com.mivano.pantransfer.util.TaskChunkUtil;
import com.mivano.pantransfer.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiTask extends BaseTask {

    /**
     * Chunks not marked completed, filled by initChunkInfoList; for each one, size minus offset is
     * the work left.
     */
    public final List<TaskChunkInfo> mUnCompletedChunkInfoList;
    /**
     * initChunkInfoList only clears this list; it adds nothing to it.
     */
    public final List<TaskChunkInfo> mRunningChunkInfoList;

    public BaseMultiTask(@NonNull TaskInfo taskInfo) {
        super(taskInfo);

        mUnCompletedChunkInfoList = new ArrayList<>();
        mRunningChunkInfoList = new ArrayList<>();
    }

    /**
     * get completed size from un-completed chunk list
     *
     * @return completedSize in bytes
     */
    @WorkerThread
    public long getCompletedSizeFromChum() {
        // Example: a 100-byte file with chunks of 40/40/20, where chunk 2 has offset 10 and chunk
        // 3 offset 0, leaves 30 + 20 = 50 bytes, so 50 is returned. Null entries are skipped.
        long notCompletedSize = 0;
        for (TaskChunkInfo taskChunkInfo : mUnCompletedChunkInfoList) {
            if (taskChunkInfo != null) {
                notCompletedSize += taskChunkInfo.getChunkSize() - taskChunkInfo.getChunkOffset();
            }
        }

        return mTaskInfo.getFileSize() - notCompletedSize;
    }

    /**
     * init chunkInfoList and untracked chunkInfo list
     *
     * @param configChunkSize set this chunkSize if no valid chunk list is stored in the database
     * @param maxChunkNum     the max number of chunks a file can be split into
     */
    @WorkerThread
    public void initChunkInfoList(final long configChunkSize, final int maxChunkNum) {
        mUnCompletedChunkInfoList.clear();
        mRunningChunkInfoList.clear();

        List<TaskChunkInfo> overallChunkList = TaskDelegateManager.getTaskChunkInfoDAODelegate().query(mTaskInfo.getTaskId());

        boolean isChunkListValid = !CollectionUtil.isEmpty(overallChunkList);
        if (isChunkListValid) {
            long totalChunkSize = 0;
            for (TaskChunkInfo taskChunkInfo : overallChunkList) {
                if (taskChunkInfo == null) {
                    isChunkListValid = false;
                    HolmesUtil.alarm(new PanException("chunk info invalid"));
                    break;
                }
                totalChunkSize += taskChunkInfo.getChunkSize();
            }
            if (isChunkListValid) {
                // The stored sizes must sum to the file size exactly; for example, 40 + 40 against
                // a 100-byte file fails and forces a rebuild.
                isChunkListValid = totalChunkSize == mTaskInfo.getFileSize();
            }
            if (!isChunkListValid) {
                HolmesUtil.alarm(new PanException("chunk info invalid for size"));
            }
        }
        if (!isChunkListValid) { //第一次源文件有更改
            overallChunkList = TaskChunkUtil.initTaskChunkInfoList(configChunkSize, mTaskInfo.getTaskId(), mTaskInfo.getQueueId(), mTaskInfo.getFileSize(), maxChunkNum);
            final List<TaskChunkInfo> finalChunkInfoList = overallChunkList;
            // Old rows are deleted before the new list is saved, on the database update thread;
            // the in-memory list is used right away without waiting for that save.
            ThreadUtil.runInDbUpdate(() -> {
                TaskDelegateManager.getTaskChunkInfoDAODelegate().delete(mTaskInfo.getTaskId());
                TaskDelegateManager.getTaskChunkInfoDAODelegate().batchSave(finalChunkInfoList);
            });
        }

        for (TaskChunkInfo chunkInfo : overallChunkList) {
            if (chunkInfo == null) {
                HolmesUtil.alarm(new PanException("chunk is null"));
                // A null chunk fails the task through the retrying onFailed path, and the
                // uncompleted list then holds only the chunks seen before it.
                onFailed(InvalidChunkException.INSTANCE);
                return;
            }
            if (!chunkInfo.isCompleted()) {
                mUnCompletedChunkInfoList.add(chunkInfo);
            }
        }
    }
}
