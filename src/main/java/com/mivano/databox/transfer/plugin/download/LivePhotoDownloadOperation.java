/*
 * Downloads a Live Photo as two files placed beside savePath and named after fileId: a still image
 * and then a movie. It subclasses DownloadOperation but hides task, manager, needStop, future and
 * retryCount with its own fields. It overrides each method that uses them, so progress and state
 * go through this class's copy. run calls init and, if downloading, makes one pass that fetches
 * fresh links and downloads the image, with jpeg preferred over heic, and then the movie. onChange
 * adds both files' bytes into one count and marks the task complete when it equals fileSize.
 */
package com.mivano.databox.transfer.plugin.download;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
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
 * 下载Live Photo
 */
class LivePhotoDownloadOperation extends DownloadOperation implements HTTPUtils.OnProgressChanageListener,
        HTTPUtils.OnNeedStopListener {

    static final String TAG = "LivePhotoDownloadOp";
    volatile boolean needStop = false;
    /**
     * Hides the parent's task; the parent constructor makes a separate clone that this class's
     * methods do not use.
     */
    final DownloadTask task;
    final DownloadManager manager;
    Future future;

    LivePhotoDownloadOperation(DownloadTask task, DownloadManager manager) {
        // The parent constructor makes its own clone, so this line produces a second, independent
        // copy.
        super(task, manager);
        this.manager = manager;
        this.task = (DownloadTask) task.clone();
    }

    /**
     * 下载进度改变时回调
     */
    @Override
    public void onChange(long len) {
        task.receiveBytes += len;
        manager.updateTaskProgress(task.taskId, task.receiveBytes);
        // The count covers both files, e.g. with fileSize 5000, a 3000-byte image and then a
        // 2000-byte movie reach complete only at the end of the movie.
        if (task.receiveBytes == task.fileSize) {
            updateTaskStateWrap(DownloadTask.TASK_COMPLETE);
        }
    }

    @Override
    public boolean onNeedStop() {
        return needStop;
    }

    @Override
    public void execute() {
        // Cleared so a stopped operation can be executed again.
        needStop = false;
        future = ThreadPoolUtils.getInstance().getDownloadPool().submit(new Runnable() {
            @Override
            public void run() {
                LivePhotoDownloadOperation.this.run();
            }
        });
    }

    @Override
    public void stop() {
        // cancel(false) only keeps a queued run from starting; the flag halts a transfer already
        // under way.
        future.cancel(false);
        needStop = true;
    }

    @Override
    void updateTaskStateWrap(int status) {
        task.state = status;
        manager.updateTaskStatus(task.taskId, status);
    }

    @Override
    void updateTaskErrorMessage(int errorCode, String message) {
        task.errorMessage = message;
        manager.updateTaskErrorMessage(task.taskId, errorCode, message);
    }

    @Override
    void updateTaskDownloadUrl(String url) {
        task.downloadUrl = url;
        manager.updateTaskDownloadUrl(task.taskId, url);
    }

    /**
     * Records the image's real path, which ends in .jpg or .heic, as the task's savePath and
     * pushes it to the manager.
     */
    void updateTaskFilePath(String path){
        task.savePath = path;
        manager.updateTaskFilePath(task.taskId, path);
    }

    @Override
    synchronized void run() {

        try {
            init();
            if (DownloadTask.TASK_DOWNLOADING == task.state) {
                downloadLivePhoto();
            }
        } catch (Exception e) {
            e.printStackTrace();
            updateTaskStateWrap(DownloadTask.TASK_FAILED);
            updateTaskErrorMessage(DownloadTask.NETWORK_ERROR, "下载出现异常");
        }
    }

    /**
     * 任务初始化化.做一些校验,状态更新
     */
    @Override
    void init() {
        SDLog.d(TAG, " " + task.receiveBytes);
        SDLog.d(TAG, " " + task.fileSize);
        SDLog.d(TAG, " " + task.savePath);

        retryCount = 0;
        if (task.fileSize > Environment.getExternalStorageDirectory().getFreeSpace()) {
            updateTaskStateWrap(DownloadTask.TASK_FAILED);
            updateTaskErrorMessage(DownloadTask.NO_SPACE_ERROR, "磁盘空间不足");
            return;
        }

        File f = new File(task.savePath);
        // With savePath /sdcard/DCIM/x and fileId abc, these are /sdcard/DCIM/abc.jpg and
        // /sdcard/DCIM/abc.mov.
        String imagePath = f.getParent() + "/" + task.fileId + ".jpg";
        String moviePath = f.getParent() + "/" + task.fileId + ".mov";
        File fImage = new File(imagePath);
        File fMovie = new File(moviePath);

        if (0 == task.receiveBytes) {
            updateTaskStateWrap(DownloadTask.TASK_DOWNLOADING);
        } else if (task.receiveBytes == task.fileSize) {
            updateTaskStateWrap(DownloadTask.TASK_COMPLETE);
        } else {
            SDLog.d(TAG, "重新下载Live Photo");
            fImage.delete();
            fMovie.delete();
            task.receiveBytes = 0;
            updateTaskStateWrap(DownloadTask.TASK_DOWNLOADING);
        }
    }

    int retryCount = 0;

    //更新下载地址
    static final String GET_DOWNLOAD_URL = "/v2/file/get_download_url";

    static final int MAX_RETRY_COUNT = 2;

    /**
     * The streams_url object maps to livePhotoInfo; code is set from the HTTP status, not from the
     * body.
     */
    static class GetLivePhotoDownloadUrlResp {
        @JSONField(name = "streams_url")
        public LivePhotoURLInfo livePhotoInfo;
        public String url;
        public String errorCode;
        int code;
    }

    static class LivePhotoURLInfo {
        @JSONField(name = "heic")
        public String heicUrl;
        @JSONField(name = "mov")
        public String movieUrl;
        @JSONField(name = "jpeg")
        public String jpegUrl;

    }

    /**
     * 执行下载图片
     */
    void downloadImage() {
        // An empty savePath returns without changing state.
        if (TextUtils.isEmpty(task.savePath)) {
            return;
        }
        File f = new File(task.savePath);
        // Each part makes its own link request, so one pass makes two requests.
        GetLivePhotoDownloadUrlResp resp = refreshLivePhotoDownloadUrl();
        if (null != resp && resp.code == 200 && null != resp.livePhotoInfo) {
            String downloadUrl = resp.livePhotoInfo.jpegUrl;
            String filePath = f.getParent() + "/" + task.fileId + ".jpg";
            // A missing jpeg link falls back to heic, and the file extension changes to match.
            if (TextUtils.isEmpty(downloadUrl)) {
                downloadUrl = resp.livePhotoInfo.heicUrl;
                filePath = f.getParent() + "/" + task.fileId + ".heic";
            }
            if (TextUtils.isEmpty(downloadUrl)) {
                SDLog.e(TAG, "downloadImage: Live Photo图片没有url");
                updateTaskStateWrap(DownloadTask.TASK_FAILED);
                updateTaskErrorMessage(DownloadTask.NETWORK_ERROR, "此文件没有图片下载链接");
            } else {
                // Updating savePath first keeps the same parent directory, so downloadMovie later
                // builds its path in that same directory.
                updateTaskFilePath(filePath);
                try {
                    // Always starts at offset 0, which matches init discarding any partial files.
                    HTTPUtils.getInstance().downloadData(downloadUrl, 0, task.fileSize, filePath,
                            this, this);
                } catch (Exception e) {
                    SDLog.d(TAG, "downloadImage: Live Photo下载出现异常");
                    // downloadLivePhoto still calls downloadMovie afterward, because it does not
                    // check state between the two parts.
                    updateTaskStateWrap(DownloadTask.TASK_FAILED);
                    updateTaskErrorMessage(DownloadTask.NETWORK_ERROR, "下载出现异常");
                }
            }

        } else {
            updateTaskStateWrap(DownloadTask.TASK_FAILED);
            // NotFound.File gets the cloud-deleted message and anything else the link-failure
            // message; both use NETWORK_ERROR.
            updateTaskErrorMessage(DownloadTask.NETWORK_ERROR,
                    null != resp && "NotFound.File".equals(resp.errorCode) ? "云端文件已删除" : "获取下载链接失败");
        }
    }

    /**
     * 执行下载视频
     */
    void downloadMovie() {
        if (TextUtils.isEmpty(task.savePath)) {
            return;
        }
        File f = new File(task.savePath);
        // This path is not passed to updateTaskFilePath, so savePath keeps the image path.
        String filePath = f.getParent() + "/" + task.fileId + ".mov";
        SDLog.d(TAG, "downloadMovie: " + f.getAbsolutePath());
        GetLivePhotoDownloadUrlResp resp = refreshLivePhotoDownloadUrl();
        if (null != resp && resp.code == 200 && null != resp.livePhotoInfo) {
            String downloadUrl = resp.livePhotoInfo.movieUrl;
            if (TextUtils.isEmpty(downloadUrl)) {
                SDLog.e(TAG, "downloadMovie: Live Photo没有视频url");
                updateTaskStateWrap(DownloadTask.TASK_FAILED);
                updateTaskErrorMessage(DownloadTask.NETWORK_ERROR, "此文件没有视频下载链接");
            } else {
                try {
                    HTTPUtils.getInstance().downloadData(downloadUrl, 0, task.fileSize, filePath,
                            this, this);
                } catch (Exception e) {
                    SDLog.d(TAG, "downloadMovie: 视频下载出现异常");
                    updateTaskStateWrap(DownloadTask.TASK_FAILED);
                    updateTaskErrorMessage(DownloadTask.NETWORK_ERROR, "下载出现异常");
                }
            }

        } else {
            updateTaskStateWrap(DownloadTask.TASK_FAILED);
            updateTaskErrorMessage(DownloadTask.NETWORK_ERROR,
                    null != resp && "NotFound.File".equals(resp.errorCode) ? "云端文件已删除" : "获取下载链接失败");
        }
    }

    /**
     * 执行下载
     */
    void downloadLivePhoto() {
        // State is checked only here, before the image, and not again before the movie.
        if (task.state != DownloadTask.TASK_DOWNLOADING)
            return;
        //下载图片
        downloadImage();

        //下载视频
        downloadMovie();

    }

    /**
     * 获取Live Photo的下载地址
     * @return 下载地址的响应,如果为空则获取失败
     */
    GetLivePhotoDownloadUrlResp refreshLivePhotoDownloadUrl() {
        String host = TransferConfig.getInstance().getHost();
        String drive_id = TransferConfig.getInstance().getDriveId();
        String url = GET_DOWNLOAD_URL;
        Map<String, Object> params = new HashMap<>();
        params.put("drive_id", drive_id);
        params.put("file_id", task.fileId);
        params.put("file_name", task.fileName);
        params.put("expire_sec", TransferConfig.getInstance().getExpireSecond());

        // Returns null if the POST throws or the body cannot be read; otherwise code holds the
        // HTTP status.
        GetLivePhotoDownloadUrlResp resp = null;
        Response response = null;
        try {
            response = HTTPUtils.getInstance()
                    .postJsonData(host, url, params);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (response == null) {
            return resp;
        }
        try {
            String result = response.body().string();
            if (200 == response.code()) {
                SDLog.d(TAG, result);
                // On 200 the whole body is parsed and code is set to 200 by hand.
                resp = JSON.parseObject(result, GetLivePhotoDownloadUrlResp.class);
                resp.code = 200;
            } else {
                SDLog.d(TAG, result);
                resp = new GetLivePhotoDownloadUrlResp();
                resp.code = response.code();
                if(!TextUtils.isEmpty(result)){
                    try {
                        // Only the body's "code" field is kept; a body that is not JSON leaves
                        // errorCode null.
                        resp.errorCode = JSON.parseObject(result).getString("code");
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }
}
