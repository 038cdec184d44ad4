/*
 * Plain data holder for one upload: its identity, file path and remote ids, progress and phase,
 * plus constants for task state, upload phase, error codes and task type. UploadOperation clones
 * it and changes fields as it runs, while toMap and toString expose the fields for reporting and
 * logs.
 */
package com.mivano.databox.transfer.plugin.upload;

import java.util.HashMap;
import java.util.Map;

public class UploadTask implements Cloneable{
    public static final int TASK_INIT_STATE = -1;

    /**
     * Task states (TASK_*) and upload phases (UPLOAD_*) are separate axes. state is the task's
     * lifecycle; uploadStatus is the step that UploadOperation.run dispatches on.
     */
    public static final int TASK_WAITING = 0;//任务等待
    public static final int TASK_UPLOADING = 1;//任务进行中
    public static final int TASK_PAUSED = 2;//任务已暂停
    public static final int TASK_COMPLETED = 4;//任务已上传完成
    public static final int TASK_FAILED = 5;//任务上传失败
    public static final int TASK_DELETED = 6;//已删除

    /**
     * Values held in uploadStatus. UploadOperation.run acts on 1, 2 and 3 only.
     */
    public static final int UPLOAD_STATUS_INIT = 0;
    public static final int UPLOAD_STATUS_FILE_CREATE = 1;
    public static final int UPLOAD_STATUS_UPLOADING = 2;
    public static final int UPLOAD_COMPLETE = 3;//上传完成

    /**
     * Codes passed with the error message to the manager by UploadOperation.
     */
    public static final int NETWORK_ERROR = 0;
    public static final int FILE_NOT_FOUND_ERROR = 1;
    public static final int NO_SPACE_ERROR = 2;
    public static final int SIZE_EXCEED = 3;
    public static final int UNKNOW_ERROR = -1;

    public static final int TYPE_NORMAL = 0;//普通任务
    public static final int TYPE_BACKUP = 1;//自动备份

    //任务id
    public String taskId;
    //文件名
    public String fileName;
    //文件存储路径
    public String filePath;

    /**
     * Remote ids returned by the create request and sent again in the URL and complete requests.
     */
    public String fileId;
    public String uploadId;
    public String parentId;
    //文件大小
    public long totalBytes;
    //是否分片上传
    public boolean chunked;
    //缩略图
    public String thumbnailPath;
    public String driveId;
    //相关用户
    public String userId;
    //上传任务的状态
    public int state;

    public String mimeType;

    public long createTime;

    public long updateTime;

    public long completeTime;
    //错误信息
    public String errorMessage;
    //file sha1
    public String sha1;
    //已经上传的数据
    public long sentBytes;
    //上传状态 type
    public int uploadStatus;
    //当前上传的分片索引
    public int currentFragmentIndex;
    //上传任务类型 0 普通上传 1 自动备份
    public int taskType;
    //错误码
    public int errorCode;
    //重命名
    public boolean checkNameMode;

    /**
     * Object.clone makes a shallow copy, so the clone shares string references. Since the class
     * implements Cloneable, super.clone does not throw here.
     */
    @Override
    public Object clone() {
        UploadTask task = null;
        try {
            task = (UploadTask)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return task;
    }

    /**
     * taskType is exported under the key isBackupTask. uploadStatus and currentFragmentIndex are
     * left out, unlike in toString.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("state", state);
        map.put("filePath", filePath);
        map.put("fileName", fileName);
        map.put("parentId", parentId);
        map.put("fileId", fileId);
        map.put("sentBytes", sentBytes);
        map.put("totalBytes", totalBytes);
        map.put("chunked", chunked);
        map.put("thumbnailPath", thumbnailPath);
        map.put("driveId", driveId);
        map.put("userId", userId);
        map.put("mimeType", mimeType);
        map.put("createTime", createTime);
        map.put("updateTime", updateTime);
        map.put("completeTime", completeTime);
        map.put("sha1", sha1);
        map.put("errorMessage", errorMessage);
        map.put("errorCode", errorCode);
        map.put("uploadId", uploadId);
        map.put("isBackupTask", taskType);
        map.put("checkNameMode", checkNameMode);
        return map;
    }

    @Override
    public String toString() {
        return "UploadTask{" +
                "taskId='" + taskId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileId='" + fileId + '\'' +
                ", uploadId='" + uploadId + '\'' +
                ", parentId='" + parentId + '\'' +
                ", totalBytes=" + totalBytes +
                ", chunked=" + chunked +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", driveId='" + driveId + '\'' +
                ", userId='" + userId + '\'' +
                ", state=" + state +
                ", mimeType='" + mimeType + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", completeTime=" + completeTime +
                ", errorMessage='" + errorMessage + '\'' +
                ", sha1='" + sha1 + '\'' +
                ", sentBytes=" + sentBytes +
                ", uploadStatus=" + uploadStatus +
                ", currentFragmentIndex=" + currentFragmentIndex +
                ", taskType=" + taskType +
                ", errorCode=" + errorCode +
                ", checkNameMode=" + checkNameMode +
                '}';
    }
}
