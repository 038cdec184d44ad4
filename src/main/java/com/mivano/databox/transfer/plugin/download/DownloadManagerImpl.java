/*
 * Keeps the current user's download tasks in memory by taskId, next to the operations that run
 * them, and writes each change through DownloadTaskDao before telling the state or progress
 * listener. The constructor starts a HandlerThread and builds a DownloadManagerWrap on its looper;
 * operations get that wrapper, and calls made through getHandleWrap run one at a time on that
 * thread. init must run first, because it loads the DAO that every persisting method dereferences.
 */
package com.mivano.databox.transfer.plugin.download;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.mivano.databox.database.DatabaseUtils;
import com.mivano.databox.database.DownloadTaskDao;
import com.mivano.databox.transfer.plugin.SdTransferPlugin;
import com.mivano.databox.transfer.plugin.TransferConfig;
import com.aliyun.databox.utils.SDLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadManagerImpl implements DownloadManager{

    static final String TAG = "DownloadManagerImpl";

    /**
     * Stays null until init runs.
     */
    DownloadTaskDao downloadTaskDao;

    /**
     * Every task known for the current user, loaded by init or added by createListTask; entries
     * leave only through removeAllTask or existedToDelete.
     */
    Map<String, DownloadTask> allTask = new HashMap<>();
    /**
     * Only tasks started or resumed since init have an entry; it is dropped at state 4, on removal
     * and in existedToDelete, while a pause keeps it for reuse.
     */
    Map<String, DownloadOperation> operationMap = new HashMap<>();

    SdTransferPlugin.OnStateChangeListener stateChangeListener;
    SdTransferPlugin.OnProgressChangeListener progressChangeListener;

    /**
     * Shared by all tasks, so one task's progress report can suppress another's that follows
     * within 300 ms.
     */
    long lastProgressUpdate = 0;

    HandlerThread thread;
    DownloadManagerWrap handlerWrap;

    public DownloadManagerImpl() {
        thread  = new HandlerThread("Download-Thread");
        thread.start();
        handlerWrap = new DownloadManagerWrap(this,thread.getLooper());
    }

    public DownloadManager getHandleWrap() {
        return handlerWrap;
    }

    @Override
    public void init(){
        allTask.clear();
        operationMap.clear();
        // Fetched here, not in the constructor, so the database must be ready before init runs.
        downloadTaskDao = DatabaseUtils.getInstance().getTaskDatabase().downloadTaskDao();

        List<DownloadTask> allTasks = queryAllTask();
        List<DownloadTask> updateTasks = new ArrayList<>();
        for (DownloadTask task : allTasks) {
            // After a reload no task has an operation, since operationMap was just cleared, so
            // tasks left at 0 or 1 are set to 2 and persisted; resumeAllTask later builds fresh
            // operations for them.
            if (task.state == 0 || 1 == task.state) {
                task.state = 2;
                updateTasks.add(task);
            }
            allTask.put(task.taskId,task);
        }
        downloadTaskDao.update(updateTasks);
    }

    /**
     * With no callback, a task skipped as already downloading is dropped silently.
     */
    public void createTask(DownloadTask task) {
        List<DownloadTask> tasks = new ArrayList<>();
        tasks.add(task);
        createListTask(tasks,null);
    }

    public void createListTask(List<DownloadTask> tasks, SdTransferPlugin.OnGetObjectListener callback) {
        List<Map<String,String>> taskInfoList = new ArrayList<>();
        List<DownloadTask> existTasks = new ArrayList<>();
        // Each incoming fileId first evicts one stored task with that fileId, stopping its
        // operation and deleting its row; only the first match per fileId goes.
        for (DownloadTask task : tasks) {
            existedToDelete(task.fileId);
        }
        for (DownloadTask task : tasks) {
            // Started tasks join operationMap at state 0 before the next pass, so for tasks A and
            // B in one list on the same fileId, A starts and B lands in taskInfoList.
            if (isDownloading(task.fileId)) {
                Map<String,String> existedInfo = new HashMap<>();
                existedInfo.put("fileName",task.fileName);
                taskInfoList.add(existedInfo);
                existTasks.add(task);
                continue;
            }
            if (task.taskId == null) {
                // The id is a numeric sum rendered as text: time 1000 plus hashCode 25 gives
                // "1025", not "100025".
                task.taskId = (System.currentTimeMillis()+task.hashCode())+"";
            }
            task.state = 0;
            // Stamped with the current user so the user-filtered DAO queries find it.
            task.userId = TransferConfig.getInstance().getUserId();

            DownloadOperation operation;
            // resumeAllTask makes the same .livp choice when it has to build an operation.
            if (task.fileName.endsWith(livpExtension)) {
                operation = new LivePhotoDownloadOperation(task,handlerWrap);
            } else {
                operation = new DownloadOperation(task,handlerWrap);
            }
            operationMap.put(task.taskId,operation);
            operation.execute();
            allTask.put(task.taskId,task);

            // remove tmp file if exist.
            File fsFile = new File(task.savePath);
            fsFile.delete();
            File down = new File(fsFile.getParent() + File.separator + "." + task.fileName + ".download");
            if (down.exists()) {
                down.delete();
            }
            SDLog.d(TAG,"execute");
        }
        // Skipped tasks are removed, by equals, from the caller's own list, so only started tasks
        // are inserted and the caller sees the shortened list.
        for (DownloadTask t : existTasks) {
            tasks.remove(t);
        }
        downloadTaskDao.insert(tasks);
        if (callback != null) {
            // Each entry holds only fileName; the list is empty when every task started.
            callback.onGet(taskInfoList);
        }
    }

    @Override
    public void pauseTask(String taskId) {
        List<String> taskIds = new ArrayList<>();
        taskIds.add(taskId);
        pauseAllTask(taskIds);
    }

    @Override
    public void resumeTask(String taskId) {
        List<String> taskIds = new ArrayList<>();
        taskIds.add(taskId);
        resumeAllTask(taskIds);
    }

    @Override
    public void removeTask(String taskId) {
        List<String> taskIds = new ArrayList<>();
        taskIds.add(taskId);
        removeAllTask(taskIds);
    }

    @Override
    public void pauseAllTask(List<String> taskIds) {
        if (taskIds == null) {
            taskIds = new ArrayList<>();
            for (Map.Entry<String,DownloadTask> entry : allTask.entrySet()) {
                if (1 == entry.getValue().state
                        || entry.getValue().state == 0) {
                    taskIds.add(entry.getKey());
                }
            }
        }

        List<String> updateTaskIds = new ArrayList<>();
        for (String taskId : taskIds) {
            DownloadTask task = allTask.get(taskId);
            if (task == null) {
                continue;
            }
            if (2 == task.state
                    || 4 == task.state) {
                continue;
            }
            DownloadOperation operation = operationMap.get(taskId);
            if (operation != null) {
                operation.stop();
            }
            updateTaskIds.add(taskId);
        }
        updateTaskStatus(updateTaskIds,2);
    }

    @Override
    public void resumeAllTask(List<String> taskIds) {
        if (taskIds == null) {
            taskIds = new ArrayList<>();
            for (Map.Entry<String,DownloadTask> entry : allTask.entrySet()) {
                if (2 == entry.getValue().state) {
                    taskIds.add(entry.getKey());
                }
            }
        }
        List<String> updateTaskList = new ArrayList<>();
        for (String taskId : taskIds) {
            SDLog.d(TAG,"resume task id " + taskId);
            DownloadTask task = allTask.get(taskId);
            if (task == null) {
                continue;
            }
            // 等待状态的都不用调起。
            if (0 == task.state
                    || 1 == task.state) {
                continue;
            }
            DownloadOperation operation = operationMap.get(taskId);
            if (operation == null) {
                if (task.fileName.endsWith(livpExtension)) {
                    operation = new LivePhotoDownloadOperation(task,handlerWrap);
                } else {
                    operation = new DownloadOperation(task,handlerWrap);
                }
                operationMap.put(taskId,operation);
            }
            SDLog.d(TAG,"resume execute");
            operation.execute();
            updateTaskList.add(taskId);
        }
        updateTaskStatus(updateTaskList,0);
    }

    @Override
    public void removeAllTask(List<String> taskIds) {
        if (taskIds == null) {
            return;
        }
        List<String> updateTaskList = new ArrayList<>();
        for (String taskId : taskIds) {
            DownloadTask task = allTask.get(taskId);
            if (task == null) {
                continue;
            }
            DownloadOperation operation = operationMap.get(taskId);
            if (operation != null) {
                operation.stop();
                operationMap.remove(taskId);
            }
            updateTaskList.add(taskId);
        }
        // Moving to 6 also runs existedToDelete, which deletes the row and map entry of the first
        // task sharing this fileId; the listener still gets each task's state-6 map, and the loop
        // below drops any entry left.
        updateTaskStatus(updateTaskList,6);
        for (String taskId : taskIds) {
            allTask.remove(taskId);
        }
    }

    @Override
    public void getOneTask(String taskId, SdTransferPlugin.OnGetObjectListener callback) {
        // An unknown id yields onGet(null).
        if (callback == null) {
            return;
        }
        DownloadTask task = allTask.get(taskId);
        callback.onGet(task == null ? null : task.toMap());
    }

    @Override
    public void getTaskByFileId(String fileId, SdTransferPlugin.OnGetObjectListener callback) {
        callback.onGet(downloadTaskDao.getTaskByFileId(fileId));
    }

    @Override
    public void getAllTask(SdTransferPlugin.OnGetObjectListener callback) {
        if (callback == null) {
            return;
        }
        List<Map<String,Object>> allTaskCopy = new ArrayList<>();
        for (Map.Entry<String,DownloadTask> entry : allTask.entrySet()) {
            allTaskCopy.add(entry.getValue().toMap());
        }
        callback.onGet(allTaskCopy);
    }

    @Override
    public void getTaskCountByState(int state, SdTransferPlugin.OnGetObjectListener callback) {
        callback.onGet(downloadTaskDao.getStateCount(state,TransferConfig.getInstance().getUserId()));
    }

    @Override
    public void getTaskListByState(int state, SdTransferPlugin.OnGetObjectListener callback) {
        callback.onGet(downloadTaskDao.getStateList(state,TransferConfig.getInstance().getUserId()));
    }

    @Override
    public void getDownloadingCount(SdTransferPlugin.OnGetObjectListener callback) {
        int count = 0;
        for (Map.Entry<String,DownloadTask> entry : allTask.entrySet()) {
            // Paused tasks count too: states 0, 2, 2 and 4 give 3.
            if (entry.getValue().state <= 2) {
                count++;
            }
        }
        callback.onGet(count);
    }

    public void setOnStateChangeListener(SdTransferPlugin.OnStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public void setOnProgressChangeListener(SdTransferPlugin.OnProgressChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
    }

    @Override
    public void updateTaskErrorMessage(String taskId, int errorCode, String errorMessage) {
        DownloadTask task = allTask.get(taskId);
        if (task == null) {
            return;
        }
        task.errorMessage = errorMessage;
        task.errorCode = errorCode;
        downloadTaskDao.update(task);
    }

    public void updateTaskStatus(String taskId, int toState) {
        List<String> taskIds = new ArrayList<>();
        taskIds.add(taskId);
        updateTaskStatus(taskIds,toState);
    }

    /**
     * Tasks already at toState produce no listener entry; the DAO update and listener call still
     * run, with empty lists, when nothing changed.
     */
    void updateTaskStatus(List<String> taskIds, int toState) {
        List<DownloadTask> updateList = new ArrayList<>();
        List<Map<String,Object>> updateMapList = new ArrayList<>();
        for (String taskId : taskIds) {
            DownloadTask task = allTask.get(taskId);

            if (task == null) {
                continue;
            }
            if (task.state == toState) {
                continue;
            }
            SDLog.d(TAG,"old state => "+task.state);
            SDLog.d(TAG,"toState => "+toState);
            task.state = toState;
            task.updateTime = System.currentTimeMillis();
            // Dropping the operation also takes the task out of the snapshot updateTaskProgress
            // builds.
            if (toState == 4) {
                task.completeTime = System.currentTimeMillis();
                operationMap.remove(taskId);
            } else if (toState == 6) {
                existedToDelete(task.fileId);
            }
            updateList.add(task);
            updateMapList.add(task.toMap());
        }
        // Writes whole task objects, so a receiveBytes value held back by the progress throttle is
        // persisted here too.
        downloadTaskDao.update(updateList);
        if (stateChangeListener != null) {
            stateChangeListener.onStateChange(updateMapList);
        }
    }

    /**
     * receiveBytes changes on every call, but after a flush at 0 ms, calls at 200 ms and 300 ms
     * only update memory and a call at 301 ms flushes.
     */
    public void updateTaskProgress(String taskId, long receiveBytes) {
        DownloadTask task = allTask.get(taskId);
        if (task == null) {
            return;
        }
        task.receiveBytes = receiveBytes;
        long currentMaxTime = System.currentTimeMillis();
        // throttle progress notifications to one every 300 ms
        if (currentMaxTime-lastProgressUpdate > 300) {
            lastProgressUpdate = currentMaxTime;
            List<DownloadTask> updatelist = new ArrayList<>();
            List<Map<String,Object>> updateMapList = new ArrayList<>();
            // Each flush covers every task that has an operation, paused ones included, not only
            // taskId.
            for (String taskIdIterable : operationMap.keySet()) {
                DownloadTask t = allTask.get(taskIdIterable);
                if (t == null) {
                    continue;
                }
                updatelist.add(t);
                Map<String,Object> progressMap = new HashMap<>();
                progressMap.put("fileId",t.fileId);
                progressMap.put("taskId",taskIdIterable);
                progressMap.put("state",t.state);
                progressMap.put("receiveBytes",t.receiveBytes);
                progressMap.put("fileSize",t.fileSize);
                updateMapList.add(progressMap);
            }
            downloadTaskDao.update(updatelist);
            if (progressChangeListener != null) {
                progressChangeListener.onProgressChange(updateMapList);
            }
        }
    }

    /**
     * Updates memory and the row with no listener call; updateTaskFilePath does the same for
     * savePath.
     */
    public void updateTaskDownloadUrl(String taskId, String newDownloadUrl) {
        DownloadTask task = allTask.get(taskId);
        if (task == null) {
            return;
        }
        task.downloadUrl = newDownloadUrl;
        downloadTaskDao.update(task);
    }

    public void updateTaskFilePath(String taskId, String filePath) {
        DownloadTask task = allTask.get(taskId);
        if (task == null) {
            return;
        }
        task.savePath = filePath;
        downloadTaskDao.update(task);
    }

    List<DownloadTask> queryAllTask() {
        SDLog.d(TAG,"userId => "+TransferConfig.getInstance().getUserId());
        return downloadTaskDao.getAll(TransferConfig.getInstance().getUserId());
    }

    /**
     * Only tasks that have an operation and sit at 0, 1 or 2 count, so a task reloaded by init
     * never blocks a new one until resumed.
     */
    boolean isDownloading(String fileId) {
        for (String taskId : operationMap.keySet()) {
            DownloadTask task = allTask.get(taskId);
            if (task == null) {
                continue;
            }
            if ((1 == task.state
                || 2 == task.state
                    || 0 == task.state)
                    && task.fileId.equals(fileId)) {
                return true;
            }
        }
        return false;
    }

    static final String livpExtension = ".livp";

    /**
     * Removes at most one task, the first in iteration order whose fileId matches, with
     * TextUtils.equals treating two nulls as equal. Removal goes through the iterator so the map
     * can change mid-loop; returns true after stopping the operation and deleting the row, false
     * when none match.
     */
    public boolean existedToDelete(String fileId) {
        Iterator<Map.Entry<String,DownloadTask>> it = allTask.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String,DownloadTask> entry = it.next();
            DownloadTask t = entry.getValue();
            if (t == null) {
                continue;
            }
            if (TextUtils.equals(fileId,t.fileId)) {
                DownloadOperation op = operationMap.get(t.taskId);
                if (op != null) {
                    op.stop();
                    operationMap.remove(t.taskId);
                }
                it.remove();
                SDLog.d(TAG,"existedToDelete = " + fileId);
                downloadTaskDao.delete(t);
                return true;
            }
        }
        return false;
    }
}
