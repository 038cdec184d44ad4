/*
 * A BackupTask that also carries its related UploadTask. It inherits equals and hashCode, so
 * uploadTask has no effect on equality or hashing.
 */
package com.mivano.databox.transfer.plugin.backup;

import com.mivano.databox.transfer.plugin.upload.UploadTask;

/**
 * 备份任务任务和上传任务组合类.
 */
public class BackupTaskWithUploadTask extends BackupTask {

    /**
     * 上传任务
     */
    public UploadTask uploadTask;

    /**
     * Prints uploadTask first, using its own toString ("null" when unset), followed by the
     * inherited fields; unlike the parent, it quotes id.
     */
    @Override
    public String toString() {
        return "BackupTaskWithUploadTask{" +
                "uploadTask=" + uploadTask +
                ", id='" + id + '\'' +
                ", uploadTaskId='" + uploadTaskId + '\'' +
                ", userId='" + userId + '\'' +
                ", parentId='" + parentId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", bucketId=" + bucketId +
                ", bucketName='" + bucketName + '\'' +
                ", contentType='" + contentType + '\'' +
                ", retryCount=" + retryCount +
                '}';
    }
}
