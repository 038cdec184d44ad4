/*
 * Holds a queue id together with its run state as a mutable value object. The constructor sets
 * only the id, so the state stays null until setState is called. toString prints both fields.
 */
package com.mivano.pantransfer.task.queue;

/**
 * 任务队列信息
 */
public class TaskQueueInfo {

    public String mQueueId;
    /**
     * 任务队列状态
     */
    public TaskQueueStateEnum mState;

    public TaskQueueInfo(String queueId) {
        mQueueId = queueId;
    }

    public String getQueueId() {
        return mQueueId;
    }

    public void setQueueId(String queueId) {
        mQueueId = queueId;
    }

    public TaskQueueStateEnum getState() {
        return mState;
    }

    public void setState(TaskQueueStateEnum state) {
        mState = state;
    }

    @Override
    public String toString() {
        return "TaskQueueInfo{" +
                "mQueueId='" + mQueueId + '\'' +
                ", mState=" + mState +
                '}';
    }
}
