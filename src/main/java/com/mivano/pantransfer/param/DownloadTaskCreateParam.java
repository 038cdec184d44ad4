/*
 * Describes one file to download and turns it into a task record. Drive, file, revision, hash,
 * name, local path and size are fixed at construction, while queue id, tag and extras stay mutable
 * through setters. check rejects an empty file id, an empty name or a negative size; toTaskInfo
 * then copies the fields into a new TaskInfo marked as a waiting download with nothing
 * transferred. toTaskInfo reads the setter-backed values when it runs, so setters must be called
 * before it.
 */
package com.mivano.pantransfer.param;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mivano.common.util.CollectionUtil;
import com.mivano.pantransfer.exception.PanParamException;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.task.enums.TaskThreadGroupEnum;
import com.mivano.pantransfer.task.enums.TaskTypeEnum;
import com.mivano.pantransfer.util.TaskUtil;

import java.util.Map;

public class DownloadTaskCreateParam implements TaskCreateParam{
    // 仓库id
    public final String mDriveId;
    // 文件id
    public final String mFileId;
    // 具体版本id
    public final String mRevisionId;
    // 文件的hash信息
    public final String mContentHash;
    // 文件名称
    public final String mFileName;
    // 文件下载到本地路径
    public final String mFilePath;
    // 文件下载大小
    public final long mFileSize;
    // 任务所属队列id，以此来对任务进行分组
    public String mQueueId;
    // 上层调用方可自行定义的标识
    public String mTag;
    // 透传字段
    public Map<String, String> mExtra;

    /**
     * extra is kept by reference, not copied, and may be null, which toTaskInfo tolerates by
     * skipping it.
     */
    public DownloadTaskCreateParam(String driveId, String fileId, String revisionId, String contentHash,  String fileName, String filePath, long fileSize, Map<String, String> extra){
        mDriveId = driveId;
        this.mFileId = fileId;
        this.mRevisionId = revisionId;
        this.mContentHash = contentHash;
        this.mFileName = fileName;
        this.mFilePath = filePath;
        this.mFileSize = fileSize;
        this.mExtra = extra;
    }

    public void setQueueId(String queueId) {
        this.mQueueId = queueId;
    }

    public String getFileId() {
        return mFileId;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public void setExtra(Map<String, String> extra) {
        mExtra = extra;
    }

    @Override
    public void check() throws PanParamException {
        // Only the three conditions below are checked, in this order, so a request failing several
        // of them reports the file id first; drive id, revision id, hash and path are not checked.
        if (TextUtils.isEmpty(mFileId)) {
            throw PanParamException.FILE_ID_INVALID;
        }

        if (TextUtils.isEmpty(mFileName)) {
            throw PanParamException.FILE_NAME_INVALID;
        }

        // Zero passes, so an empty file is a valid download; only values such as -1 are rejected.
        if (mFileSize < 0) {
            throw PanParamException.FILE_SIZE_INVALID;
        }
    }

    @NonNull
    @Override
    public TaskInfo toTaskInfo() {
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.setTaskId(TaskUtil.genTaskId(this));
        taskInfo.setTaskType(TaskTypeEnum.DOWNLOAD);
        taskInfo.setTaskState(TaskStateEnum.WAITING);
        taskInfo.setDriveId(mDriveId);
        taskInfo.setFileId(mFileId);
        taskInfo.setRevisionId(mRevisionId);
        taskInfo.setContentHash(mContentHash);
        taskInfo.setFileName(mFileName);
        taskInfo.setFileSize(mFileSize);
        // Progress starts at 0 and the state at WAITING, so every task built here begins from the
        // start of the file.
        taskInfo.setCompletedSize(0);
        taskInfo.setFilePath(mFilePath);
        // Both the main and sub thread groups are download groups, keeping these tasks apart from
        // the upload groups that UploadTaskCreateParam assigns.
        taskInfo.setThreadGroup(TaskThreadGroupEnum.DOWNLOAD);
        taskInfo.setSubThreadGroup(TaskThreadGroupEnum.DOWNLOAD_SUB);
        taskInfo.setTag(mTag);
        taskInfo.setQueueId(mQueueId);

        // Extras are passed on only when a map is present, so a null map from the constructor or
        // setExtra is simply skipped.
        if (mExtra != null) {
            taskInfo.putExtras(mExtra);
        }

        // The creation time is taken at conversion, not when this request object was built.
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
        return "DownloadTaskCreateParam{" +
                "mDriveId='" + mDriveId + '\'' +
                ", mFileId='" + mFileId + '\'' +
                ", mRevisionId='" + mRevisionId + '\'' +
                ", mFileName='" + mFileName + '\'' +
                ", mFilePath='" + mFilePath + '\'' +
                ", mFileSize=" + mFileSize +
                ", mQueueId='" + mQueueId + '\'' +
                ", mTag='" + mTag + '\'' +
                ", mExtra=" + (mExtra != null ? CollectionUtil.toString(mExtra.entrySet()) : null) + '\'' +
                '}';
    }
}
