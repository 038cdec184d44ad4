/*
 * Carries the parameters for one upload: the local file path, the target drive and parent folder,
 * the file type, an identify id, a map of extra strings and a name-conflict policy. Only taskType
 * is final; every other field is public and can change after construction. The two short
 * constructors fix the type to UPLOAD_LOCAL_FILE and leave the drive, folder and identify id null.
 */
package com.mivano.pantransfer.upload;

import androidx.annotation.NonNull;

import com.mivano.common.fileobject.NameConflictPolicyEnum;
import com.mivano.pantransfer.task.enums.TaskTypeEnum;

import java.util.HashMap;
import java.util.Map;

public class TaskUploadObject {

    public String driveId;

    public final TaskTypeEnum taskType;

    public String parentFolderId;

    public int fileType;

    public String filePath;

    /**
     * Starts as an empty map, so callers can put entries without a null check; setExtra replaces
     * the whole reference.
     */
    public Map<String, String> extra = new HashMap<>();

    public String identifyId;

    public NameConflictPolicyEnum nameConflictPolicy;

    public TaskUploadObject(String filePathFile) {
        this.filePath = filePathFile;
        this.taskType = TaskTypeEnum.UPLOAD_LOCAL_FILE;
    }

    public TaskUploadObject(String filePathFile, int fileType) {
        this.filePath = filePathFile;
        this.fileType = fileType;
        this.taskType = TaskTypeEnum.UPLOAD_LOCAL_FILE;
    }

    public TaskUploadObject(String filePathFile, @NonNull String driveId, String parentFolderId, int fileType, String identifyId, TaskTypeEnum taskType) {
        this.filePath = filePathFile;
        this.fileType = fileType;
        this.driveId = driveId;
        this.parentFolderId = parentFolderId;
        this.identifyId = identifyId;
        this.taskType = taskType;
    }

    public TaskUploadObject(String filePathFile, String driveId, String parentFolderId, int fileType, TaskTypeEnum taskType) {
        // Passes a null identifyId to the full constructor.
        this(filePathFile, driveId, parentFolderId, fileType, null, taskType);
    }

    /**
     * Marked non-null, yet the two short constructors leave driveId null until setDriveId is
     * called.
     */
    @NonNull
    public String getDriveId() {
        return driveId;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public void setDriveId(@NonNull String driveId) {
        this.driveId = driveId;
    }

    public String getParentFolderId() {
        // A null parent folder is reported as "root", so a task built without a folder points at
        // the drive root while the field itself stays null.
        return parentFolderId == null ? "root" : parentFolderId;
    }

    public void setParentFolderId(String parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    public TaskTypeEnum getTaskType() {
        return taskType;
    }
}
