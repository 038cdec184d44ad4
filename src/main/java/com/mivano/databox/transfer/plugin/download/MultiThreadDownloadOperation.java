/*
 * Downloads one remote file as parallel byte ranges into a hidden temporary file beside the save
 * path, then renames it into place. execute queues run on the shared download pool; run calls
 * initChunk, which checks disk space, loads or creates chunk records in the database and settles
 * the starting state, and then downloading, which hands unfinished chunks to a small private pool
 * and waits on a latch. Each chunk's progress lives in its offset, is saved at most about once a
 * second, and is summed to get the received bytes. A 403 error refreshes the download URL and
 * retries, and stop raises the flag that onNeedStop reports to the HTTP layer.
 */
package com.mivano.databox.transfer.plugin.download;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.mivano.databox.database.DatabaseUtils;
import com.mivano.databox.database.DownloadChunkInfoDao;
import com.mivano.databox.transfer.plugin.ThreadPool;
import com.mivano.databox.transfer.plugin.ThreadPoolUtils;
import com.mivano.databox.transfer.plugin.TransferConfig;
import com.mivano.databox.transfer.plugin.http.HTTPUtils;
import com.aliyun.databox.utils.SDLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import okhttp3.Response;

public class MultiThreadDownloadOperation implements BaseDownloadOperation, HTTPUtils.OnNeedStopListener, Runnable {

    /**
     * Target size for each chunk. The chunk count is fileSize divided by this value, so each chunk
     * gets at least 5 MiB.
     */
    private static final long MINI_CHUNK_SIZE = 5 * 1024 * 1024;
    /**
     * Files up to this size (10 MiB) are downloaded as a single chunk. Larger files are split.
     */
    public static final long DOWNLOAD_CHUNK_SIZE = 10 * 1024 * 1024;
    /**
     * Upper limit on the chunk count. Once it is reached, the chunks grow beyond MINI_CHUNK_SIZE
     * instead of multiplying.
     */
    private static final int MAX_CHUNK_COUNT = 100;
    static final String TAG = "MultiThreadDO";

    /**
     * Private pool for the chunk workers. downloading replaces it on every pass, and stop shuts it
     * down.
     */
    ThreadPool threadPool;
    DownloadChunkInfoDao chunkInfoDao;
    DownloadManager manager;
    /**
     * Volatile because the caller's thread writes it in stop, while chunk workers and the HTTP
     * layer read it.
     */
    volatile boolean needStop = false;
    /**
     * Kept in the same order as the ids returned by the database insert. Each entry's offset
     * counts the bytes written from its start.
     */
    List<DownloadChunkInfo> chunkList = new ArrayList<>();
    DownloadTask task;
    /**
     * One timestamp shared by the progress callbacks of all chunks, so the database is written
     * about once a second for the whole task, not once a second per chunk.
     */
    long lastUpdate = 0;
    String mDownloadingPath;
    Future future;

    @Override
    public boolean onNeedStop() {
        return needStop;
    }

    /**
     * Works on a clone of the task, so the state and URL changes made here go to that copy and to
     * the manager.
     */
    MultiThreadDownloadOperation(DownloadTask task, DownloadManager manager) {
        this.manager = manager;
        this.task = (DownloadTask) task.clone();
        String dir = new File(task.savePath).getParent();
        // The temporary file is hidden by its leading dot and sits in the same directory as the
        // final file, so the rename at completion stays within one directory.
        mDownloadingPath = dir + File.separator + "." + task.fileName + ".download";
        File tempGile = new File(mDownloadingPath);
        // An existing temporary file is left untouched so a resumed download keeps its bytes. A
        // new one is given the full file length up front, so any chunk can write at its own
        // position. An IOException here is only logged.
        if (!tempGile.exists()) {
            try {

                tempGile.createNewFile();
                RandomAccessFile rf = new RandomAccessFile(tempGile, "rw");
                try {
                    rf.setLength(task.fileSize);
                } finally {
                    rf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        chunkInfoDao = DatabaseUtils.getInstance().getTaskDatabase().chunkInfoDao();
    }

    void updateTaskDownloadUrl(String url) {
        task.downloadUrl = url;
        manager.updateTaskDownloadUrl(task.taskId, url);
    }

    @Override
    public void execute() {
        needStop = false;
        future = ThreadPoolUtils.getInstance().getDownloadPool().submit(new Runnable() {

            @Override
            public void run() {
                MultiThreadDownloadOperation.this.run();
            }
        });

    }

    @Override
    public void stop() {
        needStop = true;
        if (threadPool != null) {
            threadPool.shutdownNow();
        }
        // cancel(true) interrupts run, which breaks the latch wait in downloading and sends it
        // straight to the final tally.
        future.cancel(true);
    }

    @Override
    public synchronized void run() {
        if (needStop) {
            return;
        }
        try {
            initChunk();
            downloading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void updateTaskStateWrap(int state) {
        task.state = state;
        manager.updateTaskStatus(task.taskId, state);
    }

    void updateTaskErrorMessage(int code, String message) {
        task.errorMessage = message;
        manager.updateTaskErrorMessage(task.taskId, code, message);
    }

    //检查磁盘空间，准备分块，并确定任务开始下载前的状态
    void initChunk() {
        // Free space is measured on the external storage root, not on the save directory. On
        // failure the state is set to 5 and downloading returns at once.
        if (task.fileSize > Environment.getExternalStorageDirectory().getFreeSpace()) {
            updateTaskStateWrap(5);
            updateTaskErrorMessage(2, "磁盘空间不足");
            return;
        }

        // An empty in-memory list is filled from the database, so a resumed task picks up its
        // saved offsets.
        if (chunkList.isEmpty()) {
            chunkList = chunkInfoDao.getAll(task.taskId);
        }

        //数据库没有，说明没下过，所以创建
        if (chunkList.isEmpty()) {
            if (task.fileSize > DOWNLOAD_CHUNK_SIZE) {
                long chunkCount = task.fileSize / MINI_CHUNK_SIZE;
                if (chunkCount > MAX_CHUNK_COUNT) {
                    chunkCount = MAX_CHUNK_COUNT;
                }
                // For example, 12000001 bytes gives 12000001 / 5242880 = 2 chunks of 6000000 bytes
                // each, with remainder 1. The last chunk then ends at 12000001. A 1 GiB file gives
                // 204 chunks, which is capped at 100 chunks of 10737418 bytes, with remainder 24.
                long chunkSize = task.fileSize / chunkCount;
                long remainder = task.fileSize % chunkSize;
                for (int i = 0; i < chunkCount; i++) {
                    DownloadChunkInfo chunkInfo = new DownloadChunkInfo();
                    chunkInfo.start = i * chunkSize;
                    // Each end equals the next chunk's start, so end is exclusive. A chunk is
                    // complete when start + offset == end.
                    chunkInfo.end = chunkInfo.start + chunkSize;
                    chunkInfo.offset = 0;
                    chunkInfo.taskId = task.taskId;
                    if (i == chunkCount - 1) {
                        chunkInfo.end += remainder;
                    }
                    chunkList.add(chunkInfo);
                }
            } else {
                DownloadChunkInfo chunkInfo = new DownloadChunkInfo();
                chunkInfo.start = 0;
                chunkInfo.offset = 0;
                chunkInfo.end = task.fileSize;
                chunkInfo.taskId = task.taskId;
                chunkList.add(chunkInfo);
            }

            // The returned ids are matched to chunks by position. The bounds check skips any id
            // beyond the end of the list.
            List<Long> ids = chunkInfoDao.insert(chunkList);
            for (int i = 0; i < ids.size(); i++) {
                if (i < chunkList.size()) {
                    chunkList.get(i).id = ids.get(i);
                }
            }
        }

        long filesLength = getFilesLength();
        if (0 == task.receiveBytes) {
            //第一次下载 可以进入等待队列
            updateTaskStateWrap(1);
        } else {//不是第一次下载，检查状态
            // For a partial download, the stored count is replaced by the sum of the saved chunk
            // offsets, so progress restarts from what was actually recorded.
            if (task.receiveBytes > 0 && task.receiveBytes < task.fileSize) {
                //可能异常中断了，检查一下
                task.receiveBytes = filesLength; //此时这个值有问题，等进入正式下载的时候会修复这个值
                updateTaskStateWrap(1);
            } else {
                //不正常的情况，清除分块，重新下
                if (filesLength > task.fileSize) {
                    task.receiveBytes = 0;
                    // This resets offsets only in memory. The rows in the database stay until they
                    // are overwritten by progress updates or deleted on completion.
                    restChunkInfo();
                    updateTaskStateWrap(1);
                } else {
                    if (filesLength == task.fileSize) {
                        //准备完事了，该rename一下
                        File tempFile = new File(mDownloadingPath);
                        File saveFile = new File(task.savePath);
                        tempFile.renameTo(saveFile);
                        restChunkInfo();
                        // State 4 is not 1, so the downloading call that follows returns at once.
                        updateTaskStateWrap(4);

                    } else {//filelength 变了
                        task.receiveBytes = 0;
                        //CLEAR ALL
                        restChunkInfo();
                        updateTaskStateWrap(1);
                    }
                }
            }
        }
    }

    void downloading() {
        // Only state 1 proceeds. initChunk sets it on every path except the disk-space failure and
        // the already-complete file.
        if (1 != task.state) {
            return;
        }

        if (threadPool != null) {
            threadPool.shutdownNow();
        }

        // The pool uses at most 4 threads, even when there are up to 100 chunks, so the remaining
        // chunks wait in its queue.
        int cores = Math.min(4, ThreadPool.getCoresNumbers());
        threadPool = new ThreadPool(cores, cores, "mt-download");

        // The latch counts every chunk. Chunks that are already complete count down here, so the
        // wait ends once each submitted worker has finished.
        final CountDownLatch countDownLatch = new CountDownLatch(chunkList.size());

        for (final DownloadChunkInfo chunkInfo : chunkList) {
            if (chunkInfo.start + chunkInfo.offset == chunkInfo.end) {
                countDownLatch.countDown();
                continue;
            }

            threadPool.submit(new Runnable() {
                @Override
                public void run() {
                    String url = task.downloadUrl;
                    int retryCount = 0;
                    // runDownloading returns a non-empty string only after a successful URL
                    // refresh, so this loop retries only on 403. It gives up after three attempts,
                    // and a URL still present at that point means every attempt ended in a
                    // refresh.
                    while (!TextUtils.isEmpty(url) && retryCount < 3) {
                        url = runDownloading(task.downloadUrl, chunkInfo, mDownloadingPath);
                        retryCount++;
                    }
                    if (!TextUtils.isEmpty(url)) {
                        updateTaskErrorMessage(500, "下载失败");
                        updateTaskStateWrap(5);
                    }
                    countDownLatch.countDown();
                }
            });
        }

        try {
            countDownLatch.await();
            threadPool.shutdownNow();
            Thread.sleep(100);
            Log.d(TAG, "shutdownNow");
        } catch (InterruptedException e) {
        }
        // The total comes from in-memory offsets, not from the file on disk.
        task.receiveBytes = getFilesLength();
        if (task.fileSize == task.receiveBytes) {
            updateTaskStateWrap(4);
            File tempFile = new File(mDownloadingPath);
            File saveFile = new File(task.savePath);
            tempFile.renameTo(saveFile);
            deleteChunkInfo();
        } else if (task.receiveBytes > task.fileSize) {
            //异常了
            updateTaskErrorMessage(500, "下载失败");
            updateTaskStateWrap(5);
            deleteChunkInfo();
        } else {
            if (task.receiveBytes < task.fileSize) {
                //中断
                Log.d(TAG, "rec bytes " + task.receiveBytes);
                Log.d(TAG, "file size" + task.fileSize);
                if (needStop) {
                    // A stopped download sets state 2 only on this copy and does not report it to
                    // the manager. The chunk rows are kept so the download can resume.
                    task.state = 2;
                } else {
                    updateTaskErrorMessage(500, "下载失败");
                    updateTaskStateWrap(5);
                }
            }
        }
    }

    long getFilesLength() {
        long length = 0;
        for (DownloadChunkInfo chunkInfo : chunkList) {
            length += chunkInfo.offset;
        }
        return length;
    }

    void deleteChunkInfo() {
        chunkInfoDao.delete(task.taskId);
    }

    /**
     * Clears progress in memory only. The byte ranges and database ids stay the same.
     */
    void restChunkInfo(){
        for (DownloadChunkInfo chunkInfo : chunkList) {
            chunkInfo.offset = 0;
        }
    }

    String runDownloading(String url, DownloadChunkInfo chunkInfo, String tmpPath) {
        try {
            HTTPUtils.getInstance().downloadData(url
                    , chunkInfo.start
                    , chunkInfo.offset
                    , chunkInfo.end
                    , tmpPath
                    , new HTTPUtils.OnProgressChanageListener() {
                        @Override
                        public void onChange(long offset, DownloadChunkInfo info) {
                            // The callback value is added as a delta, so it must be the number of
                            // bytes written since the last call.
                            info.offset += offset;

                            long timestamp = System.currentTimeMillis();
                            // A chunk's final update is always saved, even within the one-second
                            // window, so its completion is not lost in the database.
                            if (timestamp - lastUpdate > 1 * 1000 || info.start + info.offset == info.end) {//1s update once
                                lastUpdate = timestamp;
                                chunkInfoDao.update(info);
                                manager.updateTaskProgress(task.taskId, getFilesLength());
                            }
                        }
                    }, this, chunkInfo);
        } catch (Exception e) {
            // A 403 is recognized only by an exception message of exactly "403". A new URL is
            // returned so the caller retries. A failed refresh returns null, which ends the retry
            // loop with the task already set to state 5.
            if ("403".equals(e.getMessage())) {
                DownloadOperation.GetDownloadUrlResp resp = refreshDownloadUrl();
                if (resp != null && resp.code == 200 && !TextUtils.isEmpty(resp.url)) {
                    updateTaskDownloadUrl(resp.url);
                    return resp.url;
                } else {
                    updateTaskStateWrap(5);
                    if (resp != null && "NotFound.File".equals(resp.errorCode)) {
                        updateTaskErrorMessage(1, "云端文件已删除");
                    } else {
                        updateTaskErrorMessage(0, "更新下载链接失败");
                    }
                    return null;
                }
            }
            if (e instanceof SocketTimeoutException) {
                // A timeout caused by stopping is not reported as an error. Any other exception is
                // only logged and returns null, leaving the task state to the tally in
                // downloading.
                if (!needStop) {
                    updateTaskErrorMessage(0, "网络错误");
                    updateTaskStateWrap(5);
                }
            }
            e.printStackTrace();
        }
        return null;
    }

    DownloadOperation.GetDownloadUrlResp refreshDownloadUrl() {
        String host = TransferConfig.getInstance().getHost();
        // The task's own drive id takes precedence over the configured default.
        String driveId = task.driveId != null ? task.driveId : TransferConfig.getInstance().getDriveId();

        Map<String, Object> params = new HashMap<>();
        params.put("drive_id", driveId);
        params.put("file_id", task.fileId);
        params.put("file_name", task.fileName);
        params.put("expire_sec", TransferConfig.getInstance().getExpireSecond());
        Response response = null;
        try {
            response = HTTPUtils.getInstance().postJsonData(host, "/v2/file/get_download_url", params);
        } catch (IOException e) {
            e.printStackTrace();
        }

        DownloadOperation.GetDownloadUrlResp resp = null;
        // Returns null when the request threw. Callers treat null the same as a non-200 response
        // without a "NotFound.File" error code.
        if (response == null) {
            return resp;
        }
        try {
            String body = response.body().string();
            if (200 == response.code()) {
                SDLog.d(TAG, body);
                resp = JSON.parseObject(body, DownloadOperation.GetDownloadUrlResp.class);
                // The HTTP status is set after parsing, because code is not taken from the body.
                resp.code = 200;
            } else {
                SDLog.d(TAG, body);
                resp = new DownloadOperation.GetDownloadUrlResp();
                resp.code = response.code();
                if (!TextUtils.isEmpty(body)) {
                    try {
                        // For a failed request, the "code" field of the JSON error body becomes
                        // errorCode. runDownloading compares this value with "NotFound.File".
                        resp.errorCode = JSON.parseObject(body).getString("code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    static class GetDownloadUrlResp {
        public String method;
        public String url;
        public String expiration;
        public long size;
        public String errorCode;
        int code;
    }

}
