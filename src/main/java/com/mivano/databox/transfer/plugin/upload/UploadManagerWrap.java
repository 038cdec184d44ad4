/*
 * Wraps another UploadManager so that nearly every call is packed into a Runnable and posted to a
 * Handler on a given Looper, running there later rather than on the caller's thread. The caller
 * returns at once, so queries hand back their results only through the listener they pass in. All
 * posts go through one Handler with no delay, so the wrapped manager receives them on the looper
 * thread in the order they were made. The two listener setters are the exception: they reach the
 * wrapped manager directly on the calling thread.
 */
package com.mivano.databox.transfer.plugin.upload;

import android.os.Handler;
import android.os.Looper;

import com.mivano.databox.transfer.plugin.SdTransferPlugin;

import java.util.List;

public class UploadManagerWrap implements UploadManager {

    /**
     * Wrapped manager that does the real work; each posted Runnable reads this field when it runs,
     * not when it is posted.
     */
    UploadManager origin;

    /**
     * Bound to the looper given to the constructor, so every posted Runnable runs on that looper's
     * thread, and only while it keeps looping.
     */
    Handler handler;

    /**
     * Package-private, so instances are built from within this package.
     */
    UploadManagerWrap(UploadManager origin, Looper looper) {
        this.origin = origin;
        handler = new Handler(looper);
    }

    /**
     * Posted like the task calls, so a createTask made right after init still runs after init on
     * the looper thread.
     */
    @Override
    public void init(final int userType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.init(userType);
            }
        });
    }

    @Override
    public void createTask(final UploadTask uploadTask) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.createTask(uploadTask);
            }
        });
    }

    /**
     * The list reference is captured, not copied, so any change the caller makes to it before the
     * Runnable runs is seen by the wrapped manager.
     */
    @Override
    public void createListTask(final List<UploadTask> uploadTask, final SdTransferPlugin.OnGetObjectListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.createListTask(uploadTask, listener);
            }
        });
    }

    @Override
    public void pauseTask(final String taskId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.pauseTask(taskId);
            }
        });
    }

    @Override
    public void resumeTask(final String taskId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.resumeTask(taskId);
            }
        });
    }

    @Override
    public void removeTask(final String taskId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.removeTask(taskId);
            }
        });
    }

    @Override
    public void pauseAllTask(final List<String> taskIds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.pauseAllTask(taskIds);
            }
        });
    }

    @Override
    public void resumeAllTask(final List<String> taskIds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.resumeAllTask(taskIds);
            }
        });
    }

    @Override
    public void removeAllTask(final List<String> taskIds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.removeAllTask(taskIds);
            }
        });
    }

    /**
     * Returns before the lookup happens, so the answer can only arrive through the listener; the
     * wrapper does not move that callback onto any other thread.
     */
    @Override
    public void getOneTask(final String taskId, final SdTransferPlugin.OnGetObjectListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.getOneTask(taskId, listener);
            }
        });
    }

    @Override
    public void getAllTask(final SdTransferPlugin.OnGetObjectListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.getAllTask(listener);
            }
        });
    }

    @Override
    public void getUploadingCount(final SdTransferPlugin.OnGetObjectListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.getUploadingCount(listener);
            }
        });
    }

    /**
     * Not posted, so this runs ahead of calls still queued: calling createTask and then this
     * setter sets the listener before the task is created.
     */
    @Override
    public void setOnStateChangeListener(SdTransferPlugin.OnStateChangeListener onStateChangeListener) {
        origin.setOnStateChangeListener(onStateChangeListener);
    }

    /**
     * Also applied at once on the calling thread, with the same ordering effect as the state
     * listener.
     */
    @Override
    public void setOnProgressChangeListener(SdTransferPlugin.OnProgressChangeListener onProgressChangeListener) {
        origin.setOnProgressChangeListener(onProgressChangeListener);
    }

    /**
     * Like the other queries, the count comes back only through the listener, and only after every
     * call posted before it has run.
     */
    @Override
    public void getTaskCountByState(final int state, final SdTransferPlugin.OnGetObjectListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.getTaskCountByState(state, listener);
            }
        });

    }

    @Override
    public void getTaskListByState(final int state,final SdTransferPlugin.OnGetObjectListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.getTaskListByState(state, listener);
            }
        });
    }

    @Override
    public void updateSha1(final String taskId, final String sha1) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.updateSha1(taskId, sha1);
            }
        });
    }

    @Override
    public void updateUploadStatus(final String taskId, final int uploadStatus) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.updateUploadStatus(taskId, uploadStatus);
            }
        });
    }

    @Override
    public void updateTaskStatus(final String taskId, final int taskStatus) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.updateTaskStatus(taskId, taskStatus);
            }
        });
    }

    @Override
    public void updateTaskErrorMessage(final String taskId, final int errorCode, final String errorMessage) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.updateTaskErrorMessage(taskId, errorCode, errorMessage);
            }
        });

    }

    /**
     * Each progress update posts its own Runnable; rapid updates are queued one by one and never
     * merged.
     */
    @Override
    public void updateTaskProgress(final String taskId, final long uploadSize) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.updateTaskProgress(taskId, uploadSize);
            }
        });
    }

    /**
     * Ordering holds across methods: updateFileIdAndUploadId followed by updateFragmentIdx for one
     * task reaches the wrapped manager in that same order.
     */
    @Override
    public void updateFragmentIdx(final String taskId, final int nextFragmentIdx) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.updateFragmentIdx(taskId, nextFragmentIdx);
            }
        });
    }

    @Override
    public void updateFileIdAndUploadId(final String taskId, final String fileId, final String uploadId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.updateFileIdAndUploadId(taskId, fileId, uploadId);
            }
        });
    }
}
