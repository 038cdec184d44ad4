/*
 * Mutable holder for one TaskInfo, reachable through a public field or through the getter and
 * setter, with a completion-timing check passed on to a Kotlin helper.
 */
package com.mivano.pantransfer.model;

import com.mivano.pantransfer.TaskInfoExtKt;
import com.mivano.pantransfer.task.TaskInfo;

/**
 * 任务包装类
 */
public class TaskWrapperInfo {

    public static final int COMPLETED_STATUS_DISPLAY_TIME_MILLISECONDS = 300;
    public TaskInfo mTaskInfo;

    public TaskInfo getTaskInfo() {
        return mTaskInfo;
    }

    public void setTaskInfo(TaskInfo taskInfo) {
        this.mTaskInfo = taskInfo;
    }

    /**
     * Passes the wrapped task to the helper in TaskInfoExtKt and returns its result, so a null
     * mTaskInfo goes straight to that helper.
     */
    public boolean isCompletedWithin200Milliseconds() {
        return TaskInfoExtKt.isCompletedWithin200Milliseconds(this.mTaskInfo);
    }

}
