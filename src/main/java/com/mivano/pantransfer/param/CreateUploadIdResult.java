/*
 * Holds the reply to an upload-id request: the drive, whether a rapid upload was triggered, the
 * upload and file ids, the chunk list and a user-meta string carried for the callback. All fields
 * are public and mutable with matching accessors and no validation.
 */
package com.mivano.pantransfer.param;

import com.mivano.common.util.CollectionUtil;
import com.mivano.pantransfer.task.TaskChunkInfo;

import java.util.List;

/**
 * 获取 Upload Id 结果
 */
public class CreateUploadIdResult {
    /** 仓库ID */
    public String mDriveId;
    /** 是否触发秒传 */
    public boolean mIsRapidUpload;
    /** 上传id */
    public String mUploadId;
    /** 文件id */
    public String mFileId;
    /** 文件分片列表 */
    public List<TaskChunkInfo> mTaskChunkInfoList;
    /** 上传回调携带参数 */
    public String mUserMeta;

    public String getDriveId() {
        return mDriveId;
    }

    public void setDriveId(String driveId) {
        this.mDriveId = driveId;
    }

    /**
     * mIsRapidUpload is a primitive boolean, so a result that never sets it reads as false.
     */
    public boolean isRapidUpload() {
        return mIsRapidUpload;
    }

    public void setRapidUpload(boolean rapidUpload) {
        mIsRapidUpload = rapidUpload;
    }

    public String getUploadId() {
        return mUploadId;
    }

    public void setUploadId(String uploadId) {
        mUploadId = uploadId;
    }

    public String getFileId() {
        return mFileId;
    }

    public void setFileId(String fileId) {
        mFileId = fileId;
    }

    public List<TaskChunkInfo> getTaskChunkInfoList() {
        return mTaskChunkInfoList;
    }

    public void setTaskChunkInfoList(List<TaskChunkInfo> taskChunkInfoList) {
        mTaskChunkInfoList = taskChunkInfoList;
    }

    public String getUserMeta() {
        return mUserMeta;
    }

    public void setUserMeta(String userMeta) {
        mUserMeta = userMeta;
    }

    @Override
    public String toString() {
        // The log string covers the rapid-upload flag, the upload and file ids and the chunk list;
        // drive id and user meta are not printed.
        return "CreateUploadIdResult{" +
                ", mIsRapidUpload=" + mIsRapidUpload +
                ", mUploadId='" + mUploadId + '\'' +
                ", mFileId='" + mFileId + '\'' +
                ", mTaskChunkInfoList=" + CollectionUtil.toString(mTaskChunkInfoList) +
                '}';
    }
}
