package com.mivano.pantransfer.param;

import java.util.List;

/**
 * 相册文件检查参数: the hashes to look up on the album drive.
 */
public class AlbumFileCheckParam {
    /** 仓库ID */
    public String mDriveId;
    /** 文件 hash 列表 */
    public List<String> mHashList;

    public String getDriveId() {
        return mDriveId;
    }

    public void setDriveId(String driveId) {
        this.mDriveId = driveId;
    }

    public List<String> getHashList() {
        return mHashList;
    }

    public void setHashList(List<String> hashList) {
        mHashList = hashList;
    }
}
