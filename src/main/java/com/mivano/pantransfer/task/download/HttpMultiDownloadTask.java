/*
 * Downloads one file over HTTP in byte-range chunks into a temporary file, then renames that file
 * to the target once every chunk is done. doExecute first checks for an already complete target or
 * temporary file and for enough free space, builds the chunk lists, then fetches a download URL.
 * When the URL arrives, download starts one chain per concurrent slot, and each finished chunk
 * pulls the next one from the uncompleted list. Chunk threads add their bytes to a shared atomic
 * counter and save each chunk's offset through the chunk DAO. A paused or aborted state, or the
 * refresh-URL flag on the task info, stops new chunks from starting and makes running chunks
 * terminate at their next offset callback.
 */
package com.mivano.pantransfer.task.download;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.mivano.common.exception.PanException;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.network.http.HttpUtil;
import com.mivano.common.network.http.exception.PanHttpException;
import com.mivano.common.util.CollectionUtil;
import com.mivano.common.util.FileUtil;
import com.mivano.common.util.network.NetworkUtil;
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener;
import com.mivano.pantransfer.TaskDelegateManager;
import com.mivano.pantransfer.exception.DownloadUrlException;
import com.mivano.pantransfer.exception.FetchDownloadUrlException;
import com.mivano.pantransfer.exception.InsufficientSpaceException;
import com.mivano.pantransfer.exception.InvalidChunkException;
import com.mivano.pantransfer.model.UrlModel;
import com.mivano.pantransfer.task.BaseMultiTask;
import com.mivano.pantransfer.task.TaskChunkInfo;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.TaskTransferChannelManager;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.util.TaskUtil;
import com.mivano.pantransfer.util.ThreadUtil;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

public class HttpMultiDownloadTask extends BaseMultiTask {

    /**
     * Milliseconds to sleep before retrying a chunk that failed.
     */
    public static final long RETRY_DELAY_GAP_TIME = 1000;

    /**
     * Running byte total across all chunk threads; it is atomic because onSizeChanged runs on
     * several sub-worker threads at once, and download resets it from stored chunk progress before
     * any chunk starts.
     */
    public final AtomicLong mCompletedSize = new AtomicLong(0);

    /**
     * Latest download URL, replaced on each successful fetch and read by every chunk request.
     */
    public UrlModel mUrlModel;

    /**
     * Shared temporary file that every chunk writes into; it has the same path that is passed to
     * HttpUtil.download.
     */
    public final File mDownloadingFile;

    public HttpMultiDownloadTask(TaskInfo taskInfo) {
        super(taskInfo);
        mDownloadingFile = new File(TaskUtil.getDownloadTempPath(taskInfo));
    }


    /**
     * Work is skipped when a finished file already exists. For example, if the target holds 500
     * bytes but 800 are expected, the target is deleted, progress is reset to zero and the saved
     * chunk rows for this task are removed.
     */
    @WorkerThread
    @Override
    public void doExecute() {
        if (mFile.exists()) {
            if (mFile.length() == mTaskInfo.getFileSize()) {
                mTaskInfo.setCompletedSize(mTaskInfo.getFileSize());
                onSuccess();
                return;
            } else {
                FileUtil.deleteFile(mFile);
                mTaskInfo.setCompletedSize(0);
                ThreadUtil.runInDbUpdate(() -> TaskDelegateManager.getTaskChunkInfoDAODelegate().delete(mTaskInfo.getTaskId()));
            }
        }
        if (mDownloadingFile.exists() && mDownloadingFile.length() == mTaskInfo.getFileSize()) { // 临时文件已完整下载，直接重命名为目标文件
            FileUtil.rename(mDownloadingFile, mFile);
            mTaskInfo.setCompletedSize(mTaskInfo.getFileSize());
            onSuccess();
            return;
        }
        // Only the remaining bytes must fit: for a 1,000 MB file with 600 MB done, 400 MB must be
        // free on external storage.
        if (mTaskInfo.getFileSize() - mTaskInfo.getCompletedSize() > Environment.getExternalStorageDirectory().getFreeSpace()) {
            onFailed(InsufficientSpaceException.INSTANCE, true);
            return;
        }

        initChunkInfoList(TaskDelegateManager.getTaskConfigDelegate().getDownloadChunkSize(), 10_000);

        // If no chunk is left even though the temporary file was short of full size above, the
        // partial file, the progress and the chunk rows are discarded and the lists are built
        // again.
        if (mUnCompletedChunkInfoList.isEmpty()) {
            FileUtil.deleteFile(mDownloadingFile);
            mTaskInfo.setCompletedSize(0);
            ThreadUtil.runInDbUpdate(() -> TaskDelegateManager.getTaskChunkInfoDAODelegate().delete(mTaskInfo.getTaskId()));
            initChunkInfoList(TaskDelegateManager.getTaskConfigDelegate().getDownloadChunkSize(), 10_000);
        }

        changeState(TaskStateEnum.RUNNING);

        // A null chunk means that, once the URL arrives, the whole parallel download starts
        // instead of a single chunk resuming.
        fetchUrlAndDownload(null);
    }

    /**
     * Fetches a URL asynchronously and moves back to the work thread in the callbacks. With a
     * chunk argument only that chunk restarts from its saved offset; this happens after a 403 or a
     * refresh request.
     */
    public final void fetchUrlAndDownload(@Nullable TaskChunkInfo taskChunkInfo) {
        TraceUtil.trace("[HttpMultiDownloadTask]fetchDownloadUrl driveId:", mTaskInfo.getDriveId(), ", fileId:", mTaskInfo.getFileId());
        TaskCommonListener<UrlModel> listener = new TaskCommonListener<UrlModel>() {
            @Override
            public void onSuccess(UrlModel urlModel) {
                runInWorkThread(() -> {
                    if (urlModel == null || TextUtils.isEmpty(urlModel.getUrl())) {
                        onFailed(DownloadUrlException.INSTANCE);
                        return;
                    } else {
                        mUrlModel = urlModel;
                        if (taskChunkInfo == null) {
                            download();
                        } else {
                            doDownloadChunk(taskChunkInfo);
                        }
                    }
                });
                TraceUtil.trace("[HttpMultiDownloadTask]fetchDownloadUrl onSuccess:", urlModel);
            }

            @Override
            public void onFail(String code, String reason) {
                // These two codes pause the task instead of failing it; doDownloadChunk applies
                // the same rule.
                if ("UserDeviceIllegality".equals(code) || "DeviceSessionSignatureInvalid".equals(code)) {
                    runInWorkThread(() -> changeState(TaskStateEnum.PAUSED, true));
                } else {
                    runInWorkThread(() -> onFailed(new FetchDownloadUrlException(code, reason)));
                    TraceUtil.trace("[HttpMultiDownloadTask]fetchDownloadUrl onFail, code:", code, ", reason:", reason);
                }
            }
        };
        TaskTransferChannelManager.fetchDownloadUrl(mTaskInfo, listener);
    }

    @WorkerThread
    public final void download() {
        // Seeds the shared counter from chunk progress so that resumed downloads do not report
        // progress from zero.
        mCompletedSize.set(getCompletedSizeFromChum());
        // Each call starts one chain, and doDownloadChunk continues that chain when its chunk
        // completes. If there are fewer chunks than slots, the extra calls return on the empty
        // list.
        for (int i = 0; i < TaskDelegateManager.getTaskConfigDelegate().getDownloadConcurrentNum(); i++) {
            downloadNextChunk();
        }
    }

    @WorkerThread
    public final void downloadNextChunk() {
        if (mTaskInfo.getTaskState() == TaskStateEnum.PAUSED || mTaskInfo.getTaskState() == TaskStateEnum.ABORT
                || mTaskInfo.isRefreshDownloadUrl()) {
            return;
        }

        if (mUnCompletedChunkInfoList.isEmpty()) {
            return;
        }

        TaskChunkInfo taskChunkInfo = mUnCompletedChunkInfoList.remove(0);
        if (taskChunkInfo == null) {
            onFailed(InvalidChunkException.INSTANCE);
            return;
        }

        // The chunk joins the running list before its thread starts, so the completion check
        // cannot find both lists empty while the chunk is still in flight.
        mRunningChunkInfoList.add(taskChunkInfo);
        runInSubWorkThread(() -> doDownloadChunk(taskChunkInfo));
    }

    /**
     * Blocks the calling thread for one chunk; the range is inclusive. For example, chunkStart 0,
     * chunkSize 4096 and offset 1024 request bytes 1024 to 4095.
     */
    public final void doDownloadChunk(TaskChunkInfo taskChunkInfo) {
        long start = taskChunkInfo.getChunkStart();
        long end = (taskChunkInfo.getChunkStart() + taskChunkInfo.getChunkSize() - 1);
        try {
            HttpUtil.download(mUrlModel.getUrl(), start + taskChunkInfo.getChunkOffset(), end, TaskUtil.getDownloadTempPath(mTaskInfo), new HttpUtil.TransferSizeChangeListener() {
                @Override
                public void onSizeChanged(long changeSize) {
                    try {
                        long totalTransferSize = mCompletedSize.addAndGet(changeSize);
                        mTaskInfo.setCompletedSize(totalTransferSize);
                    } catch (Exception e) {
                        TraceUtil.error("HttpMultiDownloadTask", "onSizeChanged", e);
                    }
                }

                @Override
                public void onAddUpNotify() {
                    // Integer percent; Math.max avoids division by zero, so a zero-size file
                    // reports 0 * 100 / 1 = 0.
                    runInWorkThread(() -> onProgressChanged((int) (mTaskInfo.getCompletedSize() * 100 / Math.max(1, mTaskInfo.getFileSize()))));
                }
            }, chunkOffset -> {
                // Records the bytes written and saves the chunk, then returns true when the task
                // is paused, aborted or waiting for a new URL; the same flag is kept on the chunk.
                taskChunkInfo.addChunkOffset(chunkOffset);

                ThreadUtil.runInDbUpdate(() -> TaskDelegateManager.getTaskChunkInfoDAODelegate().save(taskChunkInfo));

                boolean isRefreshDownloadUrl = mTaskInfo.isRefreshDownloadUrl();
                boolean needTerminated = (mTaskInfo.getTaskState() == TaskStateEnum.PAUSED
                        || mTaskInfo.getTaskState() == TaskStateEnum.ABORT || isRefreshDownloadUrl);
                taskChunkInfo.setTerminated(needTerminated);

                if (isRefreshDownloadUrl) {
                    TraceUtil.trace("[HttpMultiDownloadTask] refresh download url");
                    // The flag is cleared before fetching, then this chunk resumes from its saved
                    // offset with the new URL.
                    mTaskInfo.setRefreshDownloadUrl(false);
                    fetchUrlAndDownload(taskChunkInfo);
                }

                return needTerminated;
            });
        } catch (PanException e) {
            // A 403 Forbidden is treated as an expired URL: a fresh URL is fetched for this chunk
            // and no retry is counted.
            if (e instanceof PanHttpException && "403".equals(e.getCode()) && "Forbidden".equalsIgnoreCase(e.getMessage())) {
                fetchUrlAndDownload(taskChunkInfo);
                return;
            }

            if ("UserDeviceIllegality".equals(e.getCode()) || "DeviceSessionSignatureInvalid".equals(e.getCode())) {
                runInWorkThread(() -> changeState(TaskStateEnum.PAUSED, true));
            } else {
                // mRetryCount is a task field, so all chunks share one retry budget. With a
                // maximum of 3, failures 1 to 3 retry and the fourth marks the task FAILED.
                if (mRetryCount.getAndIncrement() < TaskDelegateManager.getTaskConfigDelegate().getMaxRetryCount()) {
                    ThreadUtil.sleep(RETRY_DELAY_GAP_TIME);
                    // Retries by recursion after the delay, but only while a network is available;
                    // otherwise the task is paused.
                    if (NetworkUtil.isNetworkAvailable()) {
                        doDownloadChunk(taskChunkInfo);
                    } else {
                        runInWorkThread(() -> changeState(TaskStateEnum.PAUSED, e, true));
                    }
                } else {
                    runInWorkThread(() -> changeState(TaskStateEnum.FAILED, e, true));
                }
            }
            return;
        }

        // A terminated chunk is not marked completed and stays in the running list; its saved
        // offset lets a later run resume it.
        if (taskChunkInfo.isTerminated()) {
            return;
        }
        // Completion is handled on the work thread, the same thread where downloadNextChunk runs.
        runInWorkThread(() -> {
            taskChunkInfo.setCompleted(true);

            ThreadUtil.runInDbUpdate(() -> {
                TaskDelegateManager.getTaskInfoDAODelegate().save(mTaskInfo);
                TaskDelegateManager.getTaskChunkInfoDAODelegate().save(taskChunkInfo);
            });

            mRunningChunkInfoList.remove(taskChunkInfo);

            if (mTaskInfo.getTaskState() == TaskStateEnum.PAUSED || mTaskInfo.getTaskState() == TaskStateEnum.ABORT
                    || mTaskInfo.isRefreshDownloadUrl()) {
                return;
            }

            // The file is finished only when no chunk is running or waiting. The size is then set
            // to the exact file size and the temporary file is renamed; otherwise this slot takes
            // the next chunk.
            if (CollectionUtil.isEmpty(mRunningChunkInfoList) && CollectionUtil.isEmpty(mUnCompletedChunkInfoList)) {
                mTaskInfo.setCompletedSize(mTaskInfo.getFileSize());
                FileUtil.rename(mDownloadingFile, mFile);
                onSuccess();
            } else {
                downloadNextChunk();
            }
        });
    }

    @Override
    public int getDownloadSliceNum() {
        // Smaller of the concurrency limit and the chunks left, so a limit of 3 with 2 chunks left
        // gives 2.
        return Math.min(TaskDelegateManager.getTaskConfigDelegate().getDownloadConcurrentNum(), mUnCompletedChunkInfoList.size());
    }

}
