/*
 * States a queue can report; schedule returns the first four, and UNDETERMINED is only the
 * starting value.
 */
package com.mivano.pantransfer.task.queue;

public enum QueueState {
    /**
     * 队列处于运行中
     */
    RUNNING,
    /**
     * 队列处于暂停中
     */
    PAUSED,
    /**
     * 队列中没有运行或暂停的任务，且并非全部任务失败
     */
    STOPPED,
    /**
     * 队列中所有任务都失败时的状态
     */
    FAILED,
    UNDETERMINED
}
