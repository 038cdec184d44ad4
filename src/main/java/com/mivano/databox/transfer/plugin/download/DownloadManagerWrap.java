/*
 * Runs each DownloadManager call on one Looper by posting a Runnable that forwards to origin, so
 * the caller returns at once and the work, callbacks included, happens later on the looper thread.
 * Posts from one thread run in posting order, so an init posted first completes before calls
 * posted after it. The two listener setters are the exception and assign directly on the caller's
 * thread.
 */
package com.mivano.databox.transfer.plugin.download;

import android.os.Handler;
import android.os.Looper;

import com.mivano.databox.transfer.plugin.SdTransferPlugin;

import java.util.List;

public class DownloadManagerWrap implements DownloadManager {

    /**
     * The manager that does the work; DownloadManagerImpl passes itself.
     */
    DownloadManager origin;
    Handler handler;

    /**
     * Package-private; DownloadManagerImpl builds it on its own HandlerThread looper.
     */
    DownloadManagerWrap(DownloadManager manager, Looper looper) {
        this.origin = manager;
        handler = new Handler(looper);
    }

    @Override
    public void init() {
        // Returns before the DAO is loaded; anything posted afterwards still waits behind it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.init();
            }
        });
    }

    @Override
    public void createTask(DownloadTask task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.createTask(task);
            }
        });
    }

    @Override
    public void createListTask(List<DownloadTask> tasks, SdTransferPlugin.OnGetObjectListener callback) {
        // The list is held by reference, so changes the caller makes before the Runnable runs are
        // seen, and skipped tasks are removed from it once it does.
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.createListTask(tasks,callback);
            }
        });
    }

    @Override
    public void pauseTask(String taskId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.pauseTask(taskId);
            }
        });
    }

    @Override
    public void resumeTask(String taskId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.resumeTask(taskId);
            }
        });
    }

    @Override
    public void removeTask(String taskId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.removeTask(taskId);
            }
        });
    }

    @Override
    public void pauseAllTask(List<String> taskId) {
        // A null list is forwarded as is and resolved to the eligible tasks only when the Runnable
        // runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.pauseAllTask(taskId);
            }
        });
    }

    @Override
    public void resumeAllTask(List<String> taskId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.resumeAllTask(taskId);
            }
        });
    }

    @Override
    public void removeAllTask(List<String> taskId) {
        // A null list is forwarded and, with DownloadManagerImpl as origin, removes nothing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.removeAllTask(taskId);
            }
        });
    }

    @Override
    public void getOneTask(String taskId, SdTransferPlugin.OnGetObjectListener callback) {
        // With DownloadManagerImpl as origin, callback runs on the looper thread, not the
        // caller's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.getOneTask(taskId,callback);
            }
        });
    }

    @Override
    public void getTaskByFileId(String fileId, SdTransferPlugin.OnGetObjectListener callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.getTaskByFileId(fileId,callback);
            }
        });
    }

    @Override
    public void getAllTask(SdTransferPlugin.OnGetObjectListener callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.getAllTask(callback);
            }
        });
    }

    @Override
    public void getTaskCountByState(int state, SdTransferPlugin.OnGetObjectListener callback) {
        // Database queries also wait on the looper behind any task changes posted earlier.
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.getTaskCountByState(state,callback);
            }
        });
    }

    @Override
    public void getTaskListByState(int state, SdTransferPlugin.OnGetObjectListener callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.getTaskListByState(state,callback);
            }
        });
    }

    @Override
    public void getDownloadingCount(SdTransferPlugin.OnGetObjectListener callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.getDownloadingCount(callback);
            }
        });
    }

    @Override
    public void updateTaskStatus(String taskId, int toState) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.updateTaskStatus(taskId,toState);
            }
        });
    }

    @Override
    public void updateTaskProgress(String taskId, long receiveSize) {
        // The 300 ms throttle reads the clock when each Runnable runs, not when it was posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.updateTaskProgress(taskId,receiveSize);
            }
        });
    }

    @Override
    public void updateTaskDownloadUrl(String taskId, String url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.updateTaskDownloadUrl(taskId,url);
            }
        });
    }

    @Override
    public void updateTaskFilePath(String taskId, String filePath) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.updateTaskFilePath(taskId,filePath);
            }
        });
    }

    @Override
    public void setOnStateChangeListener(SdTransferPlugin.OnStateChangeListener listener) {
        // Not posted: the field is written on the caller's thread, and a state or progress report
        // already queued uses whichever listener is set when it runs.
        origin.setOnStateChangeListener(listener);
    }

    @Override
    public void setOnProgressChangeListener(SdTransferPlugin.OnProgressChangeListener listener) {
        origin.setOnProgressChangeListener(listener);
    }

    @Override
    public void updateTaskErrorMessage(String taskId, int errorCode, String error) {
        // Queued like the other updates, so it lands after any status change posted before it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.updateTaskErrorMessage(taskId,errorCode,error);
            }
        });
    }
}
