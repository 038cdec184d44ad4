/*
 * Drives an animated transfer-status button from four transfer streams: upload, download, image
 * backup and video backup. Each stream has a running flag and a second flag, and both are set by
 * the count listeners. The constructor first queries the current tasks for each type. It then
 * registers one count listener per stream on the TransferManager singleton. Every flag change ends
 * in updateAnimation, which reads all eight flags and the current frame and chooses a Lottie frame
 * range and repeat count. The upload and download listeners also show a toast once their queue has
 * drained with at least one success.
 */
package com.mivano.databox.biz.transfer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.mivano.databox.R;
import com.mivano.pantransfer.task.enums.TaskStateEnum;

import java.util.List;

import unnamed.ResourceUtils;
import unnamed.TransferListener;
import unnamed.TransferManager;
import unnamed.TransferTask;
import unnamed.TransferTaskCallback;
import unnamed.ToastUtils;

public class UploadProgressButtonV2 extends LottieAnimationView {
    /**
     * These flags are written by the listener callbacks and by updateStateForType, and
     * updateAnimation reads all of them, so a new stream needs a flag here and a matching term in
     * updateAnimation.
     */
    public boolean uploading = false;
    public boolean downloading = false;
    public boolean backupImageRunning = false;
    public boolean backupVideoRunning = false;
    /**
     * The count listeners set these true while tasks are waiting, and for upload and download also
     * while any task has failed.
     */
    public boolean uploadCompleted = false;
    public boolean downloadCompleted = false;
    public boolean backupImageCompleted = false;
    public boolean backupVideoCompleted = false;

    public UploadProgressButtonV2(Context context) {
        this(context, null);
    }

    public UploadProgressButtonV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadProgressButtonV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The queries run before the listeners are registered. Each result may set a running flag
        // and refresh the animation.
        updateStateForType("download");
        updateStateForType("upload");
        updateStateForType("backup_image");
        updateStateForType("backup_video");
        TransferManager.getInstance().addDownloadListener(new TransferListener() {
            @Override
            public void onTaskChanged(TransferTask task, String type, String eventName) {
            }

            @Override
            public void onSpeedChanged(long speedEachSecond, long speed, int allSuccessCount) {
            }

            @Override
            public void onCountChanged(int allCount, int runningCount, int waitingCount, int successCount, int failCount) {
                // A stream counts as running while allCount or runningCount is nonzero.
                // downloadCompleted is true while anything is waiting or has failed, and both
                // flags can be true at once.
                downloading = (allCount != 0 || runningCount != 0);
                downloadCompleted = (waitingCount != 0 || failCount != 0);
                updateAnimation(UploadProgressButtonV2.this);
                // The mixed-result toast needs failures, an idle queue (allCount and runningCount
                // both zero), nothing waiting and at least one success. Example: all 0, running 0,
                // waiting 0, success 5, fail 2 shows the success-with-fail message formatted with
                // 2. With fail 0, the same counts fall through to the completion toast.
                if (failCount != 0 && !downloading && waitingCount == 0 && successCount > 0) {
                    ToastUtils.showToast(String.format(ResourceUtils.getString(R.string.download_file_success_with_fail), failCount), Toast.LENGTH_SHORT);
                } else if (runningCount == 0 && allCount == 0 && waitingCount == 0 && successCount > 0) {
                    ToastUtils.showToast(R.string.download_file_complete);
                }
            }
        });

        TransferManager.getInstance().addUploadListener(new TransferListener() {
            @Override
            public void onTaskChanged(TransferTask task, String type, String eventName) {
            }

            @Override
            public void onSpeedChanged(long speedEachSecond, long speed, int allSuccessCount) {
            }

            @Override
            public void onCountChanged(int allCount, int runningCount, int waitingCount, int successCount, int failCount) {
                // Follows the same rules as the download listener, using the upload flags and the
                // upload strings.
                uploading = (allCount != 0 || runningCount != 0);
                uploadCompleted = (waitingCount != 0 || failCount != 0);
                updateAnimation(UploadProgressButtonV2.this);
                if (failCount != 0 && !uploading && waitingCount == 0 && successCount > 0) {
                    ToastUtils.showToast(String.format(ResourceUtils.getString(R.string.upload_file_success_with_fail), failCount), Toast.LENGTH_SHORT);
                } else if (runningCount == 0 && allCount == 0 && waitingCount == 0 && successCount > 0) {
                    ToastUtils.showToast(R.string.upload_file_complete);
                }
            }
        });

        // The boolean picks the backup stream: true feeds the image flags and false feeds the
        // video flags below. The backup listeners put only the waiting count into their second
        // flag and show no toast.
        TransferManager.getInstance().addBackupListener(true, new TransferListener() {
            @Override
            public void onTaskChanged(TransferTask task, String type, String eventName) {
            }

            @Override
            public void onSpeedChanged(long speedEachSecond, long speed, int allSuccessCount) {
            }

            @Override
            public void onCountChanged(int allCount, int runningCount, int waitingCount, int successCount, int failCount) {
                backupImageRunning = (allCount != 0 || runningCount != 0);
                backupImageCompleted = waitingCount != 0;
                updateAnimation(UploadProgressButtonV2.this);
            }
        });

        TransferManager.getInstance().addBackupListener(false, new TransferListener() {
            @Override
            public void onTaskChanged(TransferTask task, String type, String eventName) {
            }

            @Override
            public void onSpeedChanged(long speedEachSecond, long speed, int allSuccessCount) {
            }

            @Override
            public void onCountChanged(int allCount, int runningCount, int waitingCount, int successCount, int failCount) {
                backupVideoRunning = (allCount != 0 || runningCount != 0);
                backupVideoCompleted = waitingCount != 0;
                updateAnimation(UploadProgressButtonV2.this);
            }
        });
    }

    /**
     * Sets the idle range, frames 0 to 60 repeated infinitely, and then calls f().
     */
    public static void resetAnimation(UploadProgressButtonV2 uploadProgressButtonV2) {
        uploadProgressButtonV2.setRepeatCount(LottieDrawable.INFINITE);
        uploadProgressButtonV2.setMinAndMaxFrame(0, 60);
        uploadProgressButtonV2.f();
    }

    /**
     * These static setters return the value they store. updateStateForType uses them to set a
     * single flag and then refreshes the animation once itself.
     */
    public static boolean setUploading(UploadProgressButtonV2 uploadProgressButtonV2, boolean uploading) {
        uploadProgressButtonV2.uploading = uploading;
        return uploading;
    }

    public static boolean setDownloading(UploadProgressButtonV2 uploadProgressButtonV2, boolean downloading) {
        uploadProgressButtonV2.downloading = downloading;
        return downloading;
    }

    public static boolean setBackupImageRunning(UploadProgressButtonV2 uploadProgressButtonV2, boolean backupImageRunning) {
        uploadProgressButtonV2.backupImageRunning = backupImageRunning;
        return backupImageRunning;
    }

    public static boolean setBackupVideoRunning(UploadProgressButtonV2 uploadProgressButtonV2, boolean backupVideoRunning) {
        uploadProgressButtonV2.backupVideoRunning = backupVideoRunning;
        return backupVideoRunning;
    }

    /**
     * True for any frame past the idle range 0 to 60 except 299. For example, frame 61 gives true,
     * while frame 299 or frame 30 gives false.
     */
    public boolean isFrameInProgress() {
        int currentFrame = getFrame();
        if (currentFrame > 60 && currentFrame != 299) {
            return true;
        }
        return false;
    }

    /**
     * Running streams take priority over the second flags, and those take priority over idle. The
     * ranges are 90 to 180 looped while running, 195 to 255 once when running resumes from inside
     * 180 to 195, 180 to 195 once for the second flags, and 0 to 60 looped when idle.
     */
    public static void updateAnimation(UploadProgressButtonV2 uploadProgressButtonV2) {
        int currentFrame = uploadProgressButtonV2.getFrame();
        if (uploadProgressButtonV2.uploading || uploadProgressButtonV2.downloading || uploadProgressButtonV2.backupImageRunning || uploadProgressButtonV2.backupVideoRunning) {
            // Example: at frame 185 with a stream running, 195 to 255 plays once, and frame 50 or
            // 200 starts the 90 to 180 loop. A frame from 90 to 179 is left alone, so repeated
            // count events do not restart the running loop.
            if (currentFrame <= 195 && currentFrame >= 180) {
                uploadProgressButtonV2.setRepeatCount(1);
                uploadProgressButtonV2.setMinAndMaxFrame(195, 255);
                uploadProgressButtonV2.f();
            }
            else if (currentFrame < 90 || currentFrame > 180) {
                uploadProgressButtonV2.setRepeatCount(LottieDrawable.INFINITE);
                uploadProgressButtonV2.setMinAndMaxFrame(90, 180);
                uploadProgressButtonV2.f();
            }
        } else if (uploadProgressButtonV2.uploadCompleted || uploadProgressButtonV2.downloadCompleted || uploadProgressButtonV2.backupImageCompleted || uploadProgressButtonV2.backupVideoCompleted) {
            // Inside 180 to 195 the range is not set again, so repeated count events do not
            // restart that segment.
            if (currentFrame < 180 || currentFrame > 195) {
                uploadProgressButtonV2.setRepeatCount(1);
                uploadProgressButtonV2.setMinAndMaxFrame(180, 195);
                uploadProgressButtonV2.f();
            }
        } else {
            if (currentFrame > 60) {
                uploadProgressButtonV2.setRepeatCount(1);
                uploadProgressButtonV2.setMinAndMaxFrame(255, 300);
                uploadProgressButtonV2.f();
            }
            uploadProgressButtonV2.setRepeatCount(LottieDrawable.INFINITE);
            uploadProgressButtonV2.setMinAndMaxFrame(0, 60);
            uploadProgressButtonV2.f();
        }
    }

    /**
     * The type must be one of the four strings used in the constructor. An empty result updates
     * the animation from the current flags; a null result resets to the idle loop. The first
     * WAITING or RUNNING task sets that type's flag, updates
     * the animation and ends the scan. A list with no active task changes nothing, and query
     * failures are ignored.
     */
    public final void updateStateForType(final String type) {
        TransferManager.getInstance().queryTasks(type, new TransferTaskCallback() {
            @Override
            public void onSuccess(Object result) {
                // The callback result is untyped and is cast to a list of tasks without a check.
                List<TransferTask> transferTaskList = (List<TransferTask>) result;
                if (transferTaskList != null) {
                    if (transferTaskList.isEmpty()) {
                        updateAnimation(UploadProgressButtonV2.this);
                    } else {
                        for (TransferTask transferTask : transferTaskList) {
                            TaskStateEnum transferTaskState = transferTask.getState();
                            // Here a WAITING task sets the running flag, while the count listeners
                            // put waiting counts into the second flag. This method only ever sets
                            // flags to true; clearing them is left to the count listeners.
                            if (transferTaskState.equals(TaskStateEnum.WAITING) || transferTaskState.equals(TaskStateEnum.RUNNING)) {
                                // A switch on a String needs type to be non-null. An unknown type
                                // sets no flag but still updates the animation.
                                switch (type) {
                                    case "upload":
                                        setUploading(UploadProgressButtonV2.this, true);
                                        break;
                                    case "download":
                                        setDownloading(UploadProgressButtonV2.this, true);
                                        break;
                                    case "backup_image":
                                        setBackupImageRunning(UploadProgressButtonV2.this, true);
                                        break;
                                    case "backup_video":
                                        setBackupVideoRunning(UploadProgressButtonV2.this, true);
                                        break;
                                    default:
                                        break;
                                }
                                updateAnimation(UploadProgressButtonV2.this);
                                return;
                            }
                        }
                    }
                } else {
                    resetAnimation(UploadProgressButtonV2.this);
                }
            }

            @Override
            public void onFail(String s, String s1) {
            }
        });
    }
}
