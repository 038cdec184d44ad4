package com.mivano.pantransfer.listener;

import androidx.annotation.Nullable;

import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.queue.QueueState;

import java.util.List;

/**
 * All methods are empty, so subclasses override only the callbacks they need and ignore the rest;
 * taskInfo, code and msg in onTaskStateChanged may each be null.
 */
public class MultiTaskListener {

    /**
     * 任务队列信息改变回调
     *
     * @param statisticalTasks 统计的任务队列
     * @param overallTasks     所有的任务队列
     */
    public void onTaskQueueChanged(List<TaskInfo> statisticalTasks, List<TaskInfo> overallTasks) {
    }

    /**
     * 总进度改变回调
     *
     * @param completionSize 任务完成字节数
     * @param totalSize      总共的字节数
     * @param progress       进度
     */
    public void onProgressChanged(long completionSize, long totalSize, int progress) {
    }


    /**
     * 传输速度改变回调
     *
     * @param speed 传输速度
     */
    public void onSpeedChanged(long speed) {
    }

    /**
     * 队列任务数量改变回调
     */
    public void onNumChanged(int waitingNum, int runningNum, int pausedNum, int completedNum, int failedNum) {
    }

    /**
     * 任务状态改变回调
     *
     * @param taskInfo 变成该状态的taskInfo
     * @param code     错误代码
     * @param msg      错误信息
     */
    public void onTaskStateChanged(@Nullable final TaskInfo taskInfo, @Nullable String code, @Nullable String msg) {
    }

    /**
     * 任务队列状态改变回调
     *
     * @param queueState 队列状态
     */
    public void onQueueStateChanged(QueueState queueState) {
    }

}
