/*
 * Carries what is needed to request upload URLs for the chunks of an upload: drive, file name,
 * parent file id, file id, upload id, the chunk list, content type and extras. Fields are public
 * and mutable with paired getters and setters and no validation, so any of them may still be null
 * when the object is used.
 */
package com.mivano.pantransfer.param;

import com.mivano.common.util.CollectionUtil;
import com.mivano.pantransfer.task.TaskChunkInfo;

import java.util.List;
import java.util.Map;

public class FetchUploadUrlParam {
    /** 仓库ID */
    public String mDriveId;
    /** 文件名称 */
    public String mName;
    /** 父文件ID */
    public String mParentFileId;
    /** 文件ID */
    public String mFileId;
    /** UploadId */
    public String mUploadId;
    /** 上传url的分片列表 */
    public List<TaskChunkInfo> mTaskChunkInfoList;
    /** 文件的内容类型 */
    public String mContentType;
    /** 扩展字段 */
    public Map<String, String> mExtra;

    public String getDriveId() {
        return mDriveId;
    }

    public void setDriveId(String driveId) {
        this.mDriveId = driveId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getParentFileId() {
        return mParentFileId;
    }

    public void setParentFileId(String parentFileId) {
        mParentFileId = parentFileId;
    }

    public String getFileId() {
        return mFileId;
    }

    public void setFileId(String fileId) {
        mFileId = fileId;
    }

    public String getUploadId() {
        return mUploadId;
    }

    public void setUploadId(String uploadId) {
        mUploadId = uploadId;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    /**
     * The chunk list is kept by reference; a caller reusing the same list sees later changes
     * through this object.
     */
    public List<TaskChunkInfo> getTaskChunkInfoList() {
        return mTaskChunkInfoList;
    }

    public void setTaskChunkInfoList(List<TaskChunkInfo> taskChunkInfoList) {
        mTaskChunkInfoList = taskChunkInfoList;
    }

    public Map<String, String> getExtra() {
        return mExtra;
    }

    public void setExtra(Map<String, String> extra) {
        mExtra = extra;
    }

    @Override
    public String toString() {
        // Only drive id, file id, upload id and the chunk list go into the log string; name,
        // parent id, content type and extras are not printed.
        return "FetchUploadUrlParam{" +
                "mDriveId='" + mDriveId + '\'' +
                ", mFileId='" + mFileId + '\'' +
                ", mUploadId='" + mUploadId + '\'' +
                ", mTaskChunkInfoList=" + CollectionUtil.toString(mTaskChunkInfoList) +
                '}';
    }
}
