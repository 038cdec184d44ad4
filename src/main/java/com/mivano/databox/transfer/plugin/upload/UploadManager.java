/*
 * Declares the operations for managing upload tasks: creating them singly or in batches, pausing,
 * resuming and removing them by id, querying them, and writing back single task fields. Every
 * method returns void, so each query hands its result to the OnGetObjectListener it is given.
 */
package com.mivano.databox.transfer.plugin.upload;

import com.mivano.databox.transfer.plugin.SdTransferPlugin;

import java.util.List;

public interface UploadManager {

    public void init(int taskType);

    public void createTask(UploadTask task);

    /**
     * Unlike the single-task form, batch creation also takes a listener.
     */
    public void createListTask(List<UploadTask> tasks, SdTransferPlugin.OnGetObjectListener onGetObjectListener);

    public void pauseTask(String taskId);

    public void pauseAllTask(List<String> taskId);

    public void resumeTask(String taskId);

    public void resumeAllTask(List<String> taskIdList);

    public void getOneTask(String taskId, SdTransferPlugin.OnGetObjectListener onGetObjectListener);

    public void getAllTask(SdTransferPlugin.OnGetObjectListener onGetObjectListener);

    public void getUploadingCount(SdTransferPlugin.OnGetObjectListener onGetObjectListener);

    public void removeTask(String taskId);

    public void removeAllTask(List<String> taskIdList);

    public void setOnStateChangeListener(SdTransferPlugin.OnStateChangeListener onStateChangeListener);

    public void setOnProgressChangeListener(SdTransferPlugin.OnProgressChangeListener onProgressChangeListener);

    public void getTaskCountByState(int state, SdTransferPlugin.OnGetObjectListener onGetObjectListener);

    /**
     * Takes the same int state as getTaskCountByState, but passes on the matching tasks instead of
     * their count.
     */
    public void getTaskListByState(int state, SdTransferPlugin.OnGetObjectListener onGetObjectListener);

    public void updateTaskStatus(String taskId, int state);

    public void updateTaskErrorMessage(String taskId, int code, String message);

    public void updateUploadStatus(String taskId, int uploadStatus);

    public void updateSha1(String taskId, String sha1);

    public void updateTaskProgress(String taskId, long progress);

    public void updateFragmentIdx(String taskId, int idx);

    /**
     * Sets the file id and the upload id together in one call.
     */
    public void updateFileIdAndUploadId(String taskId, String fileId, String uploadId);

}
