/*
 * Builds task ids and temporary download paths for transfer tasks.
 */
package com.mivano.pantransfer.util;

import androidx.annotation.NonNull;

import com.mivano.pantransfer.TaskDelegateManager;
import com.mivano.pantransfer.param.TaskCreateParam;
import com.mivano.pantransfer.task.TaskInfo;

public class TaskUtil {

    /**
     * Concatenates the current milliseconds with the param's hash code, so equal hash codes within
     * one millisecond give the same id.
     */
    public static String genTaskId(@NonNull TaskCreateParam taskCreateParam) {
        return System.currentTimeMillis() + "" + taskCreateParam.hashCode();
    }

    public static String getDownloadTempPath(TaskInfo taskInfo){
        if (taskInfo == null) {
            return "";
        }
        // The suffix follows the XCDN switch: .tmp when it is on, .download when it is off.
        if (TaskDelegateManager.getTaskConfigDelegate().xcdnDownloadSdkEnable()) {
            return taskInfo.getFilePath() + ".tmp";
        } else {
            return taskInfo.getFilePath() + ".download";
        }
    }
}
