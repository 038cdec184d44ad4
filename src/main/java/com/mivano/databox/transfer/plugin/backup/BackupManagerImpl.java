/*
 * Backs up device photos and videos through an upload manager, one file at a time per media type.
 * A start call scans local media, diffs it against stored backup records and fills a pending list,
 * then schedules the first file. Upload state callbacks are posted to a background handler thread.
 * There, completions and errors remove or retry tasks, adjust the per-type total, left and failed
 * counters, and schedule the next file while that type is still flagged to run. Progress maps
 * derived from those counters go to the progress listener and are saved to shared preferences,
 * which getCurrentBackupState reads back. init must run before any start, resume or state call,
 * since it supplies the context, extractor and DAO they use.
 */
package com.mivano.databox.transfer.plugin.backup;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.mivano.databox.database.BackupTaskDao;
import com.mivano.databox.database.DatabaseUtils;
import com.mivano.databox.transfer.plugin.CollectionUtils;
import com.mivano.databox.transfer.plugin.FileUtils;
import com.mivano.databox.transfer.plugin.NetworkUtils;
import com.mivano.databox.transfer.plugin.SPUtils;
import com.mivano.databox.transfer.plugin.SdTransferPlugin;
import com.mivano.databox.transfer.plugin.TransferConfig;
import com.mivano.databox.transfer.plugin.upload.UploadManager;
import com.mivano.databox.transfer.plugin.upload.UploadManagerImpl;
import com.mivano.databox.transfer.plugin.upload.UploadTask;
import com.aliyun.databox.utils.SDLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 文件备份管理器
 */

public class BackupManagerImpl implements BackupManager {
    /**
     * A task whose retryCount equals this value has used up its retries. The find methods skip it,
     * resume calls leave it alone, and an error on it counts as a failure. Retries run at counts 0
     * through 5, so a task fails for good on its seventh error.
     */
    static final int MAX_RETRY_COUNT = 6;
    static final String TAG = "BackupManagerImpl";

    /**
     * 用于文件名的正则检测
     */
    final String specCharRegEx;

    /**
     * Assigned in init from the task database; null until then.
     */
    BackupTaskDao backupTaskDao;

    /**
     * 是否正在运行中
     */
    final AtomicBoolean needRunPictureTask = new AtomicBoolean();
    final AtomicBoolean needRunVideoTask = new AtomicBoolean();
    /**
     * Set once both left counts reach zero after a completion or error event, and cleared by each
     * load. While it is true, saveStateCount blanks the saved current ids and path.
     */
    final AtomicBoolean taskComplete = new AtomicBoolean();
    /**
     * While a type's flag is false, saveStateCount keeps rewriting that type's saved done count.
     * Once it is set, the saved value is left alone.
     */
    final AtomicBoolean pictureComplete = new AtomicBoolean();
    final AtomicBoolean videoComplete = new AtomicBoolean();

    /**
     * 待处理列表
     */
    final List<BackupTask> pictureTaskList = new ArrayList<>();
    final List<BackupTask> videoTaskList = new ArrayList<>();

    /**
     * 备份任务的总数量
     */
    final AtomicInteger pictureTaskTotalCount = new AtomicInteger();
    final AtomicInteger videoTaskTotalCount = new AtomicInteger();

    /**
     * Pending tasks not yet completed, failed or dropped. All decrements go through
     * decrementIfGreaterThanZero, so this never goes below zero.
     */
    final AtomicInteger pictureTaskLeftCount = new AtomicInteger();
    final AtomicInteger videoTaskLeftCount = new AtomicInteger();

    /**
     * Tasks that used up their retries. Each failure also takes one from the left count, so the
     * done count stays unchanged.
     */
    final AtomicInteger pictureTaskFailedCount = new AtomicInteger();
    final AtomicInteger videoTaskFailedCount = new AtomicInteger();
    /**
     * File id of the last task handed to createOrResumeTask. It is reported in the state map and
     * saved between sessions.
     */
    private String currentPictureId;
    private String currentVideoId;
    private String currentPath;
    /**
     * Every state-change entry received since the last full completion. completeTaskInfoTransfer
     * holds the entries already forwarded to the external listener, and listDiff between the two
     * yields the ones still unsent.
     */
    private List completeTaskInfoAll = new ArrayList();
    private List completeTaskInfoTransfer = new ArrayList();

    /**
     * 返回 temp 中不在 old 里的元素，并把它们加入 old
     */
    public List listDiff(List temp, List old) {
        List all = new ArrayList(temp);
        all.removeAll(old);
        old.addAll(all);
        return all;
    }

    /**
     * Created together by listenPhotoAlbumDB; both stay null until it runs.
     */
    private PhotoAlbumContentObserver photoAlbumContentObserver;
    private PhotoAlbumContentObserver videoAlbumContentObserver;

    /**
     * 触发备份服务的后台处理
     */
    HandlerThread thread;

    /**
     * 用于备份服务中更新任务的后台处理
     */
    BackupManagerWrap handlerWrap;

    /**
     * 文件上传服务
     */
    UploadManager uploadManager;

    BackupExtractor backupExtractor;

    /**
     * 进度变化的通知回调
     *
     */
    SdTransferPlugin.OnProgressChangeListener progressChangeListener;
    SdTransferPlugin.OnStateChangeListener uploadStateChangeListener;

    /**
     * 上传文件过程中的回调监听器
     */
    SdTransferPlugin.OnProgressChangeListener internalUploadProgressChangeListener =
            new SdTransferPlugin.OnProgressChangeListener() {
                @Override
                public void onProgressChange(final Object progressInfo) {
                    handlerWrap.post(new Runnable() {
                        public void run() {
                            handleUploadProgressChange(progressInfo);
                        }
                    });
                }
            };

    Context context;
    private long lastProgressUpdate = 0;

    /**
     * Registered with the upload manager in the constructor. It records each list payload,
     * forwards new entries to the external listener at a limited rate, and then lets
     * handleUploadStateChange update the tasks.
     */
    SdTransferPlugin.OnStateChangeListener internalUploadStateChangeListener =
            new SdTransferPlugin.OnStateChangeListener() {
                @Override
                public void onStateChange(final Object taskInfo) {
                    handlerWrap.post(new Runnable() {
                        public void run() {
                            // Only list payloads are accumulated. Any other payload still reaches
                            // handleUploadStateChange, which ignores it.
                            if (taskInfo instanceof List) {
                                List content = (List) taskInfo;
                                completeTaskInfoAll.addAll(content);
                            }
                            long curT = System.currentTimeMillis();
                            long intervalT = curT - lastProgressUpdate;
                            // 最多每600毫秒向外通知一次新增的状态
                            if (intervalT > 600) {
                                lastProgressUpdate = curT;
                                List differentList = listDiff(completeTaskInfoAll, completeTaskInfoTransfer);
                                if (uploadStateChangeListener != null) {
                                    uploadStateChangeListener
                                            .onStateChange(differentList);
                                }
                            }
                            // The external listener is notified before this call updates lists and
                            // counters for the same event.
                            handleUploadStateChange(taskInfo);
                        }
                    });
                }
            };

    /**
     * Keeps the upload manager's handle wrap, not the given implementation, and subscribes to its
     * progress and state events. Those events can arrive as soon as the constructor returns.
     */
    public BackupManagerImpl(UploadManagerImpl uploadManager) {
        specCharRegEx = "[\\n`~!@#$%^&*()+=|{}':;',\\\\[\\\\]<>?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]";

        //创建后台任务
        thread = new HandlerThread("File-Backup-Thread");
        thread.start();
        SDLog.d(TAG, "UI Thread = " + Thread.currentThread().getId());
        // HandlerThread.getLooper waits until the started thread has prepared its looper, so the
        // handler always gets a live looper.
        this.handlerWrap = new BackupManagerWrap(this, thread.getLooper());

        this.uploadManager = uploadManager.getHandleWrap();

        this.uploadManager.setOnProgressChangeListener(this.internalUploadProgressChangeListener);
        this.uploadManager.setOnStateChangeListener(this.internalUploadStateChangeListener);
    }

    /**
     * Returns the Handler-based wrapper on the backup thread instead of this object.
     */
    public BackupManager getHandleWrap() {
        return this.handlerWrap;
    }

    @Override
    public void init(Context context) {
        this.resetBackupState();
        this.context = context.getApplicationContext();
        this.backupExtractor = BackupExtractor.getSingleton(this.context);
        DatabaseUtils databaseUtils = DatabaseUtils.getInstance();
        databaseUtils.init(this.context);
        this.backupTaskDao = databaseUtils.getTaskDatabase().backupTaskDao();
        this.uploadManager.init(1);
    }

    /**
     * Resets both types. The complete flags and the current ids are left as they are.
     */
    void resetBackupState() {
        this.resetPictureBackupState();
        this.resetVideoBackupState();
    }

    /**
     * Clearing the run flag along with the counters stops further scheduling for pictures until
     * the next start or resume.
     */
    void resetPictureBackupState() {
        this.needRunPictureTask.getAndSet(false);
        this.pictureTaskList.clear();
        this.pictureTaskTotalCount.getAndSet(0);
        this.pictureTaskLeftCount.getAndSet(0);
        this.pictureTaskFailedCount.getAndSet(0);
    }

    void resetVideoBackupState() {
        this.needRunVideoTask.getAndSet(false);
        this.videoTaskList.clear();
        this.videoTaskTotalCount.getAndSet(0);
        this.videoTaskLeftCount.getAndSet(0);
        this.videoTaskFailedCount.getAndSet(0);
    }

    /**
     * Expects a list of maps with keys taskId, filePath, state, errorCode and errorMessage. If the
     * first element is not a map, the whole list is ignored; later non-map elements are skipped.
     * State 4 finishes a task, and state 5 either drops it (errorCode 1) or retries it. A missing
     * or non-numeric state or errorCode makes Integer.parseInt throw, which ends the batch.
     */
    void handleUploadStateChange(Object taskInfo) {
        if (taskInfo == null) {
            return;
        }

        if (!(taskInfo instanceof List)) {
            return;
        }

        List callback = (List) taskInfo;
        if (callback.isEmpty()) {
            return;
        }

        Object taskInfo4One = callback.get(0);
        if (!(taskInfo4One instanceof Map)) {
            return;
        }

        for (Object itemInfo : callback) {
            if (!(itemInfo instanceof Map)) {
                continue;
            }

            Map map = (Map) itemInfo;

            // String.valueOf turns a missing value into the text "null", so a missing taskId only
            // matches a task whose upload id is that text.
            String taskId = String.valueOf(map.get("taskId"));
            String filePath = String.valueOf(map.get("filePath"));
            int state = Integer.parseInt(String.valueOf(map.get("state")));
            int errorCode = Integer.parseInt(String.valueOf(map.get("errorCode")));
            String errorMessage = String.valueOf(map.get("errorMessage"));

            // isVideo decides whether an errorCode 1 event looks for a video task. isPicture is
            // only logged.
            boolean isPicture = this.isPicture(filePath);
            boolean isVideo = this.isVideo(filePath);

            SDLog.d(TAG, "handleUploadStateChange>>cbk:"
                    + "\n|--map:" + map
                    + "\n|--isPicture:" + isPicture
                    + "\n|--isVideo:" + isVideo);


            BackupTask task = null;

            // 4：上传完成
            if (state == 4) {
                // The finished task has to leave the list before any scheduling. Otherwise
                // findNextPictureTask could return it again, because completed tasks still have
                // retryCount 0. Example: left 3 drops to 2, and a still-running picture backup
                // starts the next file.
                task = this.removeAndGetPictureTask(taskId);
                if (task != null) {
                    decrementIfGreaterThanZero(this.pictureTaskLeftCount);

                    if (this.pictureTaskLeftCount.get() == 0) {
                        this.pictureComplete.getAndSet(true);
                    } else {
                        if (this.needRunPictureTask.get()) {
                            //Picture任务本次还需要处理，继续执行
                            this.scheduleNextPictureTask();
                        }
                    }

                    this.notifyProgressChange();
                } else {
                    // Reached only when the upload id is not in the picture list.
                    task = this.removeAndGetVideoTask(taskId);
                    if (task != null) {
                        decrementIfGreaterThanZero(this.videoTaskLeftCount);

                        if (this.videoTaskLeftCount.get() == 0) {
                            this.videoComplete.getAndSet(true);
                        } else {
                            if (this.needRunVideoTask.get()) {
                                //Video任务本次还需要处理，继续
                                this.scheduleNextVideoTask();
                            }
                        }

                        this.notifyProgressChange();
                    }
                }

                SDLog.d(TAG, "handleUploadStateChange>>[complete]\n|--" + task);
            } else if (state == 5) {
                // 5：上传出错
                SDLog.d(TAG, "backupTask errorCode = " + errorCode);
                // errorCode 1 drops the task outright. Both total and left fall by one, so the
                // task counts as neither done nor failed. Example: total 10, left 4, failed 0
                // become total 9, left 3, and done stays 6.
                if (errorCode == 1) {
                    //移出待处理列表，并更新上传任务状态
                    task = this.removeAndGetPictureTask(taskId);
                    if (task != null) {
                        this.decrementIfGreaterThanZero(this.pictureTaskTotalCount);
                        this.decrementIfGreaterThanZero(this.pictureTaskLeftCount);
                        this.notifyProgressChange();
                        if (this.needRunPictureTask.get()) {
                            this.scheduleNextPictureTask();
                        }
                    } else {
                        if (isVideo) {
                            task = this.removeAndGetVideoTask(taskId);
                            if (task != null) {
                                this.decrementIfGreaterThanZero(this.videoTaskTotalCount);
                                this.decrementIfGreaterThanZero(this.videoTaskLeftCount);
                                this.notifyProgressChange();
                                if (this.needRunVideoTask.get()) {
                                    this.scheduleNextVideoTask();
                                }
                            }
                        }
                    }

                    // Runs even when no task matched; updateTaskStatus ignores a null task.
                    this.updateTaskStatus(task, 6);
                } else {
                    SDLog.d(TAG, "backupTask taskID = " + taskId);
                    // Tasks that failed for good stay in the list. A later error for the same
                    // upload id finds them again and counts them once more.
                    task = this.findPictureTaskWithTaskId(taskId);
                    if (task != null) {
                        // The next task is scheduled before the counters change. Because this
                        // task's retryCount already equals MAX_RETRY_COUNT, the scheduler skips
                        // it.
                        if (task.retryCount == MAX_RETRY_COUNT) {
                            SDLog.d(TAG, "backupTask retry compeleted");
                            if (this.needRunPictureTask.get()) {
                                SDLog.d(TAG, "backupTask skip next");
                                this.scheduleNextPictureTask();
                            }

                            this.pictureTaskFailedCount.incrementAndGet();
                            this.decrementIfGreaterThanZero(this.pictureTaskLeftCount);
                            if (this.pictureTaskLeftCount.get() == 0) {
                                this.pictureComplete.getAndSet(true);
                            }
                            this.notifyProgressChange();
                        } else {
                            SDLog.d(TAG, "backupTask retry");
                            // Without the run flag or a network connection, nothing happens and
                            // retryCount stays the same. The task waits for a later resume or
                            // start.
                            if (this.needRunPictureTask.get() && NetworkUtils.isConnected(context)) {
                                // 第3次重试时删除原上传任务，重新创建
                                if (task.retryCount == 3) {
                                    this.updateTaskStatus(task, 6);
                                    this.uploadManager.removeTask(task.uploadTaskId);
                                    task = this.copyProps4Create(task);
                                    this.removeAndGetPictureTask(taskId);

                                    this.createOrResumeTask(task);
                                    SDLog.d(TAG, "backupTask resume create = " + taskId);
                                } else {
                                    SDLog.d(TAG, "backupTask resume taskId = " + taskId);
                                    // Resumes by the id from the event, which is the same upload
                                    // id that matched this task.
                                    this.uploadManager.resumeTask(taskId);
                                }
                                task.retryCount++;

                                SDLog.d(TAG, "backupTask retry count = " + task.retryCount);
                            }
                        }
                    } else {
                        task = this.findVideoTaskWithTaskId(taskId);
                        if (task != null) {
                            if (task.retryCount == MAX_RETRY_COUNT) {
                                if (this.needRunVideoTask.get()) {
                                    this.scheduleNextVideoTask();
                                }

                                this.videoTaskFailedCount.incrementAndGet();
                                this.decrementIfGreaterThanZero(this.videoTaskLeftCount);
                                if (this.videoTaskLeftCount.get() == 0) {
                                    this.videoComplete.getAndSet(true);
                                }
                                this.notifyProgressChange();
                            } else {
                                if (this.needRunVideoTask.get() && NetworkUtils.isConnected(context)) {
                                    // Same rebuild on the third retry as the picture branch above.
                                    if (task.retryCount == 3) {
                                        this.updateTaskStatus(task, 6);
                                        this.uploadManager.removeTask(task.uploadTaskId);
                                        task = this.copyProps4Create(task);
                                        this.removeAndGetVideoTask(taskId);
                                        this.createOrResumeTask(task);
                                    } else {
                                        this.uploadManager.resumeTask(taskId);
                                    }
                                    task.retryCount++;
                                }
                            }
                        }
                    }
                }

                SDLog.e(TAG, "handleUploadStateChange>>[error]:" + errorMessage
                        + "\n|--" + task);
            }
            // When neither type has tasks left after a completion or an error, three things happen.
            // The stored done counts go back to 0, so the next start counts totals from scratch.
            // Entries held back by the 600 ms throttle are sent now. Both state lists are cleared.
            if ((state == 4 || state == 5) && this.getTaskLeftCount() == 0) {
                // Set per event inside the loop, so it can flip during a batch as soon as both
                // left counts reach zero.
                this.taskComplete.getAndSet(true);
                SPUtils.getInstance().setParam(BackupConstant.pictureDone, 0);
                SPUtils.getInstance().setParam(BackupConstant.videoDone, 0);

                final List differentList = listDiff(completeTaskInfoAll, completeTaskInfoTransfer);
                if (!differentList.isEmpty()) {
                    if (uploadStateChangeListener != null) {
                        uploadStateChangeListener
                                .onStateChange(differentList);
                    }
                }

                completeTaskInfoAll.clear();
                completeTaskInfoTransfer.clear();
            }
        }
    }

    /**
     * True only when the MIME type looked up for the path starts with "image". An empty path or an
     * unknown type gives false.
     */
    boolean isPicture(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        String mimeType = FileUtils.getInstance().getMimeType(filePath);
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        return mimeType.startsWith("image");
    }

    /**
     * Same check as isPicture, with the "video" prefix.
     */
    boolean isVideo(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        String mimeType = FileUtils.getInstance().getMimeType(filePath);
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        return mimeType.startsWith("video");
    }

    /**
     * Below API 23, permissions are granted at install time, so there is nothing to check. Only
     * read access to external storage is checked.
     */
    boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return ContextCompat.checkSelfPermission(this.context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Restarts only the types still flagged to run. Each restart rescans media and rebuilds that
     * type's list and counters.
     */
    void recheckBackup() {
        SDLog.d(TAG, "recheckBackup");
        if (this.needRunPictureTask.get()) {
            this.startPictureBackup();
        }
        if (this.needRunVideoTask.get()) {
            this.startVideoBackup();
        }
    }

    @Override
    public void startBackup() {
        this.currentPath = (String) SPUtils.getInstance().getParam(BackupConstant.currentPath, "");
        this.startPictureBackup();
        this.startVideoBackup();

    }

    @Override
    public void startPictureBackup() {
        if (!this.isPermissionGranted()) {
            SDLog.e(TAG, "fail to startPictureBackup: permission is not granted");
            return;
        }

        this.needRunPictureTask.getAndSet(true);

        Pair<List<BackupTask>, List<BackupTask>> preparedTaskPair = this.loadPictureData();
        List<BackupTask> needCreateTaskList = preparedTaskPair.first;
        List<BackupTask> needResumeTaskList = preparedTaskPair.second;

        SDLog.d(TAG, "startPictureBackup>>"
                + "total:" + this.pictureTaskList.size()
                + "\n|--needCreateTaskList:" + needCreateTaskList
                + "\n|--needResumeTaskList:" + needResumeTaskList);

        this.currentPictureId = (String) SPUtils.getInstance().getParam(BackupConstant.currentPictureId, "");

        this.notifyProgressChange();

        this.scheduleNextPictureTask();
    }

    /**
     * Scans local pictures outside the excluded buckets and loads this user's stored picture
     * records whose upload status is in the given list. BackupDiffChecker splits them into tasks
     * to create and tasks to resume. Example: saved done 7 and 5 pending tasks give total 12 and
     * left 5, so done reports 7.
     */
    Pair<List<BackupTask>, List<BackupTask>> loadPictureData() {
        List<String> excludedBucketList = CollectionUtils
                .emptyIfNull(BackupConfig.get().getExcludedPictureBuckets());

        List<BackupTask> localBackupTaskList = this.backupExtractor.extractPictureAsBackupTasks(
                false, excludedBucketList.toArray(new String[0]));

        String userId = TransferConfig.getInstance().getUserId();

        // Status codes are passed to the query exactly as listed.
        List<Integer> uploadTaskStatusList = Arrays.asList(0, 1, 2, 4, 5);
        List<BackupTaskWithUploadTask> DbBackupTaskListWithPictureTask = this.backupTaskDao
                .getBackupTasksWithUploadTasks(
                        userId,
                        "picture",
                        excludedBucketList,
                        uploadTaskStatusList);

        Pair<List<BackupTask>, List<BackupTask>> preparedTaskPair =
                BackupDiffChecker.compareDiff4Backup(localBackupTaskList, DbBackupTaskListWithPictureTask);

        List<BackupTask> needCreateTaskList = preparedTaskPair.first;
        List<BackupTask> needResumeTaskList = preparedTaskPair.second;

        // Rebuilding replaces the whole list, including entries added earlier by the content
        // observer. Tasks to create come before tasks to resume, and the scheduler walks the list
        // in this order.
        this.pictureTaskList.clear();
        this.pictureTaskList.addAll(needCreateTaskList);
        this.pictureTaskList.addAll(needResumeTaskList);

        int doneCount = (int) SPUtils.getInstance().getParam(BackupConstant.pictureDone, 0);

        this.pictureTaskTotalCount.getAndSet(doneCount + this.pictureTaskList.size());
        this.pictureTaskLeftCount.getAndSet(this.pictureTaskList.size());
        this.pictureTaskFailedCount.getAndSet(0);
        this.pictureComplete.getAndSet(false);
        // Clears the overall flag as soon as either type reloads, since that type has work again.
        this.taskComplete.getAndSet(false);
        return preparedTaskPair;
    }

    @Override
    public void startVideoBackup() {
        if (!this.isPermissionGranted()) {
            SDLog.e(TAG, "fail to startVideoBackup: permission is not granted");
            return;
        }

        this.needRunVideoTask.getAndSet(true);

        Pair<List<BackupTask>, List<BackupTask>> preparedTaskPair = this.loadVideoData();

        List<BackupTask> needCreateTaskList = preparedTaskPair.first;
        List<BackupTask> needResumeTaskList = preparedTaskPair.second;

        SDLog.d(TAG, "startVideoBackup>>"
                + "total:" + this.videoTaskList.size()
                + "\n|--needCreateTaskList:" + needCreateTaskList
                + "\n|--needResumeTaskList:" + needResumeTaskList
        );
        this.currentVideoId = (String) SPUtils.getInstance().getParam(BackupConstant.currentVideoId, "");

        this.notifyProgressChange();

        this.scheduleNextVideoTask();
    }

    /**
     * Mirror of loadPictureData for videos, using the excluded video buckets and the saved video
     * done count.
     */
    Pair<List<BackupTask>, List<BackupTask>> loadVideoData() {
        List<String> excludedBucketList = CollectionUtils
                .emptyIfNull(BackupConfig.get().getExcludedVideoBuckets());

        List<BackupTask> localBackupTaskList = this.backupExtractor.extractVideoAsBackupTasks(
                false, excludedBucketList.toArray(new String[0])
        );

        String userId = TransferConfig.getInstance().getUserId();

        List<Integer> uploadTaskStatusList = Arrays.asList(0, 1, 2, 4, 5);
        List<BackupTaskWithUploadTask> DbBackupTaskListWithVideoTask = this.backupTaskDao
                .getBackupTasksWithUploadTasks(
                        userId,
                        "video",
                        excludedBucketList,
                        uploadTaskStatusList);

        Pair<List<BackupTask>, List<BackupTask>> preparedTaskPair =
                BackupDiffChecker.compareDiff4Backup(localBackupTaskList, DbBackupTaskListWithVideoTask);

        List<BackupTask> needCreateTaskList = preparedTaskPair.first;
        List<BackupTask> needResumeTaskList = preparedTaskPair.second;

        this.videoTaskList.clear();
        this.videoTaskList.addAll(needCreateTaskList);
        this.videoTaskList.addAll(needResumeTaskList);
        int videoDone = (int) SPUtils.getInstance().getParam(BackupConstant.videoDone, 0);
        Log.d("BackupManagerImpl", "start videoDone = " + videoDone);
        this.videoTaskTotalCount.getAndSet(videoDone + this.videoTaskList.size());
        this.videoTaskLeftCount.getAndSet(this.videoTaskList.size());
        this.videoTaskFailedCount.getAndSet(0);
        this.videoComplete.getAndSet(false);
        this.taskComplete.getAndSet(false);
        return preparedTaskPair;
    }

    /**
     * 恢复备份
     * <p>
     * 分别执行照片和视频的备份
     */

    @Override
    public void resumeBackup() {
        this.resumePictureBackup();
        this.resumeVideoBackup();
    }

    @Override
    public void resumePictureBackup() {
        this.needRunPictureTask.getAndSet(true);

        List<String> tasks = new ArrayList<>();
        for (BackupTask task : this.pictureTaskList) {
            if (task.uploadTaskId != null
                    && task.retryCount != MAX_RETRY_COUNT) {
                tasks.add(task.uploadTaskId);
                break;
            }
        }
        this.uploadManager.resumeAllTask(tasks);
        if (!CollectionUtils.isEmpty(tasks)) {
            this.notifyProgressChange();
        } else {
            this.startPictureBackup();
        }
    }

    @Override
    public void resumeVideoBackup() {
        this.needRunVideoTask.getAndSet(true);

        List<String> tasks = new ArrayList<>();
        for (BackupTask task : this.videoTaskList) {
            if (task.uploadTaskId != null
                    && task.retryCount != MAX_RETRY_COUNT) {
                tasks.add(task.uploadTaskId);
                break;
            }
        }
        this.uploadManager.resumeAllTask(tasks);
        if (!CollectionUtils.isEmpty(tasks)) {
            this.notifyProgressChange();
        } else {
            this.startVideoBackup();
        }
    }


    @Override
    public void pauseBackup() {
        this.pausePictureBackup();
        this.pauseVideoBackup();
    }

    @Override
    public void pausePictureBackup() {
        this.needRunPictureTask.getAndSet(false);

        List<String> tasks = new ArrayList<>();
        for (BackupTask task : this.pictureTaskList) {
            if (task.uploadTaskId != null) {
                tasks.add(task.uploadTaskId);
            }
        }
        this.uploadManager.pauseAllTask(tasks);
        SDLog.d(TAG, "pausePictureBackup>>" + tasks);
        if (!CollectionUtils.isEmpty(tasks)) {
            this.notifyProgressChange();
        }
    }

    @Override
    public void pauseVideoBackup() {
        this.needRunVideoTask.getAndSet(false);

        List<String> tasks = new ArrayList<>();
        for (BackupTask task : this.videoTaskList) {
            if (task.uploadTaskId != null) {
                tasks.add(task.uploadTaskId);
            }
        }
        this.uploadManager.pauseAllTask(tasks);
        SDLog.d(TAG, "pauseVideoBackup>>" + tasks);
        if (!CollectionUtils.isEmpty(tasks)) {
            this.notifyProgressChange();
        }
    }

    @Override
    public void stopBackup() {
        this.stopPictureBackup();
        this.stopVideoBackup();
    }

    @Override
    public void stopPictureBackup() {
        SDLog.d(TAG, "stopPictureBackup");
        this.pausePictureBackup();
        this.resetPictureBackupState();
        this.notifyProgressChange();
    }

    @Override
    public void stopVideoBackup() {
        SDLog.d(TAG, "stopVideoBackup");
        this.pauseVideoBackup();
        this.resetVideoBackupState();
        this.notifyProgressChange();
    }

    @Override
    public void setOnProgressChangeListener(SdTransferPlugin.OnProgressChangeListener callback) {
        // Without this listener, notifyProgressChange neither reports nor saves counts.
        SDLog.d(TAG, "setOnProgressChangeListener>>" + callback);
        this.progressChangeListener = callback;
    }

    public void setOnUploadStateChangeListener(SdTransferPlugin.OnStateChangeListener callback) {
        SDLog.d(TAG, "setOnUploadStateChangeListener>>" + callback);
        this.uploadStateChangeListener = callback;
    }

    @Override
    @Deprecated
    public void addPictureBucketBackup(String path) {

    }

    @Override
    @Deprecated
    public void addVideoBucketBackup(String path) {

    }

    @Override
    @Deprecated
    public void removePictureBucketBackup(String path) {

    }

    @Override
    @Deprecated
    public void removeVideoBucketBackup(String path) {

    }

    public boolean isRunning() {
        return isPictureRunning() || isVideoRunning();
    }

    /**
     * A paused type with files left, or a running type with nothing left, both report false.
     */
    public boolean isPictureRunning() {
        return this.needRunPictureTask.get() && this.pictureTaskLeftCount.get() != 0;
    }

    public boolean isVideoRunning() {
        return this.needRunVideoTask.get() && this.videoTaskLeftCount.get() != 0;
    }


    /**
     * Sums the picture and video totals.
     */
    public int getTaskTotalCount() {
        return this.pictureTaskTotalCount.get() + this.videoTaskTotalCount.get();
    }

    /**
     * The full-completion check in handleUploadStateChange compares this sum with zero.
     */
    public int getTaskLeftCount() {
        return this.pictureTaskLeftCount.get() + this.videoTaskLeftCount.get();
    }


    //Picture
    public int getPictureUploadingCount() {
        return this.needRunPictureTask.get() && this.pictureTaskLeftCount.get() != 0 ? 1 : 0;
    }

    /**
     * Failed tasks leave the left count and join the failed count, so a failure does not raise
     * this value. Example: total 12, left 5, failed 1 gives 6.
     */
    public int getPictureDoneCount() {
        return this.pictureTaskTotalCount.get() - this.pictureTaskLeftCount.get()
                - this.pictureTaskFailedCount.get();
    }

    public int getPictureFailedCount() {
        return this.pictureTaskFailedCount.get();
    }

    /**
     * Example: total 15, left 5, failed 1, running gives uploading 1, done 9, waiting 15 - 1 - 9
     * - 1 = 4.
     */
    public int getPictureWaitingCount() {
        // Since done already subtracts left and failed, this works out to left minus uploading. A
        // paused type with 5 left therefore shows 5 waiting.
        return this.pictureTaskTotalCount.get()
                - this.getPictureUploadingCount()
                - this.getPictureDoneCount()
                - this.getPictureFailedCount();
    }

    //Video
    public int getVideoUploadingCount() {
        return this.needRunVideoTask.get() && this.videoTaskLeftCount.get() != 0 ? 1 : 0;
    }

    /**
     * Same formula as getPictureDoneCount, applied to the video counters.
     */
    public int getVideoDoneCount() {
        return this.videoTaskTotalCount.get() - this.videoTaskLeftCount.get()
                - this.videoTaskFailedCount.get();
    }

    public int getVideoFailedCount() {
        return this.videoTaskFailedCount.get();
    }

    public int getVideoWaitingCount() {
        // Works out to video left minus video uploading, as for pictures.
        return this.videoTaskTotalCount.get()
                - this.getVideoUploadingCount()
                - this.getVideoDoneCount()
                - this.getVideoFailedCount();
    }

    /**
     * Holds ten keys. The current ids and path stay null until a start, a load of saved state or a
     * scheduled file sets them.
     */
    Map<String, Object> getStateMap() {
        boolean isRunning = this.isRunning();

        int pictureUploading = this.getPictureUploadingCount();
        int pictureDone = this.getPictureDoneCount();
        int pictureFailed = this.getPictureFailedCount();
        int pictureWaiting = this.getPictureWaitingCount();

        int videoUploading = this.getVideoUploadingCount();
        int videoDone = this.getVideoDoneCount();
        int videoFailed = this.getVideoFailedCount();
        int videoWaiting = this.getVideoWaitingCount();

        Map<String, Object> stateMap = new HashMap<>();

        stateMap.put("isRunning", isRunning);

        stateMap.put("pictureUploading", pictureUploading);
        stateMap.put("pictureWaiting", pictureWaiting);
        stateMap.put("pictureDone", pictureDone);
        stateMap.put("pictureFailed", pictureFailed);

        stateMap.put("videoUploading", videoUploading);
        stateMap.put("videoWaiting", videoWaiting);
        stateMap.put("videoDone", videoDone);
        stateMap.put("videoFailed", videoFailed);

        stateMap.put("currentPictureId", currentPictureId);
        stateMap.put("currentVideoId", currentVideoId);
        stateMap.put("path", currentPath);
        return stateMap;
    }

    /**
     * 将备份统计保存到缓存
     */
    private void saveStateCount() {
        SPUtils.getInstance().setParam(BackupConstant.pictureTaskLeftCount, pictureTaskLeftCount.get());
        SPUtils.getInstance().setParam(BackupConstant.videoTaskLeftCount, videoTaskLeftCount.get());
        SPUtils.getInstance().setParam(BackupConstant.pictureTaskTotalCount, pictureTaskTotalCount.get());
        SPUtils.getInstance().setParam(BackupConstant.videoTaskTotalCount, videoTaskTotalCount.get());
        SPUtils.getInstance().setParam(BackupConstant.pictureTaskFailedCount, pictureTaskFailedCount.get());
        SPUtils.getInstance().setParam(BackupConstant.videoTaskFailedCount, videoTaskFailedCount.get());
        if (!TextUtils.isEmpty(currentPictureId)) {
            SPUtils.getInstance().setParam(BackupConstant.currentPictureId, currentPictureId);
        }
        if (!TextUtils.isEmpty(currentVideoId)) {
            SPUtils.getInstance().setParam(BackupConstant.currentVideoId, currentVideoId);
        }
        if (!TextUtils.isEmpty(currentPath)) {
            SPUtils.getInstance().setParam(BackupConstant.currentPath, currentPath);
        }

        if (!pictureComplete.get()) {
            SPUtils.getInstance().setParam(BackupConstant.pictureDone, getPictureDoneCount());
        }
        if (!videoComplete.get()) {
            SPUtils.getInstance().setParam(BackupConstant.videoDone, getVideoDoneCount());
        }
        if (taskComplete.get()) {
            SPUtils.getInstance().setParam(BackupConstant.currentPictureId, "");
            SPUtils.getInstance().setParam(BackupConstant.currentVideoId, "");
            SPUtils.getInstance().setParam(BackupConstant.currentPath, "");
        }

    }

    /**
     * Each read falls back to the in-memory value, so a missing key keeps the current count. A
     * present key overwrites the live counter, even while a backup is running.
     */
    private void getStateCount() {
        int val = (int) SPUtils.getInstance().getParam(BackupConstant.pictureTaskLeftCount, pictureTaskLeftCount.get());
        pictureTaskLeftCount.getAndSet(val);

        int val1 = (int) SPUtils.getInstance().getParam(BackupConstant.videoTaskLeftCount, videoTaskLeftCount.get());
        videoTaskLeftCount.getAndSet(val1);

        int val2 = (int) SPUtils.getInstance().getParam(BackupConstant.pictureTaskTotalCount, pictureTaskTotalCount.get());
        pictureTaskTotalCount.getAndSet(val2);

        int val3 = (int) SPUtils.getInstance().getParam(BackupConstant.videoTaskTotalCount, videoTaskTotalCount.get());
        videoTaskTotalCount.getAndSet(val3);


        int val4 = (int) SPUtils.getInstance().getParam(BackupConstant.pictureTaskFailedCount, pictureTaskFailedCount.get());
        pictureTaskFailedCount.getAndSet(val4);

        int val5 = (int) SPUtils.getInstance().getParam(BackupConstant.videoTaskFailedCount, videoTaskFailedCount.get());
        videoTaskFailedCount.getAndSet(val5);


        String val6 = (String) SPUtils.getInstance().getParam(BackupConstant.currentPictureId, "");
        currentPictureId = val6;

        String val7 = (String) SPUtils.getInstance().getParam(BackupConstant.currentVideoId, "");
        currentVideoId = val7;

        String val8 = (String) SPUtils.getInstance().getParam(BackupConstant.currentPath, "");
        currentPath = val8;

    }

    /**
     * Builds the map before saving, so the saved counts and the reported map come from the same
     * reads.
     */
    void notifyProgressChange() {
        if (this.progressChangeListener != null) {
            Map<String, Object> stateMap = this.getStateMap();
            saveStateCount();

            this.progressChangeListener.onProgressChange(stateMap);

            SDLog.d(TAG, "notifyProgressChange>>" + stateMap);
        }
    }

    /**
     * 从缓存恢复备份统计，并通过回调返回当前备份状态
     */
    @Override
    public void getCurrentBackupState(SdTransferPlugin.OnGetObjectListener callback) {
        if (callback != null) {

            this.getStateCount();

            Map<String, Object> stateMap = this.getStateMap();

            callback.onGet(stateMap);

            SDLog.d(TAG, "getCurrentBackupState>>" + stateMap);
        }
    }

    //====================照片的变化===============

    /**
     * 注册关于照片和视频的数据库变化监听
     *
     * @param context
     */
    private void listenPhotoAlbumDB(Context context) {

        if (this.photoAlbumContentObserver == null) {
            SDLog.d(TAG, "listenPhotoAlbumDB");

            Handler serviceHandler = new PhotoAlbumHandler();
            this.photoAlbumContentObserver = new PhotoAlbumContentObserver(serviceHandler);
            this.videoAlbumContentObserver = new PhotoAlbumContentObserver(serviceHandler);

            this.backupExtractor.registerImgContentObserver(photoAlbumContentObserver,
                    context.getContentResolver(), new BackupExtractor.DataChangeListener() {
                        @Override
                        public void onDataChange(final BackupTask data) {
                            // A new file is appended after the existing ones and counted as total
                            // and left. No upload starts here; the file waits for the next
                            // scheduling call.
                            pictureTaskList.add(data);
                            pictureTaskTotalCount.incrementAndGet();
                            pictureTaskLeftCount.incrementAndGet();
                            SDLog.d(TAG, "pictureTaskList = " + pictureTaskList.toString() + " pictureTaskTotalCount = " + pictureTaskTotalCount.get() + "  pictureTaskLeftCount =" + pictureTaskLeftCount.get());
                        }
                    });
            this.backupExtractor.registerVideoContentObserver(videoAlbumContentObserver,
                    context.getContentResolver(), new BackupExtractor.DataChangeListener() {
                        @Override
                        public void onDataChange(final BackupTask data) {
                            videoTaskList.add(data);
                            videoTaskTotalCount.incrementAndGet();
                            videoTaskLeftCount.incrementAndGet();
                            SDLog.d(TAG, "videoTaskList = " + videoTaskList.toString() + " videoTaskTotalCount = " + videoTaskTotalCount.get() + "  videoTaskLeftCount =" + videoTaskLeftCount.get());
                        }
                    });
        }
    }

    /**
     * A missing file is removed if it is listed, its counts are lowered, the next file is
     * scheduled and its upload status is set to 6. A run of missing files is therefore skipped
     * through nested calls, one stack frame per file. Existing files become the current file and
     * are either created or resumed.
     */
    void createOrResumeTask(BackupTask backupTask) {
        if (backupTask == null) {
            return;
        }

        boolean isPicture = TextUtils.equals("picture", backupTask.contentType);
        boolean isVideo = TextUtils.equals("video", backupTask.contentType);

        final File file = new File(backupTask.filePath);
        if (!file.exists()) {
            //文件不存在，移出待处理列表并调度下一个任务
            if (isPicture) {
                if (pictureTaskList.remove(backupTask)) {
                    decrementIfGreaterThanZero(pictureTaskTotalCount);
                    decrementIfGreaterThanZero(pictureTaskLeftCount);
                    notifyProgressChange();
                }
                scheduleNextPictureTask();
            } else if (isVideo) {
                if (videoTaskList.remove(backupTask)) {
                    decrementIfGreaterThanZero(videoTaskTotalCount);
                    decrementIfGreaterThanZero(videoTaskLeftCount);
                    notifyProgressChange();
                }
                scheduleNextVideoTask();
            }

            updateTaskStatus(backupTask, 6);
            return;
        }

        if (isPicture) {
            this.currentPictureId = backupTask.fileId;
        } else if (isVideo) {
            this.currentVideoId = backupTask.fileId;
        }
        this.currentPath = backupTask.filePath;
        // A null upload id means this file has no upload yet; tasks rebuilt at retry 3 also come
        // here.
        if (backupTask.uploadTaskId == null) {

            backupTask.id = UUID.randomUUID().toString();
            // Addition runs before string concatenation, so the id is the numeric sum written as
            // text. Example: time 1000 plus hash 25 gives "1025".
            backupTask.uploadTaskId = System.currentTimeMillis() + backupTask.hashCode() + "";
            backupTask.userId = TransferConfig.getInstance().getUserId();
            backupTask.parentId =
                    isPicture ? BackupConfig.get().getPictureParentId()
                            : isVideo ? BackupConfig.get().getVideoParentId() : null;
            backupTask.fileName = file.getName();

            final UploadTask uploadTask = this.newUploadTaskInstance(
                    backupTask.uploadTaskId, backupTask.userId,
                    backupTask.parentId, backupTask.filePath,
                    backupTask.fileName);

            List<UploadTask> uploadTaskList = new ArrayList<>();
            uploadTaskList.add(uploadTask);

            //创建Upload任务数据清单，创建成功后继续执行
            this.uploadManager.createListTask(uploadTaskList, new SdTransferPlugin.OnGetObjectListener() {
                @Override
                public void onGet(Object taskListOrMap) {
                    //插入数据库
                    BackupTask backupTaskInsert = copyBackupInsert(backupTask);
                    backupTaskDao.insert(backupTaskInsert);
                    if (backupTask.retryCount >= 3) {
                        if (isPicture) {
                            pictureTaskList.add(backupTask);
                        } else if (isVideo) {
                            videoTaskList.add(backupTask);
                        }
                    }
                }
            });

            SDLog.d(TAG, "createOrResumeTask>>create:" + "\n|--" + backupTask);
        } else {
            // Tasks that used up their retries are not resumed, but their details are still
            // logged.
            if (backupTask.retryCount != MAX_RETRY_COUNT) {
                this.uploadManager.resumeTask(backupTask.uploadTaskId);
                SDLog.d(TAG, "createOrResumeTask>>resumeTask start");
            }

            SDLog.d(TAG, "createOrResumeTask>>resume:" + "\n|--" + backupTask);
        }
    }

    /**
     * Builds an upload request that carries only the id, user, parent folder, path and file name.
     */
    UploadTask newUploadTaskInstance(
            String uploadTaskId, String userId,
            String parentId, String filePath, String fileName) {
        UploadTask task = new UploadTask();
        task.taskId = uploadTaskId;
        task.userId = userId;
        task.parentId = parentId;
        task.filePath = filePath;
        task.fileName = fileName;
        return task;

    }

    /**
     * Clearing both ids sends the copy down the creation path in createOrResumeTask. Keeping
     * retryCount lets the retry budget carry over. A null source gives an empty task.
     */
    BackupTask copyProps4Create(BackupTask source) {
        BackupTask target = new BackupTask();
        if(source != null){
            target.id = null;
            target.uploadTaskId = null;
            target.userId = source.userId;
            target.filePath = source.filePath;
            target.bucketId = source.bucketId;
            target.bucketName = source.bucketName;
            target.contentType = source.contentType;
            target.retryCount = source.retryCount;
        }
        return target;
    }

    /**
     * The stored record always has retryCount 0, whatever the in-memory task holds.
     */
    BackupTask copyBackupInsert(BackupTask source) {
        BackupTask target = new BackupTask();
        if(source != null){
            target.id = source.id;
            target.uploadTaskId = source.uploadTaskId;
            target.userId = source.userId;
            target.filePath = source.filePath;
            target.fileName = source.fileName;
            target.parentId = source.parentId;
            target.bucketId = source.bucketId;
            target.bucketName = source.bucketName;
            target.contentType = source.contentType;
            target.retryCount = 0;
        }
        return target;
    }

    /**
     * Status changes go to the upload manager by the task's upload id. A null task is ignored.
     */
    void updateTaskStatus(BackupTask backupTask, int targetTaskStatus) {
        if (backupTask == null) {
            return;
        }
        this.uploadManager.updateTaskStatus(backupTask.uploadTaskId, targetTaskStatus);
    }

    /**
     * Clamps at zero so a duplicate event or a drop after completion cannot push a counter
     * negative.
     */
    void decrementIfGreaterThanZero(AtomicInteger count) {
        if (count.get() > 0) {
            count.decrementAndGet();
        }
    }

    /**
     * The first pass takes only never-retried tasks. Only when none remain does the second pass
     * accept tasks with retries left. Example: list [A retry 2, B retry 0] picks B; a list of [A
     * retry 2] alone picks A.
     */
    void scheduleNextPictureTask() {
        if (!scheduleNextPictureTask(true)) {
            scheduleNextPictureTask(false);
        }
    }

    /**
     * Returns whether a task was handed to createOrResumeTask, which lets the caller decide on the
     * second pass.
     */
    boolean scheduleNextPictureTask(boolean retryRestrict) {
        BackupTask nextTask = findNextPictureTask(retryRestrict);
        SDLog.d(TAG, "scheduleNextPictureTask = " + (nextTask != null));
        if (nextTask != null) {
            createOrResumeTask(nextTask);
        }
        return nextTask != null;
    }

    /**
     * Same two-pass order as scheduleNextPictureTask, over the video list.
     */
    void scheduleNextVideoTask() {
        if (!scheduleNextVideoTask(true)) {
            scheduleNextVideoTask(false);
        }
    }

    boolean scheduleNextVideoTask(boolean retryRestrict) {
        BackupTask nextTask = findNextVideoTask(retryRestrict);
        if (nextTask != null) {
            createOrResumeTask(nextTask);
        }
        return nextTask != null;
    }

    /**
     * retryRestrict 为 true 时只查找未重试过的任务；已达最大重试次数的任务总是跳过
     */
    BackupTask findNextPictureTask(boolean retryRestrict) {
        for (BackupTask task : this.pictureTaskList) {
            if ((retryRestrict && task.retryCount != 0) || task.retryCount == MAX_RETRY_COUNT) {
                continue;
            }
            return task;
        }
        return null;
    }

    /**
     * Same rules as findNextPictureTask, over the video list.
     */
    BackupTask findNextVideoTask(boolean retryRestrict) {
        for (BackupTask task : this.videoTaskList) {
            if ((retryRestrict && task.retryCount != 0) || task.retryCount == MAX_RETRY_COUNT) {
                continue;
            }
            return task;
        }
        return null;
    }

    /**
     * Returns the first task whose upload id equals the given one, leaving the list unchanged.
     * Tasks without an upload id never match.
     */
    BackupTask findPictureTaskWithTaskId(String uploadTaskId) {
        Iterator<BackupTask> iterator = this.pictureTaskList.iterator();

        SDLog.d(TAG, pictureTaskList.toString());
        while (iterator.hasNext()) {
            BackupTask task = iterator.next();
            if (task.uploadTaskId != null &&
                    task.uploadTaskId.equals(uploadTaskId)) {
                return task;
            }
        }
        return null;
    }

    /**
     * Same lookup as findPictureTaskWithTaskId, over the video list.
     */
    BackupTask findVideoTaskWithTaskId(String uploadTaskId) {
        for (BackupTask task : this.videoTaskList) {
            if (task.uploadTaskId != null &&
                    task.uploadTaskId.equals(uploadTaskId)) {
                return task;
            }
        }
        return null;
    }

    /**
     * Removes through the iterator, which avoids a ConcurrentModificationException during the
     * walk. Only the first match is removed.
     */
    BackupTask removeAndGetPictureTask(String uploadTaskId) {
        Iterator<BackupTask> iterator = this.pictureTaskList.iterator();

        while (iterator.hasNext()) {
            BackupTask task = iterator.next();
            if (task.uploadTaskId != null &&
                    task.uploadTaskId.equals(uploadTaskId)) {
                iterator.remove();
                return task;
            }
        }
        return null;
    }

    /**
     * Same removal as removeAndGetPictureTask, over the video list.
     */
    BackupTask removeAndGetVideoTask(String uploadTaskId) {
        for (Iterator<BackupTask> iterator = this.videoTaskList.iterator();
             iterator.hasNext(); ) {
            BackupTask task = iterator.next();
            if (task.uploadTaskId != null &&
                    task.uploadTaskId.equals(uploadTaskId)) {
                iterator.remove();
                return task;
            }
        }
        return null;
    }

    /**
     * Delegates to Handler.handleMessage, which does nothing by default. Messages sent here are
     * dropped, while posted Runnables still run.
     */
    private static class PhotoAlbumHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    }

    void handleUploadProgressChange(Object progressInfo) {
    }
}
