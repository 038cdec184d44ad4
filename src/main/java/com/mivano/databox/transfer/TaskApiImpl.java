/*
 * Keeps an in-memory registry of transfer tasks and queues, rebuilds download and upload tasks
 * from stored TaskInfo records, and relays their events to listeners registered per file or per
 * task. Most public calls hand their work to execute, which submits it to the SINGLE group of the
 * task thread delegate, and they report back through notifySuccess or notifyFail on the main
 * thread. Tasks live in mTaskMap keyed by task id and queues in mTaskQueueMap keyed by queue id.
 * createTaskByTaskInfo is the only method shown that adds a task, and it also hooks the task's
 * forwarding listener. init must run first so that stored queues and unfinished tasks exist.
 * Removals follow a fixed sequence: stop the task, drop it from the map and from its queue, then
 * run doAfterRemove or doAfterArchive.
 */
package com.mivano.databox.transfer;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.mivano.common.exception.PanException;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.util.CollectionUtil;
import com.mivano.common.util.CommonUtils;
import com.mivano.common.util.FileUtil;
import com.mivano.databox.R;
import com.mivano.databox.downloadcache.DownloadPathUtil;
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener;
import com.mivano.databox.main.TransferStateWatcher;
import com.mivano.databox.room.entity.BackupSkipEntity;
import com.mivano.databox.transfer.upload.AddToAlbumBackupTask;
import com.mivano.databox.transfer.upload.HttpBackupTask;
import com.mivano.databox.transfer.upload.HttpUploadTask;
import com.mivano.databox.transfer.upload.UploadLinkTask;
import com.mivano.pantransfer.DownloadConfigManager;
import com.mivano.pantransfer.TaskApi;
import com.mivano.pantransfer.TaskDelegateManager;
import com.mivano.pantransfer.exception.PanParamException;
import com.mivano.pantransfer.exception.PanRuntimeException;
import com.mivano.pantransfer.listener.MultiTaskListener;
import com.mivano.pantransfer.listener.SingleTaskListener;
import com.mivano.pantransfer.model.BackupSource;
import com.mivano.pantransfer.param.TaskCreateParam;
import com.mivano.pantransfer.room.BackupSkipDbManager;
import com.mivano.pantransfer.task.BaseTask;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.download.HttpDownloadTask;
import com.mivano.pantransfer.task.download.HttpMultiDownloadTask;
import com.mivano.pantransfer.task.download.VideoDownloadTask;
import com.mivano.pantransfer.task.download.XcdnDownloadTask;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.task.enums.TaskThreadGroupEnum;
import com.mivano.pantransfer.task.enums.TaskTypeEnum;
import com.mivano.pantransfer.task.queue.TaskQueue;
import com.mivano.pantransfer.task.queue.TaskQueueInfo;
import com.mivano.pantransfer.task.queue.TaskQueueStateEnum;
import com.mivano.pantransfer.task.taskqueue.SmartCloudTaskQueueBuilder;
import com.mivano.pantransfer.util.TaskUtil;
import com.mivano.pantransfer.util.ThreadUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State lives in the maps below and is changed mostly from lambdas passed to execute. A few public
 * methods read or change it without execute and run on whatever thread calls them, such as
 * infoTasksByFileId and infoTasksByTag(String).
 */
public class TaskApiImpl implements TaskApi {
    /**
     * 是否已初始化
     */
    public final AtomicBoolean mHasInit = new AtomicBoolean(false);
    /**
     * 操作相关
     */
    public final Map<String, BaseTask> mTaskMap = new WeakHashMap<>();
    /**
     * 队列相关
     */
    public final Map<String, TaskQueue> mTaskQueueMap = new WeakHashMap<>();
    /**
     * 监听task相关
     */
    public final Map<String, HashSet<WeakReference<SingleTaskListener>>> mFileIdDownloadListenerMap = new ConcurrentHashMap<>();
    /**
     * Upload listeners are looked up by task id here and by local file path in the next map, while
     * downloads use the file-id map above. Each value is a set of WeakReference, and WeakReference
     * keeps identity equality, so registering the same listener twice stores two entries.
     */
    public final Map<String, HashSet<WeakReference<SingleTaskListener>>> mTaskIdUploadListenerMap = new ConcurrentHashMap<>();
    public final Map<String, HashSet<WeakReference<SingleTaskListener>>> mFilePathUploadListenerMap = new ConcurrentHashMap<>();
    /**
     * Attached to the "upload" queue by init and detached by clear. When a task reports COMPLETED
     * or ABORT, it passes that task's file path to FileUtil.deleteFileInCache. For any other
     * state, or for a null TaskInfo, it does nothing.
     */
    public final MultiTaskListener taskUploadListener = new MultiTaskListener() {
        @Override
        public void onTaskStateChanged(TaskInfo taskInfo, String code, String reason) {
            if (taskInfo != null && (taskInfo.getTaskState() == TaskStateEnum.COMPLETED
                    || taskInfo.getTaskState() == TaskStateEnum.ABORT)) {
                FileUtil.deleteFileInCache(ContextUtils.getContext(), taskInfo.getFilePath());
            }
        }
    };

    @Override
    public void init() {
        // getAndSet returns the previous value, so a second init before clear returns here without
        // queuing a second setup.
        if (mHasInit.getAndSet(true)) {
            return;
        }
        TraceUtil.trace("[TaskApi]init");
        // The order matters. initQueue first rebuilds the stored queues so the restore steps find
        // them, then download and upload tasks are queued. Only after that is the cache cleanup
        // listener attached to the upload queue, which addMultiListenerByQueueId creates if it is
        // still missing.
        execute(() -> {
            initQueue();
            initDownloadTask();
            initUploadTask();
            addMultiListenerByQueueId("upload",
                    taskUploadListener, false);
            TransferNotificationManager.registerTransferNotification();
            TransferStateWatcher.INSTANCE.initListener();
            DownloadConfigManager.INSTANCE.addListener();
        });
    }

    @Override
    public void clear() {
        // The flag is reset on the calling thread, so hasInitialized reports false and a following
        // init is accepted even while the cleanup below is still waiting in the executor.
        mHasInit.getAndSet(false);
        TraceUtil.trace("[TaskApi]clear");
        execute(() -> {
            // 执行暂停操作
            Collection<?> taskList = mTaskMap.values();
            // Each tracked task gets pause(true) while it can still be reached through mTaskMap.
            // Once the map is cleared below, this code can no longer find it.
            for (Object task : taskList) {
                if (task != null) {
                    ((BaseTask) task).pause(true);
                }
            }
            // 清空数据
            TaskQueue uploadQueue = mTaskQueueMap.get("upload");
            // The listener must be detached while the queue can still be looked up, because
            // mTaskQueueMap is emptied a few steps later.
            if (uploadQueue != null) {
                uploadQueue.removeListener(taskUploadListener);
            }
            mTaskMap.clear();
            mTaskQueueMap.clear();
            mFileIdDownloadListenerMap.clear();
            mTaskIdUploadListenerMap.clear();
            mFilePathUploadListenerMap.clear();
            removeMultiListenerByQueueId("upload", taskUploadListener);
            TransferNotificationManager.unregisterTransferNotification();
        });
    }

    @Override
    public void clearDownloadTasksAndFile(final TaskCommonListener<Void> listener) {
        // batchRemoveTasksByTag submits its own job through execute instead of running inline. The
        // folder is therefore cleared by this job independently of when those removals actually
        // run.
        execute(() -> {
            // 清除所有的下载任务
            batchRemoveTasksByTag("tag_file_download", true, true, null);
            // 清除下载目录
            boolean clearSuccess = DownloadPathUtil.clearDownloadFolder();
            // On success the listener gets null. A failed folder clear reports the localized
            // clear_cache_fail message wrapped in a PanException.
            if (clearSuccess) {
                notifySuccess("clearDownload", listener, null);
            } else {
                notifyFail("clearDownload", listener, new PanException(
                        ContextUtils.getString(R.string.clear_cache_fail)));
            }
        });
    }

    @Override
    public boolean hasInitialized() {
        return mHasInit.get();
    }

    @Override
    public void createTask(final TaskCreateParam taskCreateParam,
                           final TaskCommonListener<String> listener) {
        TraceUtil.trace("[TaskApi]createTask", taskCreateParam);
        // doCreateTask gets true for notifyChargeChanged, so the queue is told about the single
        // new task at once. Any PanException it throws becomes an onFail call on the main thread.
        execute(() -> {
            try {
                notifySuccess("createTask", listener, doCreateTask(taskCreateParam, true));
            } catch (PanException e) {
                notifyFail("createTask", listener, e);
            }
        });
    }

    @Override
    public void batchCreateTask(final List<TaskCreateParam> createParamList,
                                final TaskCommonListener<List<String>> listener) {
        TraceUtil.trace("[TaskApi]batchCreateTask, params", CollectionUtil.toString(createParamList));
        execute(() -> {
            // A null or empty list reports success with null rather than an empty list.
            if (CollectionUtil.isEmpty(createParamList)) {
                notifySuccess("batchCreateTask", listener, null);
                return;
            }
            // Distinct queue ids are collected so that each affected queue gets one
            // notifyQueueChanged after the loop. doCreateTask is called with notifyChargeChanged
            // set to false here, so the queue is not told once per task.
            Set<String> createdQueues = new HashSet<>();
            List<String> createdTaskIds = new ArrayList<>();
            for (TaskCreateParam createParam : createParamList) {
                String queueId = createParam.getQueueId();
                if (queueId != null) {
                    createdQueues.add(queueId);
                }
                // A failed item calls onFail and the loop goes on. The returned id list holds only
                // the tasks that were created: three params whose second one duplicates a running
                // download yield two ids, plus one onFail before the final onSuccess.
                try {
                    createdTaskIds.add(doCreateTask(createParam, false));
                } catch (PanException e) {
                    notifyFail("batchCreateTask", listener, e);
                }
            }
            // Null queue ids were never added above, and empty ones are skipped here. A queue that
            // vanished from the map gets no notice.
            for (String queueId : createdQueues) {
                if (TextUtils.isEmpty(queueId)) {
                    continue;
                }
                TaskQueue taskQueue = mTaskQueueMap.get(queueId);
                if (taskQueue != null) {
                    taskQueue.notifyQueueChanged();
                }
            }
            notifySuccess("batchCreateTask", listener, createdTaskIds);
        });
    }

    @Override
    public void pauseTaskByTaskId(String taskId) {
        TraceUtil.trace("[TaskApi]pauseTaskByTaskId, taskId:", taskId);
        execute(() -> {
            // An unknown task id is ignored silently, and there is no callback to report it.
            BaseTask task = mTaskMap.get(taskId);
            if (task != null) {
                task.pause(true);
            }
        });
    }

    @Override
    public void pauseTaskByFileId(String fileId) {
        TraceUtil.trace("[TaskApi]pauseTaskByFileId, fileId:", fileId);
        execute(() -> {
            // Every tracked task whose file id matches is paused, downloads and uploads alike. A
            // null file id matches the tasks whose file id is null.
            List<BaseTask> taskList = findTaskByFileId(fileId);
            for (BaseTask task : taskList) {
                if (task != null) {
                    task.pause(true);
                }
            }
        });
    }

    @Override
    public void batchPauseTasksByTaskIds(final List<String> taskIds) {
        TraceUtil.trace("[TaskApi]batchPauseTasks:", CollectionUtil.toString(taskIds));
        // The empty check runs on the calling thread before anything is submitted, unlike
        // batchResumeTasksByTaskIds, which checks inside its job.
        if (CollectionUtil.isEmpty(taskIds)) {
            return;
        }
        execute(() -> {
            for (String taskId : taskIds) {
                BaseTask task = mTaskMap.get(taskId);
                if (task != null) {
                    // Each task gets pause(false). The PAUSED state is then written for all tasks
                    // found, in one save call.
                    task.pause(false);
                }
            }
            List<TaskInfo> taskInfos = getTaskInfoByTaskIds(taskIds, TaskStateEnum.PAUSED);
            saveBatchTaskStateToDb(taskInfos);
        });
    }

    /**
     * Persists the whole list with one call to the TaskInfo DAO delegate. Callers pass the list
     * built by getTaskInfoByTaskIds, so ids with no task are absent from it.
     */
    public final void saveBatchTaskStateToDb(List<TaskInfo> taskInfos) {
        TaskDelegateManager.getTaskInfoDAODelegate().save(taskInfos);
    }

    @Override
    public void resumeTaskByTaskId(String taskId) {
        TraceUtil.trace("[TaskApi]resumeTaskByTaskId, taskId:", taskId);
        execute(() -> {
            BaseTask task = mTaskMap.get(taskId);
            if (task != null) {
                task.resume(true);
            }
        });
    }

    @Override
    public void resumeTaskByFileId(String fileId) {
        TraceUtil.trace("[TaskApi]resumeTaskByFileId, fileId:", fileId);
        execute(() -> {
            List<BaseTask> taskList = findTaskByFileId(fileId);
            for (BaseTask task : taskList) {
                if (task != null) {
                    task.resume(true);
                }
            }
        });
    }

    @Override
    public void batchResumeTasksByTaskIds(final List<String> taskIds) {
        TraceUtil.trace("[TaskApi]batchResumeTasks:", CollectionUtil.toString(taskIds));
        execute(() -> {
            if (CollectionUtil.isEmpty(taskIds)) {
                return;
            }
            for (String taskId : taskIds) {
                BaseTask task = mTaskMap.get(taskId);
                if (task != null) {
                    // Each task gets resume(false). WAITING is then written for every task found,
                    // in one save, mirroring the batch pause path.
                    task.resume(false);
                }
            }
            List<TaskInfo> taskInfos = getTaskInfoByTaskIds(taskIds, TaskStateEnum.WAITING);
            saveBatchTaskStateToDb(taskInfos);
        });
    }

    /**
     * Looks up each id in mTaskMap, skips ids with no task, and sets taskState on the TaskInfo
     * each task returns before collecting it. For ids [a, b] where only a is tracked, the result
     * holds one entry. The id list must be non-null.
     */
    public final List<TaskInfo> getTaskInfoByTaskIds(List<String> taskIds, TaskStateEnum taskState) {
        List<TaskInfo> taskInfos = new ArrayList<>();
        for (String taskId : taskIds) {
            BaseTask task = mTaskMap.get(taskId);
            if (task == null) {
                continue;
            }
            TaskInfo taskInfo = task.getTaskInfo();
            taskInfo.setTaskState(taskState);
            taskInfos.add(taskInfo);
        }
        return taskInfos;
    }

    @Override
    public void removeTask(String taskId, boolean needRemoveFile,
                           boolean needRemoveTmpFile, TaskCommonListener<Void> listener) {
        TraceUtil.trace("[TaskApi]removeTask, taskId:", taskId,
                ", deleteFile:", needRemoveFile, ", deleteTempFile:", needRemoveTmpFile);
        execute(() -> {
            // The task is paused, unregistered and taken out of its queue before doAfterRemove
            // runs. That step then drops its listeners, sends ABORT and deletes its DB rows.
            BaseTask task = mTaskMap.get(taskId);
            if (task != null) {
                task.pause(true);
                mTaskMap.remove(taskId);
                removeFromQueue(task);
                doAfterRemove(task, needRemoveFile, needRemoveTmpFile);
            }
            // Success is reported even when no task had that id, so callers cannot tell a removal
            // from a no-op.
            notifySuccess("removeTask", listener, null);
        });
    }

    @Override
    public void batchRemoveTasksByTaskIds(List<String> taskIds,
                                          boolean needRemoveFile,
                                          boolean needRemoveTmpFile,
                                          TaskCommonListener<Void> listener) {
        TraceUtil.trace("[TaskApi]batchRemoveTasks:", CollectionUtil.toString(taskIds),
                ", deleteFile:", needRemoveFile, ", deleteTempFile:", needRemoveTmpFile);
        execute(() -> {
            if (!CollectionUtil.isEmpty(taskIds)) {
                for (String taskId : taskIds) {
                    BaseTask task = mTaskMap.get(taskId);
                    if (task != null) {
                        // Unlike removeTask, this path calls abort(false) instead of pause(true)
                        // before the same cleanup.
                        task.abort(false);
                        mTaskMap.remove(taskId);
                        removeFromQueue(task);
                        doAfterRemove(task, needRemoveFile, needRemoveTmpFile);
                    }
                }
            }
            // Success is reported whether or not any id matched, and also for a null or empty
            // list.
            notifySuccess("batchRemoveTasksByTaskIds", listener, null);
        });
    }

    @Override
    public void batchArchiveTasksByTaskIds(List<String> taskIds, TaskCommonListener<Void> listener) {
        TraceUtil.trace("[TaskApi]batchRemoveTasksHistoryByTaskIds:", CollectionUtil.toString(taskIds));
        execute(() -> {
            if (!CollectionUtil.isEmpty(taskIds)) {
                for (String taskId : taskIds) {
                    BaseTask task = mTaskMap.get(taskId);
                    if (task != null) {
                        // abort(true) is followed by doAfterArchive, which keeps the DB row and
                        // only marks it archived, where the remove paths delete it.
                        task.abort(true);
                        mTaskMap.remove(taskId);
                        removeFromQueue(task);
                        doAfterArchive(task);
                    }
                }
                // The success callback sits inside the non-empty check, so a null or empty id list
                // gets no callback at all.
                notifySuccess("batchRemoveTasksHistoryByTaskIds", listener, null);
            }
        });
    }

    @Override
    public void batchRemoveUploadTasksByFileIds(List<String> fileIds, TaskCommonListener<Void> listener) {
        TraceUtil.trace("[TaskApi]batchRemoveUploadTasksByFileIds:", CollectionUtil.toString(fileIds));
        execute(() -> {
            if (!CollectionUtil.isEmpty(fileIds)) {
                for (String fileId : fileIds) {
                    // A file id can match several tasks. Only those whose type reports isUpload
                    // are removed, and downloads of the same file stay. No file on disk is deleted
                    // here.
                    List<BaseTask> taskList = findTaskByFileId(fileId);
                    for (BaseTask task : taskList) {
                        if (task != null && task.getTaskType().isUpload()) {
                            task.abort(true);
                            mTaskMap.remove(task.getTaskId());
                            removeFromQueue(task);
                            doAfterRemove(task, false, false);
                        }
                    }
                }
            }
            notifySuccess("batchRemoveUploadTasksByFileIds", listener, null);
        });
    }

    @Override
    public void batchRemoveUploadTasksByPaths(List<String> filePaths, TaskCommonListener<Void> listener) {
        TraceUtil.trace("[TaskApi]batchRemoveUploadTasksByPaths:", CollectionUtil.toString(filePaths));
        execute(() -> {
            if (!CollectionUtil.isEmpty(filePaths)) {
                for (String filePath : filePaths) {
                    List<BaseTask> taskList = findTaskByFilePath(filePath);
                    for (BaseTask task : taskList) {
                        // Only UPLOAD_LOCAL_FILE tasks at the path are removed, so link uploads
                        // and downloads that share the path stay tracked.
                        if (task != null && task.getTaskType() == TaskTypeEnum.UPLOAD_LOCAL_FILE) {
                            task.abort(true);
                            mTaskMap.remove(task.getTaskId());
                            removeFromQueue(task);
                            doAfterRemove(task, false, false);
                        }
                    }
                }
            }
            notifySuccess("batchRemoveUploadTasksByPaths", listener, null);
        });
    }

    @Override
    public void batchRemoveTasksByTag(final String tag,
                                      final boolean deleteFile,
                                      final boolean deleteTempFile,
                                      final TaskCommonListener<Void> listener) {
        TraceUtil.trace("[TaskApi]batchRemoveTasksByTag, tag:", tag,
                ", deleteFile:", deleteFile, ", deleteTempFile:", deleteTempFile);
        execute(() -> {
            // A null or empty tag removes nothing but still reports success.
            if (!TextUtils.isEmpty(tag)) {
                // Removal goes through the entry iterator, so the map can shrink during the walk
                // without a ConcurrentModificationException.
                Iterator<Map.Entry<String, BaseTask>> iterator = mTaskMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    BaseTask task = iterator.next().getValue();
                    if (task != null && TextUtils.equals(task.getTag(), tag)) {
                        task.abort(true);
                        iterator.remove();
                        removeFromQueue(task);
                        doAfterRemove(task, deleteFile, deleteTempFile);
                    }
                }
            }
            notifySuccess("batchRemoveTasksByTag", listener, null);
        });
    }

    @Override
    public void infoTaskByTaskId(String taskId, TaskCommonListener<TaskInfo> listener) {
        TraceUtil.trace("[TaskApi]infoTask, taskId:", taskId);
        execute(() -> {
            // Returns null both for an unknown id and for a task found invalid. An invalid task is
            // also paused and fully removed as a side effect of this query.
            BaseTask task = mTaskMap.get(taskId);
            if (task == null) {
                notifySuccess("infoTaskByTaskId", listener, null);
                return;
            }
            TaskInfo taskInfo = task.getTaskInfo();
            if (isInvalid(taskInfo)) {
                task.pause(true);
                mTaskMap.remove(taskId);
                removeFromQueue(task);
                doAfterRemove(task, false, false);
                notifySuccess("infoTaskByTaskId", listener, null);
                return;
            }
            notifySuccess("infoTaskByTaskId", listener, taskInfo);
        });
    }

    @Override
    public void infoTasksByFileId(String fileId, TaskCommonListener<List<TaskInfo>> listener) {
        TraceUtil.trace("[TaskApi]infoTaskByFileId, fileId:", fileId);
        execute(() -> {
            // Calls the synchronous overload, then drops null infos and purges tasks whose files
            // have vanished, so the listener sees only usable entries.
            List<TaskInfo> infoList = infoTasksByFileId(fileId);
            Iterator<TaskInfo> iterator = infoList.iterator();
            while (iterator.hasNext()) {
                TaskInfo info = iterator.next();
                if (info == null) {
                    iterator.remove();
                    continue;
                }
                if (isInvalid(info)) {
                    // mTaskMap.remove returns the task, which is then paused and cleaned up. A
                    // null return means the entry had already gone from the map, and only the info
                    // is dropped from the result.
                    BaseTask task = mTaskMap.remove(info.getTaskId());
                    if (task != null) {
                        task.pause(true);
                        removeFromQueue(task);
                        doAfterRemove(task, false, false);
                    }
                    iterator.remove();
                }
            }
            notifySuccess("infoTaskByFileId", listener, infoList);
        });
    }

    @Override
    public void batchInfoDownloadTasksByFileIds(List<String> fileIdList, TaskCommonListener<List<TaskInfo>> listener) {
        TraceUtil.trace("[TaskApi]batchInfoDownloadTasksByFileIds, fileIdList:", CollectionUtil.toString(fileIdList));
        execute(() -> {
            List<TaskInfo> allInfoList = new ArrayList<>();
            // An empty or null input yields an empty list, not null, and empty ids inside the list
            // are skipped.
            if (CollectionUtil.isEmpty(fileIdList)) {
                notifySuccess("batchInfoDownloadTasksByFileIds", listener, allInfoList);
                return;
            }
            for (String fileId : fileIdList) {
                if (TextUtils.isEmpty(fileId)) {
                    continue;
                }
                List<TaskInfo> infoList = infoTasksByFileId(fileId);
                Iterator<TaskInfo> iterator = infoList.iterator();
                while (iterator.hasNext()) {
                    TaskInfo info = iterator.next();
                    if (info == null) {
                        iterator.remove();
                        continue;
                    }
                    // Only DOWNLOAD infos are checked for validity here. Upload tasks with the
                    // same file id pass through unchecked and stay in the result.
                    if (info.getTaskType() == TaskTypeEnum.DOWNLOAD && isInvalid(info)) {
                        BaseTask task = mTaskMap.remove(info.getTaskId());
                        if (task != null) {
                            task.pause(true);
                            removeFromQueue(task);
                            doAfterRemove(task, false, false);
                        }
                        iterator.remove();
                    }
                }
                // Results are appended in input order, so a duplicate file id in the input adds
                // its tasks twice.
                allInfoList.addAll(infoList);
            }
            notifySuccess("batchInfoDownloadTasksByFileIds", listener, allInfoList);
        });
    }

    @Override
    public void infoTasksByFilePath(String filePath, TaskCommonListener<List<TaskInfo>> listener) {
        TraceUtil.trace("[TaskApi]infoTaskByPath, path:", filePath);
        execute(() -> {
            // Uses the same filter and purge as the file-id variant, but matches on the task's
            // file path, so uploads and downloads of one local path are returned together.
            List<TaskInfo> infoList = infoTasksByFilePath(filePath);
            Iterator<TaskInfo> iterator = infoList.iterator();
            while (iterator.hasNext()) {
                TaskInfo info = iterator.next();
                if (info == null) {
                    iterator.remove();
                    continue;
                }
                if (isInvalid(info)) {
                    BaseTask task = mTaskMap.remove(info.getTaskId());
                    if (task != null) {
                        task.pause(true);
                        removeFromQueue(task);
                        doAfterRemove(task, false, false);
                    }
                    iterator.remove();
                }
            }
            notifySuccess("infoTaskByPath", listener, infoList);
        });
    }

    @Override
    @WorkerThread
    public List<TaskInfo> infoTasksByFileId(String fileId) {
        // Runs on the calling thread without execute. It only reads mTaskMap and does not purge
        // invalid tasks, so it can return infos that the async variant would drop.
        List<TaskInfo> infoList = new ArrayList<>();
        List<BaseTask> taskList = findTaskByFileId(fileId);
        for (BaseTask task : taskList) {
            if (task != null) {
                infoList.add(task.getTaskInfo());
            }
        }
        return infoList;
    }

    @WorkerThread
    public final List<TaskInfo> infoTasksByFilePath(String filePath) {
        List<TaskInfo> infoList = new ArrayList<>();
        List<BaseTask> taskList = findTaskByFilePath(filePath);
        for (BaseTask task : taskList) {
            if (task != null) {
                infoList.add(task.getTaskInfo());
            }
        }
        return infoList;
    }

    @Override
    public void infoTasksByQueueId(String queueId, TaskCommonListener<List<TaskInfo>> listener) {
        TraceUtil.trace("[TaskApi]infoTasksByQueueId, queueId:", queueId);
        execute(() -> {
            // An empty id is a parameter error, while an unknown queue is a success carrying null,
            // so callers must tell null apart from an empty list.
            if (TextUtils.isEmpty(queueId)) {
                notifyFail("infoTasksByQueueId", listener, PanParamException.QUEUE_ID_INVALID);
                return;
            }
            TaskQueue taskQueue = mTaskQueueMap.get(queueId);
            if (taskQueue == null) {
                notifySuccess("infoTasksByQueueId", listener, null);
                return;
            }
            List<TaskInfo> infoList = new ArrayList<>();
            // Tasks are matched by their own queue id rather than read from the queue. An invalid
            // one is removed from this already fetched queue directly instead of through
            // removeFromQueue.
            Iterator<Map.Entry<String, BaseTask>> iterator = mTaskMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, BaseTask> entry = iterator.next();
                String taskId = entry.getKey();
                BaseTask task = entry.getValue();
                if (task != null && TextUtils.equals(task.getQueueId(), queueId)) {
                    TaskInfo info = task.getTaskInfo();
                    if (isInvalid(info)) {
                        task.pause(true);
                        iterator.remove();
                        taskQueue.removeTask(task);
                        doAfterRemove(task, false, false);
                    } else {
                        infoList.add(info);
                    }
                }
            }
            notifySuccess("infoTasksByQueueId", listener, infoList);
        });
    }

    @Override
    public void infoTasksByTag(final String tag, final TaskCommonListener<List<TaskInfo>> listener) {
        execute(() -> {
            List<TaskInfo> infoList = infoTasksByTag(tag);
            // infoTasksByTag(String) returns null only for an empty tag, which becomes TAG_INVALID
            // here.
            if (infoList == null) {
                notifyFail("infoTasksByTag", listener, PanParamException.TAG_INVALID);
                return;
            }
            notifySuccess("infoTasksByTag", listener, infoList);
        });
    }

    @Override
    public List<TaskInfo> infoTasksByTag(String tag) {
        TraceUtil.trace("[TaskApi]infoTasksByTag, tag:", tag);
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        List<TaskInfo> infoList = new ArrayList<>();
        Iterator<Map.Entry<String, BaseTask>> iterator = mTaskMap.entrySet().iterator();
        while (iterator.hasNext()) {
            BaseTask task = iterator.next().getValue();
            if (task != null && TextUtils.equals(task.getTag(), tag)) {
                TaskInfo info = task.getTaskInfo();
                if (isInvalid(info)) {
                    task.pause(true);
                    iterator.remove();
                    removeFromQueue(task);
                    doAfterRemove(task, false, false);
                } else {
                    infoList.add(info);
                }
            }
        }
        return infoList;
    }

    @WorkerThread
    public final List<BaseTask> findTaskByFileId(String fileId) {
        List<BaseTask> taskList = new ArrayList<>();
        Collection<BaseTask> tasks = mTaskMap.values();
        for (BaseTask task : tasks) {
            if (task != null && TextUtils.equals(task.getFileId(), fileId)) {
                taskList.add(task);
            }
        }
        return taskList;
    }

    @WorkerThread
    public final List<BaseTask> findTaskByFilePath(String filePath) {
        List<BaseTask> taskList = new ArrayList<>();
        Collection<BaseTask> tasks = mTaskMap.values();
        for (BaseTask task : tasks) {
            if (task != null && TextUtils.equals(task.getFilePath(), filePath)) {
                taskList.add(task);
            }
        }
        return taskList;
    }

    @WorkerThread
    public final <T> void notifySuccess(String method, final TaskCommonListener<T> listener,
                                   @Nullable final T data) {
        TraceUtil.trace("[TaskApi]", method, " notifySuccess, data:", data);
        if (listener != null) {
            ThreadUtil.runInMain(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(data);
                }
            });
        }
    }

    @WorkerThread
    public final <T> void notifyFail(String method, final TaskCommonListener<T> listener, final PanException panException) {
        TraceUtil.trace("[TaskApi]", method, " notifyFail, e:",
                CommonUtils.getStackMsg(panException));
        if (listener != null) {
            ThreadUtil.runInMain(new Runnable() {
                @Override
                public void run() {
                    listener.onFail(panException.getCode(), panException.getMessage());
                }
            });
        }
    }

    @WorkerThread
    public final void notifyDownloadSpeedChanged(@NonNull final TaskInfo taskInfo, final long speedBytesPerSecond) {
        HashSet<WeakReference<SingleTaskListener>> listenerList = null;
        String fileId = taskInfo.getFileId();
        if (fileId != null) {
            listenerList = mFileIdDownloadListenerMap.get(fileId);
        }
        if (listenerList == null) {
            return;
        }
        for (WeakReference<SingleTaskListener> listenerReference : listenerList) {
            final SingleTaskListener listener = listenerReference.get();
            if (listener != null) {
                ThreadUtil.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSpeedChanged(taskInfo, speedBytesPerSecond);
                    }
                });
            }
        }
    }

    @WorkerThread
    public final void notifyUploadSpeedChanged(@NonNull final TaskInfo taskInfo, final long speedBytesPerSecond) {
        String taskId = taskInfo.getTaskId();
        String filePath = taskInfo.getFilePath();
        HashSet<WeakReference<SingleTaskListener>> taskIdList = null;
        HashSet<WeakReference<SingleTaskListener>> filePathList = null;
        if (taskId != null) {
            taskIdList = mTaskIdUploadListenerMap.get(taskId);
        }
        if (filePath != null) {
            filePathList = mFilePathUploadListenerMap.get(filePath);
        }
        HashSet<WeakReference<SingleTaskListener>> listenerReferenceList = new HashSet<>();
        if (taskIdList != null) {
            listenerReferenceList.addAll(taskIdList);
        }
        if (filePathList != null) {
            listenerReferenceList.addAll(filePathList);
        }

        for (WeakReference<SingleTaskListener> listenerReference : listenerReferenceList) {
            final SingleTaskListener listener = listenerReference.get();
            if (listener != null) {
                ThreadUtil.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSpeedChanged(taskInfo, speedBytesPerSecond);
                    }
                });
            }
        }
    }

    @WorkerThread
    public final void notifyDownloadStateChanged(@NonNull final TaskInfo taskInfo, final TaskStateEnum taskStateEnum, final String code, final String message) {
        HashSet<WeakReference<SingleTaskListener>> listenerList = null;
        String fileId = taskInfo.getFileId();
        if (fileId != null) {
            listenerList = mFileIdDownloadListenerMap.get(fileId);
        }
        if (listenerList == null) {
            return;
        }
        for (WeakReference<SingleTaskListener> listenerReference : listenerList) {
            final SingleTaskListener listener = listenerReference.get();
            if (listener != null) {
                ThreadUtil.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStateChanged(taskInfo, taskStateEnum, code, message);
                    }
                });
            }
        }
        TraceUtil.trace("[TaskApi]notifyDownloadStateChanged, fileId:", fileId, ", taskStateEnum:",
                taskStateEnum.name(), ", code:", code, ", reason:", message);
    }

    @WorkerThread
    public final void notifyUploadStateChanged(@NonNull final TaskInfo taskInfo, final TaskStateEnum taskStateEnum, final String code, final String reason) {
        String taskId = taskInfo.getTaskId();
        String filePath = taskInfo.getFilePath();
        HashSet<WeakReference<SingleTaskListener>> taskIdList = null;
        HashSet<WeakReference<SingleTaskListener>> filePathList = null;
        if (taskId != null) {
            taskIdList = mTaskIdUploadListenerMap.get(taskId);
        }
        if (filePath != null) {
            filePathList = mFilePathUploadListenerMap.get(filePath);
        }
        HashSet<WeakReference<SingleTaskListener>> listenerReferenceList = new HashSet<>();
        if (taskIdList != null) {
            listenerReferenceList.addAll(taskIdList);
        }
        if (filePathList != null) {
            listenerReferenceList.addAll(filePathList);
        }

        for (WeakReference<SingleTaskListener> listenerReference : listenerReferenceList) {
            final SingleTaskListener listener = listenerReference.get();
            if (listener != null) {
                ThreadUtil.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStateChanged(taskInfo, taskStateEnum, code, reason);
                    }
                });
            }
        }
        TraceUtil.trace("[TaskApi]notifyUploadStateChanged, taskId:", taskId, ", taskStateEnum:",
                taskStateEnum.name(), ", code:", code, ", reason:", reason);
    }

    @WorkerThread
    public final void notifyDownloadProgressChanged(@NonNull final TaskInfo taskInfo, final long currentBytes, final long totalBytes, final int progress) {
        HashSet<WeakReference<SingleTaskListener>> listenerList = null;
        String fileId = taskInfo.getFileId();
        if (fileId != null) {
            listenerList = mFileIdDownloadListenerMap.get(fileId);
        }
        if (listenerList == null) {
            return;
        }
        for (WeakReference<SingleTaskListener> listenerReference : listenerList) {
            final SingleTaskListener listener = listenerReference.get();
            if (listener != null) {
                ThreadUtil.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgressChanged(taskInfo, currentBytes, totalBytes, progress);
                    }
                });
            }
        }
    }

    @WorkerThread
    public final void notifyUploadProgressChanged(@NonNull final TaskInfo taskInfo, final long currentBytes, final long totalBytes, final int progress) {
        String taskId = taskInfo.getTaskId();
        String filePath = taskInfo.getFilePath();
        HashSet<WeakReference<SingleTaskListener>> taskIdList = null;
        HashSet<WeakReference<SingleTaskListener>> filePathList = null;
        if (taskId != null) {
            taskIdList = mTaskIdUploadListenerMap.get(taskId);
        }
        if (filePath != null) {
            filePathList = mFilePathUploadListenerMap.get(filePath);
        }
        HashSet<WeakReference<SingleTaskListener>> listenerReferenceList = new HashSet<>();
        if (taskIdList != null) {
            listenerReferenceList.addAll(taskIdList);
        }
        if (filePathList != null) {
            listenerReferenceList.addAll(filePathList);
        }

        for (WeakReference<SingleTaskListener> listenerReference : listenerReferenceList) {
            final SingleTaskListener listener = listenerReference.get();
            if (listener != null) {
                ThreadUtil.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgressChanged(taskInfo, currentBytes, totalBytes, progress);
                    }
                });
            }
        }
    }

    @Override
    public void isQueueRunning(final String queueId, final TaskCommonListener<Boolean> listener) {
        TraceUtil.trace("[TaskApi]isQueueRunning, queueId:", queueId);
        execute(() -> {
            if (TextUtils.isEmpty(queueId)) {
                notifySuccess("isQueueRunning", listener, false);
                return;
            }
            TaskQueue queue = mTaskQueueMap.get(queueId);
            notifySuccess("isQueueRunning", listener, queue != null && queue.isRunning());
        });
    }

    @Override
    public void getUpStreamSpeedSamples(final TaskCommonListener<List<Long>> listener) {
        TraceUtil.trace("[TaskApi]getUpStreamSpeedSamples");
        execute(() -> {
            // Upstream speed combines the backup_image and upload queues. Each queue's samples are
            // copied into local lists first, and a missing queue contributes none.
            TaskQueue backupQueue = mTaskQueueMap.get("backup_image");
            TaskQueue uploadQueue = mTaskQueueMap.get("upload");

            List<Long> backupSpeedSampleList = new ArrayList<>(10);
            List<Long> uploadSpeedSampleList = new ArrayList<>(10);

            if (backupQueue != null) {
                backupSpeedSampleList.addAll(backupQueue.getSpeedSamples());
            }
            if (uploadQueue != null) {
                uploadSpeedSampleList.addAll(uploadQueue.getSpeedSamples());
            }

            List<Long> speedSampleList = new ArrayList<>();

            // Samples are added index by index, and the longer list's tail is appended as it is,
            // with null samples counted as 0. For example, backup [5, 7, 9] and upload [1, 2] give
            // [6, 9, 9].
            int size1 = backupSpeedSampleList.size();
            int size2 = uploadSpeedSampleList.size();
            int minSize = Math.min(size1, size2);
            for (int i = 0; i < minSize; i++) {
                long speed = 0;
                if (backupSpeedSampleList.get(i) != null) {
                    speed = backupSpeedSampleList.get(i);
                }
                if (uploadSpeedSampleList.get(i) != null) {
                    speed += uploadSpeedSampleList.get(i);
                }
                speedSampleList.add(speed);
            }
            // At most one of the two tail loops runs, because minSize equals the shorter size.
            if (size1 > minSize) {
                for (int i = minSize; i < size1; i++) {
                    long speed = 0;
                    if (backupSpeedSampleList.get(i) != null) {
                        speed = backupSpeedSampleList.get(i);
                    }
                    speedSampleList.add(speed);
                }
            }
            if (size2 > minSize) {
                for (int i = minSize; i < size2; i++) {
                    long speed = 0;
                    if (uploadSpeedSampleList.get(i) != null) {
                        speed = uploadSpeedSampleList.get(i);
                    }
                    speedSampleList.add(speed);
                }
            }
            notifySuccess("getUpStreamSpeedSamples", listener, speedSampleList);
        });
    }

    @Override
    public void startQueue(final String queueId) {
        TraceUtil.trace("[TaskApi]startQueue, queueId:", queueId);
        // Starting an unknown queue creates it first, which also persists it as NOT_RUNNING before
        // start is called.
        execute(() -> {
            if (TextUtils.isEmpty(queueId)) {
                return;
            }
            TaskQueue queue = mTaskQueueMap.get(queueId);
            if (queue == null) {
                queue = createTaskQueue(queueId);
            }
            queue.start();
        });
    }

    @Override
    public void pauseQueue(final String queueId) {
        TraceUtil.trace("[TaskApi]pauseQueue, queueId:", queueId);
        execute(() -> {
            if (TextUtils.isEmpty(queueId)) {
                return;
            }
            // Pause never creates a queue, so an unknown id is ignored.
            TaskQueue queue = mTaskQueueMap.get(queueId);
            if (queue != null) {
                queue.pause();
            }
        });
    }

    @Override
    public void resumeQueue(final String queueId, final boolean reset) {
        TraceUtil.trace("[TaskApi]resumeQueue, queueId:", queueId);
        execute(() -> {
            if (TextUtils.isEmpty(queueId)) {
                return;
            }
            TaskQueue queue = mTaskQueueMap.get(queueId);
            // A missing queue is created before resume, and reset is passed to TaskQueue.resume
            // unchanged.
            if (queue == null) {
                queue = createTaskQueue(queueId);
            }
            queue.resume(reset);
        });
    }

    @Override
    public void stopQueue(final String queueId) {
        TraceUtil.trace("[TaskApi]removeQueue, queueId:", queueId);
        execute(() -> {
            if (TextUtils.isEmpty(queueId)) {
                return;
            }
            // The queue's tasks are only dropped from mTaskMap here. This method does not pause
            // them, remove them from the queue or delete their DB rows.
            Iterator<Map.Entry<String, BaseTask>> iterator = mTaskMap.entrySet().iterator();
            while (iterator.hasNext()) {
                BaseTask task = iterator.next().getValue();
                if (task != null && TextUtils.equals(task.getQueueId(), queueId)) {
                    iterator.remove();
                }
            }
            // When no queue object exists, the map purge above is the only effect.
            TaskQueue queue = mTaskQueueMap.get(queueId);
            if (queue == null) {
                return;
            }
            queue.stop();
        });
    }

    @Override
    public void saveBackupSkipEntities(List<TaskInfo> taskInfos) {
        execute(() -> {
            List<BackupSkipEntity> backupSkipEntities = new ArrayList<>();
            // Each TaskInfo becomes one BackupSkipEntity, and all are saved in one call. taskInfos
            // must be non-null, or the loop throws inside the job.
            for (TaskInfo taskInfo : taskInfos) {
                BackupSkipEntity backupSkipEntity = BackupSkipDbManager.transformTaskInfo(taskInfo);
                backupSkipEntities.add(backupSkipEntity);
            }
            BackupSkipDbManager.saveBackupSkipEntities(backupSkipEntities);
        });
    }

    @Override
    public void addDownloadListenerByFileId(String fileId, SingleTaskListener singleTaskListener) {
        TraceUtil.trace("[TaskApi]addDownloadListener, fileId:", fileId);
        // The empty check runs on the caller's thread, while the map change itself happens inside
        // the queued job.
        if (TextUtils.isEmpty(fileId)) {
            return;
        }
        execute(() -> {
            // 站位
            if (mFileIdDownloadListenerMap.get(fileId) == null) {
                // The set is created on the first registration for a file id. Its key stays in the
                // map after the set empties, and only clear removes it.
                mFileIdDownloadListenerMap.put(fileId, new HashSet<>());
            }
            // 添加意向listener
            mFileIdDownloadListenerMap.get(fileId).add(new WeakReference<>(singleTaskListener));
        });
    }

    @Override
    public void removeDownloadListenerByFileId(String fileId, SingleTaskListener singleTaskListener) {
        TraceUtil.trace("[TaskApi]removeDownloadListener, fileId:", fileId);
        if (TextUtils.isEmpty(fileId)) {
            return;
        }
        execute(() -> {
            HashSet<WeakReference<SingleTaskListener>> listeners = mFileIdDownloadListenerMap.get(fileId);
            if (listeners == null) {
                return;
            }
            Iterator<WeakReference<SingleTaskListener>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<SingleTaskListener> ref = iterator.next();
                SingleTaskListener listener = ref.get();
                // Matching is by identity against the referenced listener, and every matching
                // reference is removed, so a listener added twice is fully detached. Passing null
                // removes the references whose listener was already collected.
                if (listener == singleTaskListener) {
                    iterator.remove();
                }
            }
        });
    }

    @Override
    public void addUploadListenerByTaskId(String taskId, SingleTaskListener singleTaskListener) {
        TraceUtil.trace("[TaskApi]addUploadListener, taskId:", taskId);
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        execute(() -> {
            // 站位
            if (mTaskIdUploadListenerMap.get(taskId) == null) {
                // The set is created lazily, keyed by task id. Removing a task does not remove its
                // key here, and only clear empties this map.
                mTaskIdUploadListenerMap.put(taskId, new HashSet<>());
            }
            // 添加意向listener
            mTaskIdUploadListenerMap.get(taskId).add(new WeakReference<>(singleTaskListener));
        });
    }

    @Override
    public void removeUploadListenerByTaskId(String taskId, SingleTaskListener singleTaskListener) {
        TraceUtil.trace("[TaskApi]removeUploadListener, taskId:", taskId);
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        execute(() -> {
            HashSet<WeakReference<SingleTaskListener>> listeners = mTaskIdUploadListenerMap.get(taskId);
            if (listeners == null) {
                return;
            }
            // 移除意向
            Iterator<WeakReference<SingleTaskListener>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<SingleTaskListener> ref = iterator.next();
                SingleTaskListener listener = ref.get();
                // Uses the same identity match as removeDownloadListenerByFileId, so all copies of
                // the listener for this task id go.
                if (listener == singleTaskListener) {
                    iterator.remove();
                }
            }
        });
    }

    @Override
    public void addUploadListenerByFilePath(String filePath, SingleTaskListener singleTaskListener) {
        TraceUtil.trace("[TaskApi]addUploadListener, filePath:", filePath);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        execute(() -> {
            // 站位
            if (mFilePathUploadListenerMap.get(filePath) == null) {
                // The set is created lazily, keyed by local file path, and notifyUpload* merges it
                // with the task-id set.
                mFilePathUploadListenerMap.put(filePath, new HashSet<>());
            }
            // 添加意向listener
            mFilePathUploadListenerMap.get(filePath).add(new WeakReference<>(singleTaskListener));
        });
    }

    @Override
    public void removeUploadListenersByFilePath(String filePath) {
        TraceUtil.trace("[TaskApi]removeUploadListener, taskId:", filePath);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // 移除意向
        execute(() -> mFilePathUploadListenerMap.remove(filePath));
    }

    @Override
    public void addMultiListenerByQueueId(String queueId, MultiTaskListener multiTaskListener,
                                          boolean immediatelyNotify) {
        TraceUtil.trace("[TaskApi]addMultiListenerByQueueId, queueId:", queueId);
        if (TextUtils.isEmpty(queueId)) {
            return;
        }
        execute(() -> {
            // The queue is created on demand so a listener can be attached before any task uses
            // it. immediatelyNotify is passed on unchanged.
            TaskQueue queue = mTaskQueueMap.get(queueId);
            if (queue == null) {
                queue = createTaskQueue(queueId);
            }
            queue.addListener(multiTaskListener, immediatelyNotify);
        });
    }

    @Override
    public void removeMultiListenerByQueueId(String queueId, MultiTaskListener multiTaskListener) {
        TraceUtil.trace("[TaskApi]removeMultiListenerByQueueId, queueId:", queueId);
        if (TextUtils.isEmpty(queueId)) {
            return;
        }
        execute(() -> {
            // A missing queue means there is nothing to detach, and none is created here.
            TaskQueue queue = mTaskQueueMap.get(queueId);
            if (queue != null) {
                queue.removeListener(multiTaskListener);
            }
        });
    }

    @WorkerThread
    public final void initQueue() {
        // Rebuilds each stored queue through SmartCloudTaskQueueBuilder without writing it back,
        // unlike createTaskQueue. Only queues stored as RUNNING are resumed, with resume(false).
        // Null entries and entries without an id are skipped.
        List<TaskQueueInfo> queueInfoList = TaskDelegateManager.getTaskQueueInfoDAODelegate().queryAll();
        if (CollectionUtil.isEmpty(queueInfoList)) {
            return;
        }
        for (TaskQueueInfo queueInfo : queueInfoList) {
            if (queueInfo == null || queueInfo.getQueueId() == null) {
                continue;
            }
            TraceUtil.trace("[TaskApi]init addQueue:", queueInfo);
            String queueId = queueInfo.getQueueId();
            TaskQueue queue = SmartCloudTaskQueueBuilder.createTaskQueue(queueId);
            mTaskQueueMap.put(queueId, queue);
            if (queueInfo.getState() == TaskQueueStateEnum.RUNNING) {
                queue.resume(false);
            }
        }
    }

    @Override
    public void initBackupTask(final TaskCommonListener<Integer> listener) {
        execute(() -> {
            // Restores backup_image tasks on request rather than during init. Each stored task not
            // COMPLETED or ABORT is rebuilt, set to WAITING and added to the queue with the change
            // notice off. The count sent to the listener is how many were queued.
            List<TaskInfo> taskInfoList = TaskDelegateManager.getTaskInfoDAODelegate().queryTaskByQueueId("backup_image");
            if (!CollectionUtil.isEmpty(taskInfoList)) {
                TraceUtil.trace("TaskApiImpl#initBackupTask() - taskInfoListSize: " + taskInfoList.size());
                int taskQueueSize = 0;
                for (TaskInfo info : taskInfoList) {
                    if (info == null) {
                        continue;
                    }
                    TraceUtil.trace("[TaskApi]initBackupTask addTaskInfo:", info);
                    // For example, stored states RUNNING, COMPLETED and PAUSED give a count of 2,
                    // and both restored tasks start out WAITING.
                    if (info.getTaskState() != TaskStateEnum.COMPLETED &&
                            info.getTaskState() != TaskStateEnum.ABORT) {
                        BaseTask task = createTaskByTaskInfo(info);
                        info.setTaskState(TaskStateEnum.WAITING);
                        TaskQueue taskQueue = mTaskQueueMap.get("backup_image");
                        if (taskQueue == null) {
                            taskQueue = createTaskQueue("backup_image");
                        }
                        taskQueue.addTask(task, false);
                        taskQueueSize++;
                    }
                }
                notifySuccess("initBackupTask", listener, taskQueueSize);
            } else {
                // A null or empty query result reports 0.
                notifySuccess("initBackupTask", listener, 0);
            }
        });
    }

    @WorkerThread
    public final void initDownloadTask() {
        // Restores download tasks from the DB. RUNNING becomes WAITING, and every other stored
        // state, COMPLETED included, is kept and queued without a change notice.
        List<TaskInfo> taskInfoList = TaskDelegateManager.getTaskInfoDAODelegate().queryTaskByQueueId("download");
        if (!CollectionUtil.isEmpty(taskInfoList)) {
            TraceUtil.trace("TaskApiImpl#initDownloadTask() - taskInfoListSize: " + taskInfoList.size());
            for (TaskInfo info : taskInfoList) {
                if (info == null) {
                    continue;
                }
                TraceUtil.trace("[TaskApi]initDownloadTask addTaskInfo:", info);

                // Of two stored downloads to the same path, only the first is kept: it is in
                // mTaskMap by the time the second is checked. The second is still restored when
                // the first is COMPLETED.
                if (isDownloadTaskExists(info)) {
                    continue;
                }
                BaseTask task = createTaskByTaskInfo(info);
                if (info.getTaskState() == TaskStateEnum.RUNNING) {
                    // 转成等待
                    info.setTaskState(TaskStateEnum.WAITING);
                }
                TaskQueue taskQueue = mTaskQueueMap.get("download");
                if (taskQueue == null) {
                    taskQueue = createTaskQueue("download");
                }
                taskQueue.addTask(task, false);
            }
        }
    }

    @WorkerThread
    public final void initUploadTask() {
        // Restores uploads the same way but without a duplicate-path check, so every stored upload
        // is rebuilt and queued.
        List<TaskInfo> taskInfoList = TaskDelegateManager.getTaskInfoDAODelegate().queryTaskByQueueId("upload");
        if (!CollectionUtil.isEmpty(taskInfoList)) {
            TraceUtil.trace("TaskApiImpl#initUploadTask() - taskInfoListSize: " + taskInfoList.size());
            for (TaskInfo info : taskInfoList) {
                if (info == null) {
                    continue;
                }
                TraceUtil.trace("[TaskApi]initUploadTask addTaskInfo:", info);
                BaseTask task = createTaskByTaskInfo(info);
                if (info.getTaskState() == TaskStateEnum.RUNNING) {
                    // 转成等待
                    info.setTaskState(TaskStateEnum.WAITING);
                }
                TaskQueue taskQueue = mTaskQueueMap.get("upload");
                if (taskQueue == null) {
                    taskQueue = createTaskQueue("upload");
                }
                taskQueue.addTask(task, false);
            }
        }
    }

    @WorkerThread
    public final TaskQueue createTaskQueue(@NonNull String queueId) {
        // Always builds a fresh queue and replaces any map entry for the id. It then persists a
        // TaskQueueInfo in NOT_RUNNING state through runInDbUpdate. Callers check the map first so
        // that a live queue is not replaced.
        TaskQueue queue = SmartCloudTaskQueueBuilder.createTaskQueue(queueId);
        mTaskQueueMap.put(queueId, queue);
        TaskQueueInfo queueInfo = new TaskQueueInfo(queueId);
        queueInfo.setState(TaskQueueStateEnum.NOT_RUNNING);
        ThreadUtil.runInDbUpdate(() -> TaskDelegateManager.getTaskQueueInfoDAODelegate().save(queueInfo));
        return queue;
    }

    @WorkerThread
    public final BaseTask createTaskByTaskInfo(@NonNull TaskInfo taskInfo) {
        BaseTask task;
        String taskId = taskInfo.getTaskId();
        // An id already in mTaskMap returns the existing task, so no second object and no second
        // forwarding listener is created for it.
        if (mTaskMap.get(taskId) != null) {
            return mTaskMap.get(taskId);
        }
        if (taskInfo.getTaskType() == TaskTypeEnum.DOWNLOAD) {
            // Download class choice: a transcode quality extra wins, then the xcdn switch, then
            // size. With a chunk size of 4 MB, a 10 MB file gets HttpMultiDownloadTask while a
            // file of exactly 4 MB gets HttpDownloadTask, because the test is strictly greater.
            String extra = taskInfo.getExtra("transcode_video_quality_identifier");
            if (!TextUtils.isEmpty(extra)) {
                task = new VideoDownloadTask(taskInfo, extra);
            } else if (TaskDelegateManager.getTaskConfigDelegate().xcdnDownloadSdkEnable()) {
                task = new XcdnDownloadTask(taskInfo);
            } else {
                // 下载文件时，将文件大小于特定值下载分块
                if (taskInfo.getFileSize() > TaskDelegateManager.getTaskConfigDelegate()
                        .getDownloadChunkSize()) {
                    task = new HttpMultiDownloadTask(taskInfo);
                } else {
                    task = new HttpDownloadTask(taskInfo);
                }
            }
        } else if (taskInfo.getTaskType() == TaskTypeEnum.UPLOAD_LOCAL_FILE) {
            // For local uploads the backup source check comes first. A task in a backup source
            // queue becomes HttpBackupTask even if it also carries the add-to-album type extra.
            if (BackupSource.containsSourceName(taskInfo.getQueueId())) {
                task = new HttpBackupTask(taskInfo);
            } else if ("extra_key_task_info_add_to_album".equals(
                    taskInfo.getExtra("extra_key_task_info_type"))) {
                task = new AddToAlbumBackupTask(taskInfo);
            } else {
                task = new HttpUploadTask(taskInfo);
            }
        } else if (taskInfo.getTaskType() == TaskTypeEnum.UPLOAD_LINK) {
            task = new UploadLinkTask(taskInfo);
        } else {
            // Any other task type throws PanRuntimeException.UNKNOWN_TASK_TYPE before the map or
            // listeners are touched.
            throw PanRuntimeException.UNKNOWN_TASK_TYPE;
        }
        // Registration and the forwarding listener happen together, so each task reachable through
        // mTaskMap reports its events through addListeners.
        mTaskMap.put(taskInfo.getTaskId(), task);
        addListeners(task);
        return task;
    }

    @WorkerThread
    public final String doCreateTask(TaskCreateParam createParam, boolean notifyChargeChanged) throws PanException {
        // A null param throws CREATE_PARAM_NULL. check() and the duplicate test run before any
        // save or registration, so a rejected param leaves no DB row and no task.
        if (createParam == null) {
            throw PanParamException.CREATE_PARAM_NULL;
        }
        // 检查必要参数
        createParam.check();
        // 创建数据库维护对象
        final TaskInfo taskInfo = createParam.toTaskInfo();
        // 如果是已存在的下载任务，则不允许
        if (isDownloadTaskExists(taskInfo)) {
            // A new download to a path that a tracked unfinished download already targets is
            // refused. For example, creating a second download to a path whose first download is
            // PAUSED throws DOWNLOAD_TASK_EXIST.
            throw PanParamException.DOWNLOAD_TASK_EXIST;
        }
        // 插入数据库
        ThreadUtil.runInDbUpdate(() -> TaskDelegateManager.getTaskInfoDAODelegate().save(taskInfo));
        // 创建任务
        BaseTask task = createTaskByTaskInfo(taskInfo);
        // 添加到TaskQueue
        String queueId = createParam.getQueueId();
        // With no queue id the task is started directly and no queue tracks it. Otherwise it is
        // added to its queue, created on demand, and notifyChargeChanged decides whether the queue
        // is told right away.
        if (TextUtils.isEmpty(queueId)) {
            task.start();
        } else {
            TaskQueue queue = mTaskQueueMap.get(queueId);
            if (queue == null) {
                queue = createTaskQueue(queueId);
            }
            queue.addTask(task, notifyChargeChanged);
        }
        return taskInfo.getTaskId();
    }

    public final boolean isDownloadTaskExists(TaskInfo info) {
        // Only DOWNLOAD infos with a non-null path can collide, so uploads and path-less downloads
        // give false. A tracked download counts unless it is COMPLETED, so any other state, ABORT
        // included, blocks a new download to the same path.
        if (info.getTaskType() == TaskTypeEnum.DOWNLOAD) {
            String filePath = info.getFilePath();
            if (filePath == null) {
                return false;
            }
            Collection<BaseTask> tasks = mTaskMap.values();
            for (BaseTask task : tasks) {
                if (task == null) {
                    continue;
                }
                TaskInfo iterInfo = task.getTaskInfo();
                if (iterInfo.getTaskType() == TaskTypeEnum.DOWNLOAD
                        && iterInfo.getTaskState() != TaskStateEnum.COMPLETED) {
                    if (filePath.equals(iterInfo.getFilePath())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @WorkerThread
    public final void addListeners(BaseTask task) {
        // Adds one forwarding listener per task. Each callback goes back through execute and is
        // routed by type: DOWNLOAD to the file-id registry, and any type whose isUpload is true to
        // the task-id and path registries. Events of other types are dropped.
        task.addTaskListener(new SingleTaskListener() {
            @Override
            public void onSpeedChanged(@NonNull final TaskInfo taskInfo, final long speedBytesPerSecond) {
                execute(() -> {
                    if (taskInfo.getTaskType() == TaskTypeEnum.DOWNLOAD) {
                        // 通知下载速率变化
                        notifyDownloadSpeedChanged(taskInfo, speedBytesPerSecond);
                    } else if (taskInfo.getTaskType().isUpload()) {
                        // 通知上传速率变化
                        notifyUploadSpeedChanged(taskInfo, speedBytesPerSecond);
                    }
                });
            }

            @Override
            public void onStateChanged(@NonNull final TaskInfo taskInfo, final TaskStateEnum taskStateEnum, final String code, final String reason) {
                execute(() -> {
                    if (taskInfo.getTaskType() == TaskTypeEnum.DOWNLOAD) {
                        // 通知下载状态变化
                        notifyDownloadStateChanged(taskInfo, taskStateEnum, code, reason);
                    } else if (taskInfo.getTaskType().isUpload()) {
                        // 通知上传状态变化
                        notifyUploadStateChanged(taskInfo, taskStateEnum, code, reason);
                    }
                });
            }

            @Override
            public void onProgressChanged(@NonNull final TaskInfo taskInfo, final long currentBytes, final long totalBytes, final int progress) {
                execute(() -> {
                    if (taskInfo.getTaskType() == TaskTypeEnum.DOWNLOAD) {
                        // 通知下载进度变化
                        notifyDownloadProgressChanged(taskInfo, currentBytes, totalBytes, progress);
                    } else if (taskInfo.getTaskType().isUpload()) {
                        // 通知上传进度变化
                        notifyUploadProgressChanged(taskInfo, currentBytes, totalBytes, progress);
                    }
                });
            }
        });
    }

    @WorkerThread
    public final boolean isInvalid(@NonNull TaskInfo taskInfo) {
        // 已上传的上传任务不需要进行校验
        if (taskInfo.getTaskType() == TaskTypeEnum.UPLOAD_LOCAL_FILE
                && taskInfo.getTaskState() == TaskStateEnum.COMPLETED) {
            return false;
        }
        // LINK上传的任务也要保留
        if (taskInfo.getTaskType() == TaskTypeEnum.UPLOAD_LINK) {
            return false;
        }
        //下载的转码视频，也要保留
        if (taskInfo.isDownloadTranscodeVideo()) {
            return false;
        }
        // For example, completedSize 0 gives false even when both files are missing, while
        // completedSize 1024 with both files missing or empty gives true.
        return taskInfo.getCompletedSize() > 0
                && !FileUtil.isFileHasContent(taskInfo.getFilePath())
                && !FileUtil.isFileHasContent(TaskUtil.getDownloadTempPath(taskInfo));
    }

    @WorkerThread
    public final void removeFromQueue(@NonNull BaseTask task) {
        // A task with no queue id, or whose queue is no longer mapped, is left alone.
        String queueId = task.getQueueId();
        if (!TextUtils.isEmpty(queueId)) {
            TaskQueue queue = mTaskQueueMap.get(queueId);
            if (queue != null) {
                queue.removeTask(task);
            }
        }
    }

    @WorkerThread
    public final void doAfterRemove(@NonNull BaseTask task, boolean deleteFile, boolean deleteTmpFile) {
        // Listeners are removed first, so the ABORT notices below come only from this method and
        // not from the task's own forwarding listener.
        task.removeAllListeners();
        TaskInfo taskInfo = task.getTaskInfo();
        String taskId = taskInfo.getTaskId();
        if (taskInfo.getTaskType() == TaskTypeEnum.DOWNLOAD) {
            // 移除目标文件
            if (deleteFile) {
                FileUtil.deleteFile(taskInfo.getFilePath());
            }
            // 移除临时下载文件
            if (deleteTmpFile) {
                FileUtil.deleteFile(TaskUtil.getDownloadTempPath(taskInfo));
            }
            // ABORT is sent to the registry listeners with an empty code and reason, after any
            // requested file deletes.
            notifyDownloadStateChanged(taskInfo, TaskStateEnum.ABORT, "", "");
        } else if (taskInfo.getTaskType().isUpload()) {
            notifyUploadStateChanged(taskInfo, TaskStateEnum.ABORT, "", "");
        }
        // taskId is read before the lambda. Both the task row and its chunk rows are deleted, so a
        // later init will not find the task in the DB.
        ThreadUtil.runInDbUpdate(() -> {
            TaskDelegateManager.getTaskInfoDAODelegate().deleteByTaskId(taskId);
            TaskDelegateManager.getTaskChunkInfoDAODelegate().delete(taskId);
        });
    }

    @WorkerThread
    public final void doAfterArchive(@NonNull BaseTask task) {
        task.removeAllListeners();
        TaskInfo taskInfo = task.getTaskInfo();
        taskInfo.getTaskId();
        // A COMPLETED task is archived without a notice, while any other state sends ABORT to the
        // registry listeners first.
        if (taskInfo.getTaskState() != TaskStateEnum.COMPLETED) {
            if (taskInfo.getTaskType() == TaskTypeEnum.DOWNLOAD) {
                notifyDownloadStateChanged(taskInfo, TaskStateEnum.ABORT, "", "");
            } else if (taskInfo.getTaskType().isUpload()) {
                notifyUploadStateChanged(taskInfo, TaskStateEnum.ABORT, "", "");
            }
        }
        ThreadUtil.runInDbUpdate(() -> {
            //只更新归档字段，不删除任务
            taskInfo.setArchived(true);
            TaskDelegateManager.getTaskInfoDAODelegate().save(taskInfo);
        });
    }

    public final void execute(@NonNull Runnable runnable) {
        // Every job goes to the SINGLE group of the task thread delegate, including the forwarding
        // jobs from addListeners and the jobs submitted from inside other jobs.
        TaskDelegateManager.getTaskThreadDelegate().submit(TaskThreadGroupEnum.SINGLE, runnable);
    }

}
