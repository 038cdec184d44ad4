/*
 * Control and observation contract for a transfer queue. Callers add and remove tasks, drive the
 * queue through start, pause, resume and stop, and register MultiTaskListener instances for
 * snapshots, counts, progress and speed.
 */
package com.mivano.pantransfer.task.queue;

import com.mivano.pantransfer.listener.MultiTaskListener;
import com.mivano.pantransfer.task.BaseTask;

import java.util.List;

public interface TaskQueue {

    /**
     * 启动队列：
     * 1.队列暂停后调用；
     */
    void start();

    /**
     * 暂停队列：
     * 将所有正在运行和准备运行的任务状态设置为{@link com.mivano.pantransfer.task.enums.TaskStateEnum#PAUSED}
     */
    void pause();

    /**
     * 恢复队列：
     * 将所有暂停的任务加入等待队列
     */
    void resume(boolean resumeFailedTask);

    /**
     * 停止队列：
     * 将队列中所有任务清空
     */
    void stop();

    /**
     * 队列中是否有任务正在运行
     */
    boolean isRunning();

    /**
     * 获取队列所处的状态
     */
    QueueState getQueueState();

    /**
     * 添加任务
     *
     * @param refreshCache 是否立即通知队列变化
     */
    void addTask(BaseTask task, boolean refreshCache);

    /**
     * 删除任务
     */
    void removeTask(BaseTask task);

    /**
     * When realTime is true, the current snapshot goes to this listener right away, rather than
     * waiting for the next queue change.
     */
    void addListener(MultiTaskListener listener, boolean realTime);

    void removeListener(MultiTaskListener listener);

    void removeAllListener();

    void notifyQueueChanged();

    /**
     * Recent speed values sampled about once per second while running, excluding rapid uploads.
     */
    List<Long> getSpeedSamples();

}
