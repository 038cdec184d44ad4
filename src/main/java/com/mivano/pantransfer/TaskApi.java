package com.mivano.pantransfer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener;
import com.mivano.pantransfer.listener.MultiTaskListener;
import com.mivano.pantransfer.listener.SingleTaskListener;
import com.mivano.pantransfer.param.TaskCreateParam;
import com.mivano.pantransfer.task.TaskInfo;

import java.util.List;

/**
 * 任务管理总接口
 * 任务创建 #createTask #batchCreateTask
 * 任务信息查询 #infoTaskByTaskId
 * 任务删除 #removeTask #batchRemoveTasksByTaskIds
 * 任务暂停/继续，某个任务或多个任务 #pauseTaskByTaskId | #resumeTaskByTaskId
 * 任务缓存清理 #clear #clearDownloadTasksAndFile
 */
public interface TaskApi {

    /**
     *  初始化
     */
    void init();

    /**
     *  初始化标志位
     * @return 是否已经成功初始化
     */
    boolean hasInitialized();

    /**
     * 创建一个任务
     */
    void createTask(@NonNull TaskCreateParam createParam, @Nullable TaskCommonListener<String> listener);

    /**
     * 批量创建任务
     */
    void batchCreateTask(@NonNull List<TaskCreateParam> paramList, @Nullable TaskCommonListener<List<String>> listener);

    /**
     * 暂停队列
     * @param queueId
     */
    void pauseQueue(@NonNull String queueId);

    /**
     * 开启队列
     * @param queueId
     */
    void startQueue(@NonNull String queueId);

    /**
     * 停止队列
     * @param queueId
     */
    void stopQueue(@NonNull String queueId);

    /**
     * 恢复队列
     * @param queueId
     */
    void resumeQueue(@NonNull String queueId, boolean mobileEnable);

    /**
     * 判断队列是否正在运行
     * @param queueId
     * @param listener
     */
    void isQueueRunning(@NonNull String queueId, @Nullable TaskCommonListener<Boolean> listener);

    /**
     * 根据FileId暂停任务
     * @param fileId
     */
    void pauseTaskByFileId(@NonNull String fileId);

    /**
     * 根据TaskId暂停任务
     * @param taskId
     */
    void pauseTaskByTaskId(@NonNull String taskId);

    /**
     * 根据TaskIds批量暂停任务
     * @param taskIds
     */
    void batchPauseTasksByTaskIds(@NonNull List<String> taskIds);

    /**
     * 根据FileId恢复任务
     * @param fileId
     */
    void resumeTaskByFileId(@NonNull String fileId);

    /**
     * 根据TaskId恢复任务
     * @param taskId
     */
    void resumeTaskByTaskId(@NonNull String taskId);

    /**
     * 根据TaskIds批量恢复任务
     * @param taskIds
     */
    void batchResumeTasksByTaskIds(@NonNull List<String> taskIds);

    /**
     * 根据FileId查询任务信息
     * @param fileId
     * @param listener
     */
    void infoTasksByFileId(@NonNull String fileId, @Nullable TaskCommonListener<List<TaskInfo>> listener);

    /**
     * 根据FileId查询任务信息
     * @param fileId
     * @return
     */
    List<TaskInfo> infoTasksByFileId(@NonNull String fileId);

    /**
     * 根据TaskId查询任务信息
     * @param taskId
     * @param listener
     */
    void infoTaskByTaskId(@NonNull String taskId, @Nullable TaskCommonListener<TaskInfo> listener);

    /**
     * 根据FileIds批量查询下载任务信息
     * @param fileIds
     * @param listener
     */
    void batchInfoDownloadTasksByFileIds(@NonNull List<String> fileIds, @NonNull TaskCommonListener<List<TaskInfo>> listener);

    /**
     * 上传时，根据文件路径添加传输监听器
     * @param filePath
     * @param listener
     */
    void addUploadListenerByFilePath(String filePath, @NonNull SingleTaskListener listener);

    /**
     * 下载时，根据文件fileId添加传输监听器
     * @param fileId
     * @param listener
     */
    void addDownloadListenerByFileId(String fileId, @NonNull SingleTaskListener listener);

    /**
     * 根据taskId添加上传任务监听器
     * @param taskId
     * @param listener
     */
    void addUploadListenerByTaskId(@NonNull String taskId, @Nullable SingleTaskListener listener);

    /**
     * 上传时，根据文件路径删除传输监听器
     * @param filePath
     */
    void removeUploadListenersByFilePath(String filePath);

    /**
     * 根据taskId删除上传任务时监听器
     * @param taskId
     * @param listener
     */
    void removeUploadListenerByTaskId(@NonNull String taskId, @Nullable SingleTaskListener listener);

    /**
     * 根据fileId删除下载任务时监听器
     * @param fileId
     * @param listener
     */
    void removeDownloadListenerByFileId(@NonNull String fileId, @Nullable SingleTaskListener listener);

    /**
     * 添加队列监听器
     * @param queueId
     * @param listener
     * @param needRestore
     */
    void addMultiListenerByQueueId(@NonNull String queueId, @Nullable MultiTaskListener listener, boolean needRestore);

    /**
     * 删除队列监听器
     * @param queueId
     * @param listener
     */
    void removeMultiListenerByQueueId(@NonNull String queueId, @Nullable MultiTaskListener listener);

    /**
     * 根据taskId移除单个任务
     * @param taskId
     * @param recycle
     * @param isRestore
     * @param listener
     */
    void removeTask(@NonNull String taskId, boolean recycle, boolean isRestore, @Nullable TaskCommonListener<Void> listener);

    /**
     * 根据taskIds批量移除多个任务
     * @param taskIds
     * @param recycle
     * @param isRestore
     * @param listener
     */
    void batchRemoveTasksByTaskIds(@NonNull List<String> taskIds, boolean recycle, boolean isRestore, @Nullable TaskCommonListener<Void> listener);

    /**
     * 根据tag批量移除多个任务
     * @param tag
     * @param recycle
     * @param isRestore
     * @param listener
     */
    void batchRemoveTasksByTag(@NonNull String tag, boolean recycle, boolean isRestore, @Nullable TaskCommonListener<Void> listener);

    /**
     * 根据fileId批量移除多个上传任务
     * @param fileIds
     * @param listener
     */
    void batchRemoveUploadTasksByFileIds(@NonNull List<String> fileIds, @Nullable TaskCommonListener<Void> listener);

    void batchArchiveTasksByTaskIds(@NonNull List<String> taskIds, @Nullable TaskCommonListener<Void> listener);

    /**
     * 根据path批量移除多个上传任务
     * @param paths
     * @param listener
     */
    void batchRemoveUploadTasksByPaths(@NonNull List<String> paths, @Nullable TaskCommonListener<Void> listener);

    /**
     * 根据文件路径查询任务信息
     * @param path
     * @param listener
     */
    void infoTasksByFilePath(String path, @Nullable TaskCommonListener<List<TaskInfo>> listener);

    /**
     * 根据队列Id查询任务信息
     * @param name
     * @param listener
     */
    void infoTasksByQueueId(@NonNull String name, @Nullable TaskCommonListener<List<TaskInfo>> listener);

    /**
     * 根据tag查询任务信息
     * @param tag
     * @return
     */
    List<TaskInfo> infoTasksByTag(@NonNull String tag);

    /**
     * 根据tag查询任务信息
     * @param tag
     * @param listener
     */
    void infoTasksByTag(@NonNull String tag, @NonNull TaskCommonListener<List<TaskInfo>> listener);

    /**
     * 全局初始化查询备份任务
     * @param listener
     */
    void initBackupTask(@Nullable TaskCommonListener<Integer> listener);

    /**
     * 获得上传速度采样信息
     * @param listener
     */
    void getUpStreamSpeedSamples(@Nullable TaskCommonListener<List<Long>> listener);

    /**
     * 清空所有任务
     */
    void clear();

    /**
     * Back-up task, save skip items.
     * @param taskInfoList
     */
    void saveBackupSkipEntities(List<TaskInfo> taskInfoList);

    /**
     * 清空下载任务和其对应文件
     * @param listener
     */
    void clearDownloadTasksAndFile(@Nullable TaskCommonListener<Void> listener);
}
