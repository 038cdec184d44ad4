package com.mivano.pantransfer.listener;

import androidx.annotation.NonNull;

import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.enums.TaskStateEnum;

/**
 * All methods are empty, so subclasses override only what they need. taskInfo is always non-null;
 * the error code and message carry no nullness annotation.
 */
public class SingleTaskListener {

    /**
     * 任务传输进度变更回调
     *
     * @param taskInfo       变更的任务
     * @param completionSize 任务完成字节数
     * @param totalSize      总共的字节数
     * @param progress       进度
     */
    public void onProgressChanged(@NonNull TaskInfo taskInfo,
                                  long completionSize, long totalSize, int progress) {
    }


    /**
     * 任务传输速度变更回调
     *
     * @param taskInfo 变更的任务
     * @param speed    传输速度
     */
    public void onSpeedChanged(@NonNull TaskInfo taskInfo, long speed) {
    }

    /**
     * 任务状态改变回调
     *
     * @param taskInfo        变更的任务
     * @param taskStateEnum   变更的状态
     * @param errorCode       错误代码
     * @param errorMessage    错误信息
     */
    public void onStateChanged(@NonNull TaskInfo taskInfo, TaskStateEnum taskStateEnum,
                               String errorCode, String errorMessage) {
    }

}
