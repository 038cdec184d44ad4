/*
 * Downloads one file over HTTP into a temporary file in consecutive byte ranges, then renames it
 * to the final file. doExecute first finishes at once if the final or temporary file already has
 * the full size, checks free space, and reconciles the recorded progress with the temporary file's
 * length. It then marks the task RUNNING and requests a URL. The URL callback moves onto a worker
 * thread and starts downloadChunk, which calls itself once per range until the last byte, then
 * saves the task info and renames the file.
 */
package com.mivano.pantransfer.task.download;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.mivano.common.exception.PanException;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.network.http.HttpUtil;
import com.mivano.common.util.FileUtil;
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener;
import com.mivano.pantransfer.TaskDelegateManager;
import com.mivano.pantransfer.exception.FetchDownloadUrlException;
import com.mivano.pantransfer.exception.InsufficientSpaceException;
import com.mivano.pantransfer.model.UrlModel;
import com.mivano.pantransfer.task.BaseTask;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.TaskTransferChannelManager;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.util.TaskUtil;
import com.mivano.pantransfer.util.ThreadUtil;

import java.io.File;

public class HttpDownloadTask extends BaseTask {

    /**
     * Set only when the URL fetch succeeds; downloadChunk needs it to be non-null.
     */
    public UrlModel mUrlModel;

    /**
     * Fixed at construction from the task info, so later changes to the task's path fields do not
     * move it.
     */
    public final File mDownloadingFile;

    public HttpDownloadTask(TaskInfo taskInfo) {
        super(taskInfo);
        mDownloadingFile = new File(TaskUtil.getDownloadTempPath(taskInfo));
    }

    @Override
    @WorkerThread
    public void doExecute() {
        // 已存在，并且正确的文件，返回
        if (mFile.exists()) {
            // getFileSize returns the transcoded size for transcoded downloads, so the check
            // follows whichever file is requested.
            if (mFile.length() == mTaskInfo.getFileSize()) {
                mTaskInfo.setCompletedSize(mTaskInfo.getFileSize());
                onSuccess();
                return;
            }

            // A final file of the wrong length is deleted so the download can proceed through the
            // temporary file.
            FileUtil.deleteFile(mFile);
        }

        // A temporary file that already holds every byte is renamed into place without any network
        // request.
        if (mDownloadingFile.exists() && mDownloadingFile.length() == mTaskInfo.getFileSize()) {
            FileUtil.rename(mDownloadingFile, mFile);
            mTaskInfo.setCompletedSize(mTaskInfo.getFileSize());
            onSuccess();
            return;
        }

        // 是否空间不足
        if (mTaskInfo.getFileSize() - mTaskInfo.getCompletedSize() > Environment.getExternalStorageDirectory().getFreeSpace()) {
            onFailed(InsufficientSpaceException.INSTANCE, true);
            return;
        }

        // 处理任务中断情况
        if (mDownloadingFile.exists() && (mDownloadingFile.length() > mTaskInfo.getFileSize() || mDownloadingFile.length() < mTaskInfo.getCompletedSize())) {
            // 任务中断时，文件异常，从头开始下载
            FileUtil.deleteFile(mDownloadingFile);
            // A temporary file longer than the file, or shorter than the recorded progress, is not
            // a usable prefix, so progress restarts from zero.
            mTaskInfo.setCompletedSize(0);
        } else {
            // 任务中断时，文件和数据库正常，从中断的位置继续下载
            mTaskInfo.setCompletedSize(mDownloadingFile.length());
        }

        // When no temporary file exists, the else branch above sets progress to 0, since
        // File.length() of a missing file is 0.
        changeState(TaskStateEnum.RUNNING);
        fetchUrl();
    }

    public final void fetchUrl() {
        TaskCommonListener fetchUrlListener = new TaskCommonListener<UrlModel>() {

            @Override
            public void onSuccess(UrlModel urlModel) {
                // The listener may be called on another thread, so the work moves to a worker
                // thread, as downloadChunk requires.
                runInWorkThread(() -> {
                    if (urlModel == null || TextUtils.isEmpty(urlModel.getUrl())) {
                        onFailed(FetchDownloadUrlException.INSTANCE);
                        return;
                    }

                    mUrlModel = urlModel;
                    downloadChunk();
                });
                TraceUtil.trace("[HttpDownloadTask]fetchDownloadUrl onSuccess:", urlModel);
            }

            @Override
            public void onFail(String code, String reason) {
                runInWorkThread(() -> onFailed(new FetchDownloadUrlException(code, reason)));
                TraceUtil.trace("[HttpDownloadTask]fetchDownloadUrl onFail, code:", code, ", reason:", reason);
            }
        };

        TaskTransferChannelManager.fetchDownloadUrl(mTaskInfo, fetchUrlListener);
    }

    @WorkerThread
    public final void downloadChunk() {
        long rangeStart = mTaskInfo.getCompletedSize();
        // Both ends are inclusive; with a chunk size of 4194304, a size of 10000000 and 8388608
        // done, the range is 8388608 to 9999999.
        long rangeEnd = Math.min(mTaskInfo.getCompletedSize() + TaskDelegateManager.getTaskConfigDelegate().getDownloadChunkSize() - 1, mTaskInfo.getFileSize() - 1);

        try {
            HttpUtil.download(mUrlModel.getUrl(), rangeStart, rangeEnd, TaskUtil.getDownloadTempPath(mTaskInfo), new HttpUtil.TransferSizeChangeListener() {
                @Override
                public void onSizeChanged(long changedSize) {
                    // Each callback adds the newly received bytes to the running total.
                    long completedSize = mTaskInfo.getCompletedSize() + changedSize;
                    mTaskInfo.setCompletedSize(completedSize);
                }

                @Override
                public void onAddUpNotify() {
                    // Percent of the total size, with Math.max avoiding division by zero; 2500 of
                    // 10000 bytes gives 25.
                    onProgressChanged((int) (mTaskInfo.getCompletedSize() * 100 / Math.max(1, mTaskInfo.getFileSize())));
                }
            });
        } catch (PanException e) {
            onFailed(e);
            return;
        }

        // After a range succeeds, progress is set to exactly one past its end, replacing the total
        // summed by the callbacks.
        mTaskInfo.setCompletedSize(rangeEnd + 1);
        if (rangeEnd < mTaskInfo.getFileSize() - 1) {
            // Recursive: each further range adds one call, so depth grows with the file size
            // divided by the chunk size.
            downloadChunk();
        } else {
            // The save is queued on the database thread; the rename and onSuccess run without
            // waiting for it.
            ThreadUtil.runInDbUpdate(() -> TaskDelegateManager.getTaskInfoDAODelegate().save(mTaskInfo));
            FileUtil.rename(mDownloadingFile, mFile);
            onSuccess();
        }
    }

    @Override
    public int getDownloadSliceNum() {
        return 1;
    }
}
