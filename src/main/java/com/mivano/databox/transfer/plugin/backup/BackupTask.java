/*
 * Holds one backup job for a single picture or video file: its ids, owner, location, gallery
 * bucket, content type and retry count, all in public mutable fields. Equality is decided in
 * stages: a non-empty id on both sides first, then a non-empty uploadTaskId on both sides, then
 * userId together with filePath.
 */
package com.mivano.databox.transfer.plugin.backup;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Objects;

/**
 * 备份任务类.
 */
public class BackupTask {

    /**
     * With SOURCE retention the annotation is dropped at compile time; it only marks values meant
     * to be CONTENT_TYPE_PICTURE or CONTENT_TYPE_VIDEO and checks nothing.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
    public @interface ContentType{}

    /**
     * 内容类型 ： 图片
     */
    public final static String CONTENT_TYPE_PICTURE = "picture";

    /**
     * 内容类型 ： 视频
     */
    public final static String CONTENT_TYPE_VIDEO = "video";

    /**
     * 任务id
     */
    public String id;

    /**
     * 上传任务id
     */
    public String uploadTaskId;

    /**
     * 用户id
     */
    public String userId;

    /**
     * databox parentId
     */
    public String parentId;

    /**
     * 文件名
     */
    public String fileName;

    /**
     * 文件路径
     */
    public String filePath;

    /**
     * 保存云端fileId
     */
    public String fileId;

    /**
     * 图库的bucket的id
     */
    public Integer bucketId;

    /**
     * 图库的bucketName
     */
    public String bucketName;

    /**
     * 内容类型
     */
    @ContentType
    public String contentType;

    /**
     * 重试次数
     */
    public int retryCount;

    /**
     * For example, two tasks both with id "7" are equal even if their paths differ. If one id is
     * empty but both uploadTaskId are "u1", they are equal. If neither pair of ids is set on both
     * sides, they are compared by userId and filePath.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Subclasses such as BackupTaskWithUploadTask pass this check and are compared by the same
        // rules.
        if (obj == null || !(obj instanceof BackupTask)) return false;

        BackupTask that = (BackupTask) obj;

        // 如果双方 id 都不为空，则比较 id；否则如果双方 uploadTaskId 都不为空，则比较 uploadTaskId
        if (id != null && !id.isEmpty() && that.id != null && !that.id.isEmpty()) {
            return id.equals(that.id);
        }
        if (uploadTaskId != null && !uploadTaskId.isEmpty() && that.uploadTaskId != null && !that.uploadTaskId.isEmpty()) {
            return uploadTaskId.equals(that.uploadTaskId);
        }

        // 如果 userId 和 filePath 都相同，则相等
        if (!Objects.equals(userId, that.userId)) return false;
        return Objects.equals(filePath, that.filePath);
    }

    @Override
    public int hashCode() {
        // Only userId and filePath go into the hash, with 0 for null and the usual 31 multiplier.
        int result = userId != null ? userId.hashCode() : 0;
        result = 31 * result + (filePath != null ? filePath.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BackupTask{" +
                "id=" + id +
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
