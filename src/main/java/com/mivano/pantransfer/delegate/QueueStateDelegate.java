package com.mivano.pantransfer.delegate;

import androidx.annotation.NonNull;

import com.mivano.pantransfer.task.BaseTask;
import com.mivano.pantransfer.task.queue.QueueState;

import java.util.List;

/**
 * 任务队列相关状态变化要通过这个delegate透传给外部
 */
public interface QueueStateDelegate {

    /**
     * 队列状态发生了变化
     */
    void onQueueStateChanged(String queueId, @NonNull QueueState prevState, @NonNull QueueState currentState);

    /**
     * 一批Task执行完成后，都会收到这个透传。
     * @param tasks 批任务中执行完成的Task信息
     */
    void onBatchComplete(@NonNull String queueId, @NonNull List<BaseTask> tasks);

}
