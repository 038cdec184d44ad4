/*
 * Holds the drive id, file id and upload id that name an upload, plus pass-through extras. Every
 * field is public and mutable with a getter and setter, and nothing is validated or defaulted, so
 * each value stays null until a caller sets it.
 */
package com.mivano.pantransfer.param;

import java.util.Map;

public class CompleteUploadParam {
    /** 仓库ID */
    public String mDriveId;
    /** 文件id */
    public String mFileId;
    /** 上传凭证id */
    public String mUploadId;
    /** 透传字段 */
    public Map<String, String> mExtra;

    public String getDriveId() {
        return mDriveId;
    }

    public void setDriveId(String driveId) {
        this.mDriveId = driveId;
    }

    public String getFileId() {
        return mFileId;
    }

    public void setFileId(String fileId) {
        mFileId = fileId;
    }

    public Map<String, String> getExtra() {
        return mExtra;
    }

    public void setExtra(Map<String, String> extra) {
        mExtra = extra;
    }

    public String getUploadId() {
        return mUploadId;
    }

    public void setUploadId(String uploadId) {
        mUploadId = uploadId;
    }
}
