/*
 * Keeps the upload tasks of the current user and task type in memory, mirrors each change into the
 * task database, and runs one UploadOperation per active task. init must run first: it sets the
 * DAO, loads the stored tasks into allTask and turns state 0 or 1 into 2 so they wait to be
 * resumed. Tasks move between numeric states through updateTaskStatus, which writes the rows and
 * notifies the state listener. Operations are given handlerWrap, bound to the looper of a
 * dedicated HandlerThread, as their manager. allTask holds every known task by id, while
 * operationMap holds only tasks with an operation, and progress reports cover those in state 1.
 */
package com.mivano.databox.transfer.plugin.upload;

import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.mivano.databox.database.DatabaseUtils;
import com.mivano.databox.database.UploadTaskDao;
import com.mivano.databox.transfer.plugin.FileUtils;
import com.mivano.databox.transfer.plugin.SdTransferPlugin;
import com.mivano.databox.transfer.plugin.TransferConfig;
import com.aliyun.databox.utils.SDLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UploadManagerImpl implements UploadManager {
    static final String TAG = "UploadManager";

    /**
     * Every known task for this user and task type, keyed by taskId; changes are made on these
     * objects and then written to the database.
     */
    Map<String, UploadTask> allTask = new HashMap<>();
    /**
     * Operations by taskId; paused tasks keep their stopped operation here so resume can execute
     * it again, while removal drops it.
     */
    Map<String, UploadOperation> operationMap = new HashMap<>();
    HandlerThread thread;
    UploadTaskDao uploadTaskDao;

    SdTransferPlugin.OnProgressChangeListener progressChangeListener;
    SdTransferPlugin.OnStateChangeListener stateChangeListener;

    UploadManagerWrap handlerWrap;
    int taskType;
    /**
     * One timestamp shared by all tasks, so the 300 ms throttle in updateTaskProgress applies to
     * the whole batch, not to each task.
     */
    long lastProgressUpdate = 0;

    /**
     * The thread is started before its looper is read, since getLooper returns null for a thread
     * that has not started.
     */
    public UploadManagerImpl() {
        thread = new HandlerThread("file-uploader-thread");
        thread.start();
        handlerWrap = new UploadManagerWrap(this, thread.getLooper());
    }


    public UploadManager getHandleWrap() {
        return handlerWrap;
    }


    @Override
    public void init(int taskType) {
        allTask.clear();
        operationMap.clear();
        uploadTaskDao = DatabaseUtils.getInstance().getTaskDatabase().uploadTaskDao();
        this.taskType = taskType;
        List<UploadTask> temp = getAllTask();
        List<UploadTask> set = new ArrayList<>();
        for (UploadTask task : temp) {
            // Tasks still running or queued from a previous session are moved to state 2 so they can be resumed
            if (1 == task.state || task.state == 0) {
                task.state = 2;
                set.add(task);
            }
            allTask.put(task.taskId, task);
        }
        // Writes only the tasks whose state changed; with operationMap now empty, resumeAllTask
        // creates fresh operations for them.
        uploadTaskDao.update(set);
    }

    @Override
    public void createTask(UploadTask task) {
        List<UploadTask> temp = new ArrayList<>();
        temp.add(task);
        createListTask(temp, null);
    }


    @Override
    public void createListTask(List<UploadTask> tasks, SdTransferPlugin.OnGetObjectListener listener) {
        List<Map<String, Object>> ret = new ArrayList<>();
        List<UploadTask> tmp = new ArrayList<>();
        // Runs before isUploading, so an earlier task with the same sha1 and parent is stopped and
        // removed first and does not count as a duplicate upload.
        for (UploadTask task: tasks) {
            existedToDelete(task);
        }
        for (UploadTask task : tasks) {
            if (isUploading(task.filePath)) {
                Map<String, Object> map = new HashMap<>();
                map.put("fileName", task.fileName);
                ret.add(map);
                tmp.add(task);
                continue;
            }
            if (TextUtils.isEmpty(task.filePath)) {
                tmp.add(task);
                continue;
            }
            File file = new File(task.filePath);

            if (TextUtils.isEmpty(task.taskId)) {
                // Current millisecond time plus the object's hash code, as decimal text; for
                // example time 5000 and hash 12 give "5012".
                task.taskId = (System.currentTimeMillis() + task.hashCode()) + "";
            }
            task.fileName = file.getName();
            task.mimeType = FileUtils.getInstance().getMimeType(task.filePath);
            task.totalBytes = file.length();
            // A file longer than FileUtils.CHUNK_SIZE is chunked; one exactly CHUNK_SIZE long is
            // not.
            task.chunked = file.length() > FileUtils.CHUNK_SIZE ? true : false;
            task.driveId = TransferConfig.getInstance().getDriveId();
            task.userId = TransferConfig.getInstance().getUserId();
            task.currentFragmentIndex = 1;
            task.uploadStatus = 1;
            task.createTime = System.currentTimeMillis();
            task.state = 0;
            task.taskType = taskType;

            allTask.put(task.taskId, task);
            UploadOperation operation = new UploadOperation(task, handlerWrap);
            operationMap.put(task.taskId, operation);
            operation.execute();
        }
        // The caller's list is changed in place, so after the call it holds only the tasks
        // inserted below.
        for (UploadTask task : tmp) {
            tasks.remove(task);
        }
        uploadTaskDao.insert(tasks);
        SDLog.d(TAG, "createListTask = " + allTask.toString());
        if (listener != null) {
            listener.onGet(ret);
        }
    }

    @Override
    public void pauseTask(String taskId) {
        List<String> temp = new ArrayList<>();
        temp.add(taskId);
        pauseAllTask(temp);
    }

    @Override
    public void pauseAllTask(List<String> taskIds) {
        if (taskIds == null) {
            taskIds = new ArrayList<>();
            for (Map.Entry<String, UploadTask> entry : allTask.entrySet()) {
                UploadTask task = entry.getValue();
                if (1 == task.state || task.state == 0) {
                    taskIds.add(entry.getKey());
                }
            }
        }
        List<String> set = new ArrayList<>();
        for (String taskid : taskIds) {
            UploadTask task = allTask.get(taskid);
            if (task == null) {
                continue;
            }
            if (1 == task.state || task.state == 0) {
                SDLog.d(TAG, "pauseTask");
                UploadOperation operation = operationMap.get(taskid);
                if (operation != null) {
                    operation.stop();
                }
                set.add(taskid);
            }
        }
        updateTaskStatus(set, 2);
    }

    @Override
    public void resumeTask(String taskId) {
        List<String> temp = new ArrayList<>();
        temp.add(taskId);
        resumeAllTask(temp);
    }

    @Override
    public void resumeAllTask(List<String> taskIds) {
        if (taskIds == null) {
            taskIds = new ArrayList<>();
            for (Map.Entry<String, UploadTask> entry : allTask.entrySet()) {
                UploadTask task = entry.getValue();
                if (2 == task.state) {
                    taskIds.add(entry.getKey());
                }
            }
        }
        List<String> set = new ArrayList<>();
        for (String taskid : taskIds) {
            UploadTask task = allTask.get(taskid);
            if (task == null) {
                SDLog.d(TAG, "task == null");
                continue;
            }
            SDLog.d(TAG, "resumeTask pre = " + task);
            if (4 == task.state || task.state == 0 || 1 == task.state) {
                continue;
            }
            SDLog.d(TAG, "resumeTask beh = " + task);
            UploadOperation operation = operationMap.get(taskid);
            if (operation == null) {
                operation = new UploadOperation(task, handlerWrap);
                operationMap.put(taskid, operation);
            }
            set.add(taskid);
            operation.execute();
        }
        updateTaskStatus(set, 0);
    }

    @Override
    public void removeTask(String taskId) {
        List<String> temp = new ArrayList<>();
        temp.add(taskId);
        removeAllTask(temp);
    }

    @Override
    public void removeAllTask(List<String> taskIds) {
        if (taskIds == null) {
            return;
        }
        updateTaskStatus(taskIds, 6);
        for (String taskId : taskIds) {
            UploadOperation operation = operationMap.get(taskId);
            if (operation != null) {
                operation.stop();
                operationMap.remove(taskId);
            }
            allTask.remove(taskId);
        }
    }

    @Override
    public void getOneTask(String taskId, SdTransferPlugin.OnGetObjectListener listener) {
        if (listener == null) {
            return;
        }
        UploadTask task = allTask.get(taskId);
        listener.onGet(task == null ? null : task.toMap());
    }

    @Override
    public void getAllTask(SdTransferPlugin.OnGetObjectListener listener) {
        if (listener == null) {
            return;
        }
        List<Map<String, Object>> task = new ArrayList<>();
        for (Map.Entry<String, UploadTask> entry : allTask.entrySet()) {
            task.add(entry.getValue().toMap());
        }
        listener.onGet(task);
    }

    @Override
    public void getUploadingCount(SdTransferPlugin.OnGetObjectListener listener) {
        int count = 0;
        for (Map.Entry<String, UploadTask> entry : allTask.entrySet()) {
            UploadTask task = entry.getValue();
            if (2 == task.state || task.state == 0 || 1 == task.state) {
                count++;
            }
        }
        listener.onGet(count);
    }

    /**
     * 设置监听，监听任务状态变化
     *
     * @param listener
     */
    @Override
    public void setOnStateChangeListener(SdTransferPlugin.OnStateChangeListener listener) {
        stateChangeListener = listener;
    }

    /**
     * 设置监听，监听上传进度
     *
     * @param listener
     */
    @Override
    public void setOnProgressChangeListener(SdTransferPlugin.OnProgressChangeListener listener) {
        progressChangeListener = listener;
    }

    @Override
    public void getTaskCountByState(int state, SdTransferPlugin.OnGetObjectListener listener) {
        listener.onGet(uploadTaskDao.getStateCount(state, TransferConfig.getInstance().getUserId(), taskType));
    }

    @Override
    public void getTaskListByState(int state, SdTransferPlugin.OnGetObjectListener listener) {
        listener.onGet(uploadTaskDao.getStateList(state, TransferConfig.getInstance().getUserId(), taskType));
    }

    @Override
    public void updateSha1(String taskId, String sha1) {
        UploadTask task = allTask.get(taskId);
        if (task == null) {
            return;
        }
        task.sha1 = sha1;
        uploadTaskDao.update(task);
    }

    @Override
    public void updateUploadStatus(String taskId, int status) {
        UploadTask task = allTask.get(taskId);
        if (task == null) {
            return;
        }
        task.uploadStatus = status;
        uploadTaskDao.update(task);
    }

    @Override
    public void updateTaskErrorMessage(String taskId, int errorCode, String message) {
        UploadTask task = allTask.get(taskId);
        if (task == null) {
            return;
        }
        task.errorMessage = message;
        task.errorCode = errorCode;
        uploadTaskDao.update(task);
    }

    @Override
    public void updateTaskStatus(String taskId, int state) {
        List<String> taskIds = new ArrayList<>();
        taskIds.add(taskId);
        updateTaskStatus(taskIds, state);
    }

    /**
     * Applies one state to many ids and writes them in a single update. Unknown ids and tasks
     * already in the target state are skipped, so they neither touch the database nor appear in
     * the report; the listener is called even when the list is empty.
     */
    void updateTaskStatus(List<String> taskIds, int state) {
        List<UploadTask> tasks = new ArrayList<>();
        List<Map<String, Object>> ret = new ArrayList<>();
        for (String taskid : taskIds) {
            UploadTask task = allTask.get(taskid);
            if (task == null) {
                Log.d(TAG, "update  task = null " + taskid);
                continue;
            }
            if (task.state == state) {
                continue;
            }
            task.state = state;
            // Every change stamps updateTime; entering state 4 also stamps completeTime.
            task.updateTime = System.currentTimeMillis();
            if (5 != task.state) {
                if (4 == task.state) {
                    task.completeTime = System.currentTimeMillis();
                }
            }
            if (task.state == 6) {
                // Stops and removes this task from memory and deletes its row.
                UploadOperation operation = operationMap.remove(task.taskId);
                if (operation != null) {
                    operation.stop();
                }
                allTask.remove(task.taskId);
                uploadTaskDao.delete(task);
            }
            // Removed tasks are still reported, so the state listener sees their final state 6.
            tasks.add(task);
            ret.add(task.toMap());
        }
        uploadTaskDao.update(tasks);
        if (stateChangeListener != null) {
            stateChangeListener.onStateChange(ret);
        }
    }

    @Override
    public void updateTaskProgress(String taskId, long newProgress) {
        UploadTask task = allTask.get(taskId);
        if (task == null) {
            return;
        }
        task.sentBytes = newProgress;
        long curr = System.currentTimeMillis();
        // Throttle progress reports and database writes
        if (curr - lastProgressUpdate > 300) {
            lastProgressUpdate = curr;
            List<Map<String, Object>> progress = new ArrayList<>();
            List<UploadTask> tasks = new ArrayList<>();
            for (String id : operationMap.keySet()) {
                UploadTask task1 = allTask.get(id);
                if (task1 == null || 1 != task1.state) {
                    continue;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("taskId", task1.taskId);
                map.put("sentBytes", task1.sentBytes);
                map.put("totalBytes", task1.totalBytes);
                progress.add(map);
                tasks.add(task1);
            }
            uploadTaskDao.update(tasks);
            if (progressChangeListener != null) {
                progressChangeListener.onProgressChange(progress);
            }

        }
    }

    @Override
    public void updateFragmentIdx(String taskId, int idx) {
        UploadTask task = allTask.get(taskId);
        if (task == null) {
            return;
        }
        task.currentFragmentIndex = idx;
        uploadTaskDao.update(task);
    }

    @Override
    public void updateFileIdAndUploadId(String taskId, String fileId, String uploadId) {
        UploadTask task = allTask.get(taskId);
        if (task == null) {
            return;
        }
        task.fileId = fileId;
        task.uploadId = uploadId;
        uploadTaskDao.update(task);
    }


    /**
     * Loads the rows for the current user and taskType and puts them in allTask by id, replacing
     * any in-memory object with the same id.
     */
    List<UploadTask> getAllTask() {
        List<UploadTask> temp = uploadTaskDao.getAll(TransferConfig.getInstance().getUserId(), taskType);
        for (UploadTask task : temp) {
            allTask.put(task.taskId, task);
            SDLog.d("allTask", task.taskId);
            SDLog.d("allTask", task.filePath);
        }
        SDLog.d("allTask", allTask.toString());
        return temp;
    }

    /**
     * Only tasks that have an operation and are in state 0, 1 or 2 count; paths are compared as
     * exact strings.
     */
    boolean isUploading(String filePath) {
        for (String taskId : operationMap.keySet()) {
            UploadTask task = allTask.get(taskId);
            if (task == null)
                continue;
            if (1 != task.state && 2 != task.state && task.state != 0)
                continue;
            if (task.filePath.equals(filePath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the first in-memory task with the same sha1 and parentId, stops and drops its
     * operation, removes it through the iterator so the map can change during the loop, and
     * deletes its row. TextUtils.equals treats two nulls as equal, so tasks with neither value set
     * match each other. At most one task is removed per call; the result says whether one was.
     */
    public boolean existedToDelete(UploadTask task) {
        for(Iterator<Map.Entry<String,UploadTask>> it = allTask.entrySet().iterator();it.hasNext();){
            Map.Entry<String,UploadTask> item = it.next();
            UploadTask task1 = item.getValue();
            if (task1 == null) {
                continue;
            }
            if (!TextUtils.equals(task.sha1, task1.sha1)) {
                continue;
            }
            if (!TextUtils.equals(task.parentId, task1.parentId)) {
                continue;
            }
            UploadOperation operation = operationMap.get(task1.taskId);
            if (operation != null) {
                operation.stop();
                operationMap.remove(task1.taskId);
            }
            SDLog.d(TAG, "remove taskid = " + task1.taskId);
            it.remove();
            uploadTaskDao.delete(task1);
            task.sha1 = task1.sha1;
            return true;
        }
        return false;
    }


}
