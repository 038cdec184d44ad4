/*
 * Describes one local file to upload under a parent folder and turns it into a task record. Drive
 * id, parent id, path and task type are fixed at construction; conflict policy, queue id, tag and
 * extras are set afterwards and read when toTaskInfo runs. check requires a parent id and a path
 * and, except for UPLOAD_LINK tasks, a file that exists on disk; toTaskInfo derives name and size
 * from the path and records the parent id and conflict policy as extras.
 */
package com.mivano.pantransfer.param;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mivano.common.fileobject.NameConflictPolicyEnum;
import com.mivano.common.util.CollectionUtil;
import com.mivano.pantransfer.exception.PanParamException;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.task.enums.TaskThreadGroupEnum;
import com.mivano.pantransfer.task.enums.TaskTypeEnum;
import com.mivano.pantransfer.util.TaskUtil;

import java.io.File;
import java.util.Map;

public class UploadTaskCreateParam implements TaskCreateParam{
    // 仓库Id
    public final String mDriveId;
    // 父文件id
    public final String mParentId;
    // 文件路径，定位文件
    public final String mFilePath;
    // 冲突策略
    public NameConflictPolicyEnum mNameConflictPolicy;
    // 队列id，用以分组任务
    public String mQueueId;
    // 上层调用方可自行定义的标识
    public String mTag;
    // 任务类型
    public final TaskTypeEnum mTaskType;
    // 透传字段
    public Map<String, String> mExtra;

    /**
     * taskType becomes the task's type and also decides whether check inspects the file on disk.
     */
    public UploadTaskCreateParam(@NonNull String driveId, String parentId, String filePath, TaskTypeEnum taskType){
        mDriveId = driveId;
        mParentId = parentId;
        mFilePath = filePath;
        mTaskType = taskType;
    }

    public void setNameConflictPolicyEnum(NameConflictPolicyEnum nameConflictPolicyEnum) {
        this.mNameConflictPolicy = nameConflictPolicyEnum;
    }

    public void setQueueId(String queueId) {
        this.mQueueId = queueId;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public void setExtra(Map<String, String> extra) {
        mExtra = extra;
    }

    @Override
    public void check() throws PanParamException {
        if (TextUtils.isEmpty(mParentId)) {
            throw PanParamException.PARENT_ID_INVALID;
        }

        if (TextUtils.isEmpty(mFilePath)) {
            throw PanParamException.FILE_PATH_INVALID;
        }

        File file = new File(mFilePath);
        // UPLOAD_LINK tasks skip the disk checks, so their path need not name an existing file.
        if (mTaskType != TaskTypeEnum.UPLOAD_LINK) {
            if (!file.exists()) {
                throw PanParamException.FILE_NOT_EXIST;
            }

            if (file.length() < 0L) {
                throw PanParamException.FILE_LENGTH_INVALID;
            }
        }
    }

    @NonNull
    @Override
    public TaskInfo toTaskInfo() {
        // Running check first turns a null path into FILE_PATH_INVALID instead of the
        // NullPointerException that new File(null) throws here.
        File file = new File(mFilePath);
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.setTaskId(TaskUtil.genTaskId(this));
        taskInfo.setTaskType(mTaskType);
        taskInfo.setTaskState(TaskStateEnum.WAITING);
        taskInfo.setDriveId(mDriveId);
        // The parent id travels as an extra under the key parentId rather than as a typed field.
        taskInfo.putExtra("parentId", mParentId);
        // Name and size come from the path at conversion time: for a path ending in
        // /docs/report.pdf the name is report.pdf, and File.length() gives 0 when nothing exists
        // there, as can happen for UPLOAD_LINK tasks.
        taskInfo.setFileName(file.getName());
        taskInfo.setFileSize(file.length());
        taskInfo.setCompletedSize(0);
        taskInfo.setFilePath(mFilePath);
        taskInfo.setThreadGroup(TaskThreadGroupEnum.UPLOAD);
        taskInfo.setSubThreadGroup(TaskThreadGroupEnum.UPLOAD_SUB);
        // With no policy chosen, no nameConflictPolicy extra is written; otherwise the enum's
        // getValue() result is stored under that key.
        if (mNameConflictPolicy != null) {
            taskInfo.putExtra("nameConflictPolicy", mNameConflictPolicy.getValue());
        }
        taskInfo.setTag(mTag);
        taskInfo.setQueueId(mQueueId);

        // Caller extras are added after parentId and nameConflictPolicy; a null map is skipped
        // rather than passed on.
        if (mExtra != null) {
            taskInfo.putExtras(mExtra);
        }

        // The creation time is taken at conversion, not when the request was constructed.
        taskInfo.setCreateTime(System.currentTimeMillis());

        return taskInfo;
    }

    @NonNull
    @Override
    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public String getQueueId() {
        return mQueueId;
    }

    @Override
    public String toString() {
        return "UploadTaskCreateParam{" +
                "mDriveId='" + mDriveId + '\'' +
                ", mParentId='" + mParentId + '\'' +
                ", mFilePath='" + mFilePath + '\'' +
                ", mNameConflictPolicy=" + mNameConflictPolicy +
                ", mQueueId='" + mQueueId + '\'' +
                ", mTag='" + mTag + '\'' +
                ", mExtra=" + (mExtra != null ? CollectionUtil.toString(mExtra.entrySet()) : null) + '\'' +
                '}';
    }
}
