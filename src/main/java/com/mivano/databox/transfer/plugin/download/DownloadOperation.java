/*
 * Runs one file download on a pooled worker thread against a private copy of the task, and reports
 * state, progress, error text and refreshed URLs back to the manager by task id. execute submits
 * run. run builds a hidden temp path beside savePath and lets init choose the starting state from
 * the stored byte count and the temp file's length. It then repeats downloading while the state
 * stays downloading. Each pass hands HTTPUtils.downloadData the offset, the temp path and this
 * object as both progress listener and stop probe. A 403 fetches a fresh URL, other errors are
 * retried after a pause, and a full byte count renames the temp file to savePath.
 */
package com.mivano.databox.transfer.plugin.download;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivano.databox.transfer.plugin.ThreadPoolUtils;
import com.mivano.databox.transfer.plugin.TransferConfig;
import com.mivano.databox.transfer.plugin.http.HTTPUtils;
import com.aliyun.databox.utils.SDLog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import okhttp3.Response;

/**
 * 下载具体操作类,真正实现下载的逻辑在这里
 */
class DownloadOperation implements HTTPUtils.OnProgressChanageListener, HTTPUtils.OnNeedStopListener {

    static final String TAG = "DownloadOperation";

    /**
     * Written by stop on the caller's thread and read through onNeedStop on the worker thread;
     * volatile makes the write visible across them.
     */
    volatile boolean needStop = false;
    DownloadTask task;
    DownloadManager manager;
    /**
     * Assigned only by execute, so stop must not be called before execute.
     */
    Future future;
    /**
     * Set at the start of run unless the task is already complete; init and downloading both read
     * it.
     */
    private String mDownloadingPath;

    DownloadOperation(DownloadTask task, DownloadManager manager) {
        this.manager = manager;
        // The clone is a shallow Object.clone copy, so receiveBytes, state and the other fields
        // change here without touching the caller's object until pushed through the manager.
        this.task = (DownloadTask) task.clone();
    }

    /**
     * 下载进度改变时回调
     */
    @Override
    public void onChange(long len) {
        // len is the count just received; the running total is pushed each time, e.g. 1000 stored
        // plus 512 reports 1512.
        task.receiveBytes += len;
        manager.updateTaskProgress(task.taskId, task.receiveBytes);
    }

    @Override
    public boolean onNeedStop() {
        return needStop;
    }

    public void execute() {
        // Cleared so an operation that was stopped earlier can be executed again.
        needStop = false;
        future = ThreadPoolUtils.getInstance().getDownloadPool().submit(new Runnable() {
            @Override
            public void run() {
                DownloadOperation.this.run();
            }
        });
    }

    /**
     * 停止下载任务
     */
    public void stop() {
        // cancel(false) does not interrupt a worker already running; it only keeps a queued run
        // from starting, and the flag is what halts a transfer in progress.
        future.cancel(false);
        needStop = true;
    }

    void updateTaskStateWrap(int status) {
        task.state = status;
        manager.updateTaskStatus(task.taskId, status);
    }

    void updateTaskErrorMessage(int errorCode, String message) {
        task.errorMessage = message;
        manager.updateTaskErrorMessage(task.taskId, errorCode, message);
    }

    void updateTaskDownloadUrl(String url) {
        task.downloadUrl = url;
        manager.updateTaskDownloadUrl(task.taskId, url);
    }

    /**
     * synchronized, so two submissions of the same operation run one after the other rather than
     * together.
     */
    synchronized void run() {
        try {
            if (task.state != DownloadTask.TASK_COMPLETE) {
                // With savePath /sdcard/Download/a.pdf and fileName a.pdf this gives
                // /sdcard/Download/.a.pdf.download.
                mDownloadingPath = new File(task.savePath).getParent() + File.separator +
                        "." + task.fileName + ".download";
            }
            init();
            // The loop ends once downloading sets complete, failed or paused; a pass that returns
            // with the state unchanged, after a retry or a URL refresh, runs again.
            while (task.state == DownloadTask.TASK_DOWNLOADING) {
                downloading();
            }
        } catch (Exception e) {
            // Any exception out of init or downloading ends the run as failed with an unknown
            // error.
            e.printStackTrace();
            updateTaskErrorMessage(DownloadTask.UNKNOW_ERROR, "下载失败");
            updateTaskStateWrap(DownloadTask.TASK_FAILED);
        }
    }

    /**
     * 任务初始化化.做一些校验,状态更新
     */
    void init() {
        SDLog.d(TAG, " " + task.receiveBytes);
        SDLog.d(TAG, " " + task.fileSize);
        SDLog.d(TAG, " " + task.savePath);

        // The retry budget restarts with each run.
        retryCount = 0;
        // Checks free space on the external storage root, not on the directory that holds
        // savePath.
        if (task.fileSize > Environment.getExternalStorageDirectory().getFreeSpace()) {
            updateTaskStateWrap(DownloadTask.TASK_FAILED);
            updateTaskErrorMessage(DownloadTask.NO_SPACE_ERROR, "磁盘空间不足");
            return;
        }

        File f = new File(mDownloadingPath);
        if (0 == task.receiveBytes) {
            updateTaskStateWrap(DownloadTask.TASK_DOWNLOADING);
        } else if (task.receiveBytes > 0 && task.receiveBytes < task.fileSize) {
            task.receiveBytes = f.length();
            SDLog.d(TAG, "receive byte " + task.receiveBytes);
            SDLog.d(TAG, "file size " + f.length());
            updateTaskStateWrap(DownloadTask.TASK_DOWNLOADING);
        } else if (f.length() > task.fileSize) {
            SDLog.d(TAG, "file length > task.fileSize");
            f.delete();
            task.receiveBytes = 0;
            updateTaskStateWrap(DownloadTask.TASK_DOWNLOADING);
        } else if (f.length() == task.fileSize) {
            updateTaskStateWrap(DownloadTask.TASK_COMPLETE);
        }
    }

    /**
     * Counts failures within one run. A 403 counts only when no bytes arrived during that attempt.
     */
    int retryCount = 0;
    /**
     * With retryCount starting at 0, this allows two pauses-and-retries per run.
     */
    static final int MAX_RETRY_COUNT = 2;
    static final String GET_DOWNLOAD_URL = "/v2/file/get_download_url";

    /**
     * fastjson fills the public fields by name; code is not read from the body but set by
     * refreshDownloadUrl from the HTTP status.
     */
    static class GetDownloadUrlResp {
        public String method;
        public String url;
        public String expiration;
        public long size;
        public String errorCode;
        int code;
    }

    /**
     * 执行下载
     */
    void downloading() {
        if (task.state != DownloadTask.TASK_DOWNLOADING)
            return;
        // Snapshot taken so that a 403 arriving after some progress can be told apart from one
        // before any bytes came in.
        long startBytes = task.receiveBytes;
        try {
            HTTPUtils.getInstance()
                    .downloadData(task.downloadUrl, task.receiveBytes, task.fileSize, mDownloadingPath,
                            this, this);

        } catch (Exception e) {
            // A 403 is taken as an expired link. A new URL is fetched and the run loop resumes
            // from receiveBytes. A 403 with no bytes received counts toward the retry limit.
            if ("403".equals(e.getMessage())) {
                GetDownloadUrlResp resp = refreshDownloadUrl();
                // The retry counter is only incremented when no bytes arrived; the first two such
                // 403s pass (0<2, 1<2) and the third fails (2<2 is false).
                if (resp != null && resp.code == 200 && !TextUtils.isEmpty(resp.url)
                        && (task.receiveBytes > startBytes || retryCount++ < MAX_RETRY_COUNT)) {
                    // The state stays downloading, so run's loop tries again with the new URL from
                    // the current receiveBytes.
                    updateTaskDownloadUrl(resp.url);
                } else {
                    updateTaskStateWrap(DownloadTask.TASK_FAILED);
                    // A NotFound.File error code leaves no message set here; every other failure
                    // records a network error.
                    if (resp == null || !"NotFound.File".equals(resp.errorCode)) {
                        updateTaskErrorMessage(DownloadTask.NETWORK_ERROR, "更新下载链接失败");
                    }
                }
                // Returning skips the byte-count checks below for this pass.
                return;
            } else if (retryCount < MAX_RETRY_COUNT) {
                try {
                    Thread.sleep(1000);
                    if (!HTTPUtils.getInstance().isConnected()) {
                        updateTaskStateWrap(DownloadTask.TASK_PAUSED);
                    }
                    retryCount++;
                    return;
                } catch (InterruptedException e1) {
                    // If interrupted, control falls through to the byte-count checks below.
                    e1.printStackTrace();
                }
            }

            e.printStackTrace();
        }

        // Reached after downloadData returns normally or after the retries are used up.
        if (task.fileSize == task.receiveBytes) {
            File f = new File(mDownloadingPath);
            f.renameTo(new File(task.savePath));
            updateTaskStateWrap(DownloadTask.TASK_COMPLETE);
        } else if (task.receiveBytes > task.fileSize) {
            updateTaskErrorMessage(DownloadTask.UNKNOW_ERROR, "下载失败");
            updateTaskStateWrap(DownloadTask.TASK_FAILED);
        } else if (task.receiveBytes < task.fileSize) {
            if (needStop) {
                // Set only on the local copy without notifying the manager; it is enough to end
                // run's loop.
                task.state = DownloadTask.TASK_PAUSED;
            } else {
                updateTaskErrorMessage(DownloadTask.UNKNOW_ERROR, "下载失败");
                updateTaskStateWrap(DownloadTask.TASK_FAILED);
            }
        }
    }

    /**
     * 下载地址过期,重新获取一次新的下载地址
     *
     * @return 下载地址的响应,如果为空则获取失败
     */
    GetDownloadUrlResp refreshDownloadUrl() {
        // The request carries the drive id, file id, file name and link lifetime taken from
        // TransferConfig.
        String host = TransferConfig.getInstance().getHost();
        String drive_id = TransferConfig.getInstance().getDriveId();
        String url = GET_DOWNLOAD_URL;
        Map<String, Object> params = new HashMap<>();
        params.put("drive_id", drive_id);
        params.put("file_id", task.fileId);
        params.put("file_name", task.fileName);
        params.put("expire_sec", TransferConfig.getInstance().getExpireSecond());

        GetDownloadUrlResp resp = null;
        Response response = null;
        try {
            response = HTTPUtils.getInstance()
                    .postJsonData(host, url, params);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (response == null) {
            // An IOException from the POST leaves response null, so the caller gets null.
            return resp;
        }
        try {
            // The body is read once, before the status check, so both branches can log it.
            String result = response.body().string();
            if (200 == response.code()) {
                SDLog.d(TAG, result);
                resp = JSON.parseObject(result, GetDownloadUrlResp.class);
                resp.code = 200;
            } else {
                SDLog.d(TAG, result);
                resp = new GetDownloadUrlResp();
                // For a non-200 reply the status becomes code, and the body's "code" field, when
                // it parses, becomes errorCode; a parse failure leaves errorCode null.
                resp.code = response.code();
                if(!TextUtils.isEmpty(result)){
                    try {
                        resp.errorCode = JSON.parseObject(result).getString("code");
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            // A failure reading the body happens before resp is assigned, so null is returned.
            e.printStackTrace();
        }

        return resp;
    }
}
