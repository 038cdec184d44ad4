/*
 * Picks one of three Lottie animation states for four task kinds: download, upload, image backup
 * and video backup. Each kind has a running flag and a stalled flag. The constructor queries each
 * kind's current tasks, and applyTaskStates sets that kind's pair from them. It then registers one
 * count listener per kind, and each listener rewrites that kind's pair on every count change. Both
 * paths end in refreshAnimation, which judges all four kinds together. Download and upload
 * listeners also show completion toasts, but only on the most recently constructed instance.
 */
package com.mivano.databox.biz.transfer;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.mivano.databox.R;
import com.mivano.pantransfer.task.enums.TaskStateEnum;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.TaskListener;
import unnamed.TaskOperationCallback;
import unnamed.ToastUtil;
import unnamed.TransferManager;
import unnamed.TransferTask;

/**
 * 说明：传输模块状态视图(“执行动画”、“静止且有异常任务”、“静止且无任务”)
 */
public class TransferStateVignette extends LottieAnimationView {

    public TransferStateVignette(Context context) {
        this(context, null);
    }

    public TransferStateVignette(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferStateVignette(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each new instance takes over the static toast slot, so older views stay silent; the weak
        // reference keeps the slot from holding a discarded view alive.
        sToastOwner = new WeakReference<>(this);
        // 首次加载当前界面时刷新任务状态
        loadTaskStates("download");
        // Each query sets only its own kind's flags, and only once its callback succeeds; until
        // then the flags keep their false defaults.
        loadTaskStates("upload");
        loadTaskStates("backup_image");
        loadTaskStates("backup_video");
        // 监听各类任务数量变化，更新图标状态
        // 传输
        TransferManager.getInstance().addDownloadListener(new TaskListener() {
            @Override
            public void onCountChanged(int runningCount, int waitingCount, int pauseCount, int successCount, int errorCount) {
                // Waiting tasks count as running, so a queue of pending downloads keeps the loop
                // animation going.
                downloadRunning = runningCount != 0 || waitingCount != 0;
                // Paused or failed downloads mark the kind stalled, but refreshAnimation only
                // shows that when no kind at all is running.
                downloadStalled = pauseCount != 0 || errorCount != 0;
                refreshAnimation();
                // Example: running 0, waiting 0, pause 0, success 5, error 2 passes this check and
                // shows the partial-failure message formatted with 2.
                if (isToastOwner() && errorCount != 0 && !downloadRunning && pauseCount == 0 && successCount > 0) {
                    ToastUtil.showMessage(String.format(ResourceUtil.getString(R.string.download_file_success_with_fail), errorCount));
                } else if (isToastOwner() && waitingCount == 0 && runningCount == 0 && pauseCount == 0 && successCount > 0) {
                    // This branch is reached only with zero errors, because any error count that
                    // meets the other conditions is taken by the branch above.
                    ToastUtil.showToast(R.string.download_file_complete);
                }
            }

            // 该界面不关心任务的进度更新
            @Override
            public void onProgressChanged(long totalBytes, long speedPerSecond, int taskCount) {
            }

            // 该界面不关心任务的状态更新
            @Override
            public void onTaskStateChanged(TransferTask transferTask, String oldState, String newState) {
            }
        });

        TransferManager.getInstance().addUploadListener(new TaskListener() {
            @Override
            public void onCountChanged(int runningCount, int waitingCount, int pauseCount, int successCount, int errorCount) {
                uploadRunning = runningCount != 0 || waitingCount != 0;
                uploadStalled = pauseCount != 0 || errorCount != 0;
                refreshAnimation();
                // Same toast rules as downloads, using the upload strings and the freshly computed
                // uploadRunning.
                if (isToastOwner() && errorCount != 0 && !uploadRunning && pauseCount == 0 && successCount > 0) {
                    ToastUtil.showMessage(String.format(ResourceUtil.getString(R.string.upload_file_success_with_fail), errorCount));
                } else if (isToastOwner() && waitingCount == 0 && runningCount == 0 && pauseCount == 0 && successCount > 0) {
                    ToastUtil.showToast(R.string.upload_file_complete);
                }
            }

            @Override
            public void onProgressChanged(long totalBytes, long speedPerSecond, int taskCount) {

            }

            @Override
            public void onTaskStateChanged(TransferTask transferTask, String oldState, String newState) {

            }
        });


        // 备份
        TransferManager.getInstance().addBackupListener(true, new TaskListener() {
            @Override
            public void onCountChanged(int runningCount, int waitingCount, int pauseCount, int successCount, int errorCount) {
                // Backup listeners ignore success and error counts and never show toasts.
                imageBackupRunning = runningCount != 0 || waitingCount != 0;
                // 备份任务仅以暂停判定为滞留
                imageBackupStalled = pauseCount != 0;
                refreshAnimation();
            }

            @Override
            public void onProgressChanged(long totalBytes, long speedPerSecond, int taskCount) {
            }

            @Override
            public void onTaskStateChanged(TransferTask transferTask, String oldState, String newState) {
            }
        });

        // Passing false here feeds the video backup flags; otherwise it keeps the same rules as
        // the image backup listener.
        TransferManager.getInstance().addBackupListener(false, new TaskListener() {
            @Override
            public void onCountChanged(int runningCount, int waitingCount, int pauseCount, int successCount, int errorCount) {
                videoBackupRunning = runningCount != 0 || waitingCount != 0;
                videoBackupStalled = pauseCount != 0;
                refreshAnimation();
            }

            @Override
            public void onProgressChanged(long totalBytes, long speedPerSecond, int taskCount) {

            }

            @Override
            public void onTaskStateChanged(TransferTask transferTask, String oldState, String newState) {

            }
        });
    }

    /**
     * Field initializers run after the super call and before the constructor body, so these
     * defaults are in place before any query or listener can set them.
     */
    private boolean uploadRunning = false;
    private boolean downloadRunning = false;
    private boolean imageBackupRunning = false;
    private boolean videoBackupRunning = false;

    /**
     * A stalled flag only affects the animation while all four running flags are false.
     */
    private boolean uploadStalled = false;
    private boolean downloadStalled = false;
    private boolean imageBackupStalled = false;
    private boolean videoBackupStalled = false;

    // 循环动画是否已在播放，避免重复启动
    private boolean animating = false;

    // 最近创建的实例负责显示完成提示
    private static volatile WeakReference<TransferStateVignette> sToastOwner;

    /**
     * Reads the volatile field once, so the null check and the get call use the same reference.
     */
    private boolean isToastOwner() {
        WeakReference<TransferStateVignette> owner = sToastOwner;
        return owner != null && owner.get() == this;
    }

    // 刷新当前状态
    private void refreshAnimation() {
        // Running wins over stalled, which wins over idle. Example: download running with upload
        // stalled still gives the running animation.
        if (uploadRunning || downloadRunning || imageBackupRunning || videoBackupRunning) {
            playRunningAnimation();
        }
        else if (uploadStalled || downloadStalled || imageBackupStalled || videoBackupStalled) {
            showStalledAnimation();
        } else {
            showIdleAnimation();
        }
    }

    /**
     * 检查任务是否处于滞留状态(异常/暂停)
     * 上传/下载任务判定异常：处于失败+暂停状态
     * 备份任务判定异常：处于暂停状态
     *
     * @param tasks 根据传入的任务列表，判断当前任务是否为异常状态
     * @return 检查结果
     */
    private boolean hasStalledTasks(List<TransferTask> tasks, String dataType) {
        // A null list counts as not stalled.
        if (tasks == null) {
            return false;
        }
        boolean result = false;
        // Uses |= without an early exit, so every task is visited; null entries are skipped.
        for (TransferTask task : tasks) {
            if (task != null) {
                TaskStateEnum taskState = task.getState();
                // Transfer kinds treat both PAUSED and FAILED as stalled, and backup kinds treat
                // only PAUSED as stalled. Any other dataType falls to the last branch and uses the
                // transfer rule.
                if (isTransferType(dataType)) {
                    result |= (taskState == TaskStateEnum.PAUSED || taskState == TaskStateEnum.FAILED);
                } else if (isBackupType(dataType)) {
                    result |= (taskState == TaskStateEnum.PAUSED);
                } else {
                    result |= (taskState == TaskStateEnum.PAUSED || taskState == TaskStateEnum.FAILED);
                }
            }
        }
        return result;
    }

    /**
     * 判断当前任务是否有正在执行的任务
     *
     * @param tasks 任务列表
     * @return 检查结果
     */
    private boolean hasRunningTasks(List<TransferTask> tasks) {
        if (tasks == null) {
            return false;
        }
        boolean result = false;
        for (TransferTask task : tasks) {
            if (task != null) {
                // Only RUNNING counts here, while the count listeners also treat waiting tasks as
                // running.
                result |= (task.getState() == TaskStateEnum.RUNNING);
            }
        }
        return result;
    }

    private boolean isTransferType(String dataType) {
        return "download".equals(dataType) || "upload".equals(dataType);
    }
    private boolean isBackupType(String dataType) {
        return "backup_image".equals(dataType) || "backup_video".equals(dataType);
    }

    private void playRunningAnimation() {
        // Count callbacks can arrive repeatedly while tasks run; this guard keeps the looping
        // range from being set up again each time.
        if (animating) {
            return;
        }
        animating = true;
        // Limits playback to the Loop marker range and repeats it without end.
        setMinAndMaxFrame("Loop");
        setRepeatCount(LottieDrawable.INFINITE);
        v();
    }

    private void showStalledAnimation() {
        // Clearing the flag lets the next running state set up the loop again.
        animating = false;
        // Uses the same Loop marker range as the running state; only the idle state switches to
        // Default.
        setMinAndMaxFrame("Loop");
        i();
    }

    private void showIdleAnimation() {
        animating = false;
        setMinAndMaxFrame("Default");
        i();
    }

    /**
     * 加载指定类型的任务列表并刷新状态
     */
    private void loadTaskStates(String dataType) {
        TransferManager.getInstance().queryTasks(dataType, new TaskOperationCallback<List<TransferTask>>() {
            @Override
            public void onSuccess(List<TransferTask> tasks) {
                // A null list leaves this kind's flags and the animation as they were.
                if (tasks == null) {
                    return;
                }
                applyTaskStates(tasks, dataType);
                refreshAnimation();
            }

            // A failed query also leaves the flags unchanged.
            @Override
            public void onFail(String errorMessage, String code) {

            }
        });
    }

    private void applyTaskStates(List<TransferTask> tasks, String dataType) {
        // 判断是否有正在进行的任务
        boolean hasRunning = hasRunningTasks(tasks);
        boolean hasStalled = false;;
        // 没有进行的任务则进一步判断是否有异常任务（主要目的为保证有正在运行的任务时，不再判断是否有异常任务）
        if (!hasRunning) {
            hasStalled = hasStalledTasks(tasks, dataType);
        }
        // An unknown dataType matches no case and changes no flags, though the caller still
        // refreshes the animation.
        switch (dataType) {
            case "download":
                downloadRunning = hasRunning;
                downloadStalled = hasStalled;
                break;
            case "upload":
                uploadRunning = hasRunning;
                uploadStalled = hasStalled;
                break;
            case "backup_image":
                imageBackupRunning = hasRunning;
                imageBackupStalled = hasStalled;
                break;
            case "backup_video":
                videoBackupRunning = hasRunning;
                videoBackupStalled = hasStalled;
                break;
        }
    }
}
