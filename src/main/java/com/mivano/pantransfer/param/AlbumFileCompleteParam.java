package com.mivano.pantransfer.param;

/**
 * 相册文件上传完成参数: the uploaded file and its hash on the album drive.
 */
public class AlbumFileCompleteParam {
    /** 仓库ID */
    public String mDriveId;
    /** 文件id */
    public String mFileId;
    /** 文件 hash */
    public String mHash;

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

    public String getHash() {
        return mHash;
    }

    public void setHash(String hash) {
        mHash = hash;
    }
}
