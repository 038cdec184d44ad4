/*
 * Declares the download-task contract: create, pause, resume and remove tasks by id, read them
 * back, and record state, progress, URL, path and error changes. Read methods hand results to an
 * OnGetObjectListener instead of returning them, so an implementation can answer later on another
 * thread, as DownloadManagerWrap does.
 */
package com.mivano.databox.transfer.plugin.download;

import com.mivano.databox.transfer.plugin.SdTransferPlugin;

import java.util.List;

public interface DownloadManager {

    void init();

    void createTask(DownloadTask task);
    void createListTask(List<DownloadTask> tasks, SdTransferPlugin.OnGetObjectListener callback);

    void pauseTask(String taskId);
    void resumeTask(String taskId);

    void removeTask(String taskId);

    void pauseAllTask(List<String> taskId);
    void resumeAllTask(List<String> taskId);

    void removeAllTask(List<String> taskId);

    void getOneTask(String taskId,SdTransferPlugin.OnGetObjectListener callback);
    void getTaskByFileId(String fileId,SdTransferPlugin.OnGetObjectListener callback);
    void getAllTask(SdTransferPlugin.OnGetObjectListener callback);
    void getTaskCountByState(int state, SdTransferPlugin.OnGetObjectListener callback);
    void getTaskListByState(int state, SdTransferPlugin.OnGetObjectListener callback);
    void getDownloadingCount(SdTransferPlugin.OnGetObjectListener callback);

    void setOnStateChangeListener(SdTransferPlugin.OnStateChangeListener listener);
    void setOnProgressChangeListener(SdTransferPlugin.OnProgressChangeListener listener);

    /**
     * DownloadManagerImpl writes 0 on create or resume, 2 on pause or reload and 6 on removal, and
     * a move to 4 stamps completeTime.
     */
    void updateTaskStatus(String taskId, int toState);
    void updateTaskProgress(String taskId, long receiveSize);
    void updateTaskDownloadUrl(String taskId, String url);
    void updateTaskFilePath(String taskId, String filePath);

    void updateTaskErrorMessage(String taskId, int errorCode, String error);
}
