/*
 * Runs one file upload on a background pool as a loop over phases held in the task's uploadStatus:
 * create the remote file, send the data in parts or whole, then call the complete endpoint.
 * execute submits run, which calls init and then dispatches on uploadStatus until the task state
 * is no longer uploading. Each phase handler either moves uploadStatus on or sets a paused, failed
 * or completed state. The operation works on its own copy of the task and pushes every change of
 * state, progress, hash, ids and part index to the UploadManager. stop sets a volatile flag that
 * run, the part loop and HTTPUtils (through onNeedStop) read, and HTTPUtils reports bytes sent
 * through onChange.
 */
package com.mivano.databox.transfer.plugin.upload;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.alibaba.fastjson.JSON;
import com.mivano.databox.transfer.plugin.FileUtils;
import com.mivano.databox.transfer.plugin.ThreadPoolUtils;
import com.mivano.databox.transfer.plugin.TransferConfig;
import com.mivano.databox.transfer.plugin.http.HTTPUtils;
import com.aliyun.databox.utils.SDLog;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Future;

import okhttp3.Response;

/**
 * The operation passes itself twice to uploadData: as the progress listener, where onChange adds
 * byte deltas, and as the stop listener, where onNeedStop returns the flag set by stop.
 */
public class UploadOperation implements HTTPUtils.OnProgressChanageListener,
        HTTPUtils.OnNeedStopListener {
    static final String TAG = "UploadOperation";
    /**
     * 上传任务
     */
    UploadTask task;
    /**
     * 上传管理类
     */
    UploadManager uploadManager;
    /**
     * 上传的文件对象
     */
    File file;
    /**
     * 需要上传的分片信息列表
     */
    List<FileInfoData.PartInfo> partInfoList;
    /**
     * 每个分片的上传参数
     */
    List<FileUtils.RequstFragmentParams> requstFragmentParams;

    /**
     * Written by stop on the caller's thread and read on the upload thread, hence volatile.
     * execute clears it before each run, and while it is set any TASK_FAILED update is dropped, so
     * a stopped task is not reported as failed.
     */
    volatile boolean needStop = false;

    /**
     * Handle of the submitted run. stop cancels it with cancel(false), which does not interrupt
     * the thread, so a running upload ends only when the code sees needStop.
     */
    Future future;

    //失败后等待重试次数
    static final int MAX_RETRY_COUNT = 3;
    /**
     * One retry count shared by all parts of a run. It is reset by init and after each part that
     * succeeds, and raised by expired-URL refreshes and by other failed part uploads; at
     * MAX_RETRY_COUNT the part loop gives up.
     */
    int retryCout = 0;
    //分片的大小（最后一个分片可能小于等于该大小）
    long fragmentSize;

    UploadOperation(UploadTask task, UploadManager uploadManager) {
        // The operation keeps its own shallow copy of the task, so its field changes reach others
        // only through the UploadManager update calls below.
        this.task = (UploadTask) task.clone();
        this.uploadManager = uploadManager;
    }

    //停止任务
    void stop() {
        SDLog.d(TAG, "stop task");
        needStop = true;
        future.cancel(false);
    }

    void execute() {
        needStop = false;
        //通过ThreadPoolUtils启动网络任务
        future = ThreadPoolUtils.getInstance().getUploadPool().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    UploadOperation.this.run();
                } catch (Exception e) {
                    SDLog.e(TAG, "Unknown Exception: " + e.getMessage());
                    // An InterruptedIOException, or any exception after stop, is only logged. Any
                    // other exception marks the task failed with UNKNOW_ERROR.
                    if (!(e instanceof InterruptedIOException) && !needStop) {
                        SDLog.e(TAG, "Unknown Exception: " + e);
                        updateTaskErrorMessage(UploadTask.UNKNOW_ERROR, "未知异常");
                        updateTaskStateWrap(UploadTask.TASK_FAILED);
                    }
                    e.printStackTrace();
                }
                SDLog.d(TAG, "Thread task end");
            }
        });
    }

    //更新任务的状态
    void updateTaskStateWrap(int toState) {
        //请求过程中stop
        SDLog.d(TAG, "updateTaskStateWrap toState = " + toState
                + "   needStop = " + needStop);
        // After stop a failure update is ignored; every other target state is still applied and
        // persisted.
        if (toState == UploadTask.TASK_FAILED && needStop) {
            return;
        }
        task.state = toState;
        uploadManager.updateTaskStatus(task.taskId, task.state);
    }

    //更新任务的错误信息
    void updateTaskErrorMessage(int errorCode, String errorMessage) {
        task.errorMessage = errorMessage;
        uploadManager.updateTaskErrorMessage(task.taskId, errorCode, task.errorMessage);
    }

    //更新上传状态
    void updateUploadState2UploadManager() {
        uploadManager.updateUploadStatus(task.taskId, task.uploadStatus);
    }

    //更新sh1字段到db
    void updateSh1() {
        uploadManager.updateSha1(task.taskId, task.sha1);
    }

    //更新任务进度
    void updateTaskProgress() {
        uploadManager.updateTaskProgress(task.taskId, task.sentBytes);
    }

    //更新分片的索引
    void updateFragmentIdx() {
        uploadManager.updateFragmentIdx(task.taskId, task.currentFragmentIndex);
    }

    /**
     * synchronized keeps two submits of the same operation from running the loop at once. Each
     * handler must leave either a new uploadStatus or a state other than TASK_UPLOADING, otherwise
     * it is called again on the next pass; handleUpload relies on this to retry a failed part.
     * After the last part, uploadStatus is UPLOAD_COMPLETE and the next pass calls
     * handleUploadComplete.
     */
    synchronized void run() throws IOException {
        //init
        init();
        while (task.state == UploadTask.TASK_UPLOADING) {
            if (needStop) {
                break;
            }
            if (UploadTask.UPLOAD_STATUS_FILE_CREATE == task.uploadStatus) {
                //创建文件 fileId  uploadId  part list
                handleCreateFile();
            } else if (UploadTask.UPLOAD_STATUS_UPLOADING == task.uploadStatus) {
                updateUploadState2UploadManager();
                //开始上传数据
                handleUpload();
            } else if (UploadTask.UPLOAD_COMPLETE == task.uploadStatus) {
                updateUploadState2UploadManager();
                //调用完成接口
                handleUploadComplete();
            }
        }
    }

    @Override
    public void onChange(long delta) {
        // handleUpload resets sentBytes to the part's start before each attempt, so deltas from a
        // retried part are not counted twice.
        task.sentBytes += delta;
        //更新进度
        updateTaskProgress();
    }

    @Override
    public boolean onNeedStop() {
        return needStop;
    }

    /**
     * Prepares a run: it resolves the file, clears part URLs and retries from an earlier run,
     * builds the part layout from FileUtils, and ends by marking the task uploading.
     */
    void init() {
        file = new File(task.filePath);

        // Clearing the list makes handleUpload request fresh URLs through getUploadUrl.
        if (partInfoList != null) {
            partInfoList.clear();
        }
        retryCout = 0;

        // A missing file fails the task before any hashing or request and returns before the state
        // is set to TASK_UPLOADING.
        if (!file.exists()) {
            updateTaskErrorMessage(UploadTask.FILE_NOT_FOUND_ERROR, "文件不存在");
            updateTaskStateWrap(UploadTask.TASK_FAILED);
            return;
        }
        //get request params
        requstFragmentParams = FileUtils.getInstance().getFragmentParams(task.filePath);

        // fragmentSize is the first part's size and serves as the stride for every part offset, so
        // all parts but the last are taken to have this size. With no parts, the whole file length
        // is used.
        if (requstFragmentParams.size() > 0) {
            fragmentSize = requstFragmentParams.get(0).partSize;
        } else {//不够分片
            fragmentSize = file.length();
        }

        //得到sha1
        if (TextUtils.isEmpty(task.sha1)) {
            //计算sh1
            task.sha1 = FileUtils.getInstance().fileSHA1(task.filePath);
            //更新到数据库
            updateSh1();
        }

        //判断当前是上传状态重新启动上传后计算已经发送数据
        if (task.uploadStatus == UploadTask.UPLOAD_STATUS_UPLOADING
                && task.sentBytes < task.totalBytes) {
            //更新下sentByte
            task.sentBytes = fragmentSize * (task.currentFragmentIndex - 1);
            //更新进度
            updateTaskProgress();
        }
        // Before this point the SHA-1 is computed once and saved (a stored hash is reused), and on
        // resume in the data phase sentBytes is rebuilt from the part index: with 4 MB parts and
        // currentFragmentIndex 3 it becomes 4 MB × 2 = 8 MB. Marking the task uploading here is
        // what lets run's loop start.
        updateTaskStateWrap(UploadTask.TASK_UPLOADING);
    }

    /**
     * Builds the create-file request from task fields, the hash, media metadata and, for chunked
     * tasks, the part layout. It then hands the reply to parseCreate, which sets the next phase or
     * the final state.
     */
    void handleCreateFile() throws IOException {
        //request
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("drive_id", task.driveId);
        params.put("name", task.fileName);
        params.put("parent_file_id", task.parentId);
        params.put("type", "file");
        params.put("content_type", task.mimeType);
        params.put("content_hash", task.sha1);
        params.put("content_hash_name", "sha1");
        // The size is sent only when fast upload is enabled in TransferConfig.
        if (TransferConfig.getInstance().getCanFastUpload()) {
            params.put("size", task.totalBytes);
        }
        // refuse is the default name mode. Only a normal task with checkNameMode switches to
        // auto_rename, and backup tasks keep refuse.
        params.put("check_name_mode", "refuse");

        // Image metadata is null unless the MIME type starts with image, and video metadata is
        // null unless it starts with video, so at most one of them carries values.
        params.put("image_media_metadata", getImageMetaData(task.filePath));
        params.put("video_media_metadata", getVideoMetaData(task.filePath));
        params.put("user_meta", getUserMeta(task.filePath));

        if (task.taskType == UploadTask.TYPE_NORMAL) {
            if (task.checkNameMode) {
                params.put("check_name_mode", "auto_rename");
            }
        } else if (task.taskType == UploadTask.TYPE_BACKUP) {//自动备份
            params.put("check_name_mode", "refuse");
        }

        //判断是否上传chunk
        if (task.chunked) {
            // Part numbers and sizes come from FileUtils in the order that handleUpload later
            // indexes by currentFragmentIndex - 1.
            List<Map<String, Object>> partInfoList = new ArrayList<Map<String, Object>>();
            for (FileUtils.RequstFragmentParams para : requstFragmentParams) {
                Map<String, Object> part = new HashMap<String, Object>();
                part.put("part_number", para.partNum);
                part.put("part_size", para.partSize);
                partInfoList.add(part);
            }
            params.put("part_info_list", partInfoList);

        }

        FileInfoData fileInfo = UploadingApi.getInstance().createFile(params);
        // A 201 reply whose status is uploading causes one more create request with auto_rename,
        // and parseCreate sees only that second reply.
        if (fileInfo != null && 201 == fileInfo.code
                && "uploading".equals(fileInfo.status)) {
            params.put("check_name_mode", "auto_rename");
            fileInfo = UploadingApi.getInstance().createFile(params);
        }
        parseCreate(fileInfo);
    }

    /**
     * 获取上报的user_meta字段
     * @param filePath
     * @return
     */
    private String getUserMeta(String filePath) {
        long fileSize = new File(filePath).length();
        String hash;
        // Files up to 20 × 1024 = 20480 bytes are hashed with fileSHA1 and larger ones with
        // fileRuleSHA1. The result is returned as a JSON string holding size and hash.
        if (fileSize <= 20*1024) {
            hash = FileUtils.getInstance().fileSHA1(filePath);
        } else {
            hash = FileUtils.getInstance().fileRuleSHA1(filePath);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("size", fileSize);
        map.put("hash", hash);
        return JSON.toJSONString(map);
    }

    /**
     * 解析创建文件的请求结果
     * @param fileInfo
     */
    void parseCreate(FileInfoData fileInfo) {
        SDLog.d(TAG, "parseCreate start");
        // A null reply counts as a network error. The message is stored first; the task then
        // pauses if the network is down after a one-second wait, and fails otherwise.
        if (fileInfo == null) {
            updateTaskErrorMessage(UploadTask.NETWORK_ERROR, "云端创建文件失败");
            if (checkNetwork()) return;
            updateTaskStateWrap(UploadTask.TASK_FAILED);
        } else if (fileInfo.code == 201) {
            // Only a 201 that is neither rapidUpload nor available leads to sending data. In that
            // case the ids and part URLs are kept and the phase moves to UPLOAD_STATUS_UPLOADING.
            if (!fileInfo.rapidUpload && !"available".equals(fileInfo.status)) {//后续是文件上传
                //http status 201
                this.task.fileId = fileInfo.fileId;
                this.task.uploadId = fileInfo.uploadId;
                this.partInfoList = fileInfo.partInfoList;
                this.task.uploadStatus = UploadTask.UPLOAD_STATUS_UPLOADING;
                uploadManager.updateUploadStatus(task.taskId, task.uploadStatus);
                uploadManager.updateFileIdAndUploadId(task.taskId, task.fileId, task.uploadId);
            } else {//秒传模式
                // For a rapid or already available file, progress jumps to totalBytes and the task
                // completes. Because the state is no longer uploading, run's loop exits without
                // calling handleUploadComplete.
                this.task.fileId = fileInfo.fileId;
                this.task.uploadId = fileInfo.uploadId;
                this.task.uploadStatus = UploadTask.UPLOAD_COMPLETE;
                this.task.sentBytes = task.totalBytes;
                uploadManager.updateFileIdAndUploadId(task.taskId, task.fileId, task.uploadId);
                updateTaskProgress();
                updateTaskStateWrap(UploadTask.TASK_COMPLETED);
            }
        } else {
            //失败
            String errorCode = fileInfo.errorCode;
            // Every non-201 reply lands here, and the server error code picks the stored error.
            if ("QuotaExhausted.Drive".equals(errorCode)) {
                updateTaskErrorMessage(UploadTask.NO_SPACE_ERROR, "空间不足");
            } else if ("InvalidParameter.SizeExceed".equals(errorCode)) {
                updateTaskErrorMessage(UploadTask.SIZE_EXCEED, "文件大小超过限制");
                // An oversize backup task is marked completed instead of failed, while its error
                // message stays set.
                if (task.taskType == UploadTask.TYPE_BACKUP) {
                    //自动备份任务，实际执行上传不真去执行，标记为完成
                    updateTaskStateWrap(UploadTask.TASK_COMPLETED);
                    return;
                }
            } else {
                // Unrecognised errors pause the task when offline and otherwise fail it with
                // NETWORK_ERROR.
                if (checkNetwork()) return;
                updateTaskErrorMessage(UploadTask.NETWORK_ERROR, "网络错误");
            }
            updateTaskStateWrap(UploadTask.TASK_FAILED);
        }
    }

    //sleep1s ,check network
    private boolean checkNetwork() {
        // Waits one second, then pauses the task and returns true if HTTPUtils reports no
        // connection; callers return at once on true, which skips their failure branch. An
        // interrupted sleep returns false.
        try {
            Thread.sleep(1000);
            if (!HTTPUtils.getInstance().isConnected()) {
                updateTaskStateWrap(UploadTask.TASK_PAUSED);
                return true;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends the data. It fetches part URLs if none are held, then uploads each part from
     * currentFragmentIndex onward, or the whole file in one request when not chunked. It ends by
     * setting UPLOAD_COMPLETE, paused or failed.
     */
    void handleUpload() throws IOException {
        // After a restart the list is empty, so URLs are requested again for the stored fileId and
        // uploadId.
        if (partInfoList == null || partInfoList.size() <= 0) {
            FileInfoData fileInfoData = getUploadUrl();
            // If fetching fails the task is failed here. The still empty list then also reaches
            // the last else branch, which replaces the message.
            if (fileInfoData == null) {
                updateTaskErrorMessage(UploadTask.NETWORK_ERROR, "获取上传URL失败");
                updateTaskStateWrap(UploadTask.TASK_FAILED);
            } else {
                if (fileInfoData.partInfoList != null
                        && fileInfoData.partInfoList.size() > 0) {
                    this.partInfoList = fileInfoData.partInfoList;
                }
            }
        }

        if (partInfoList != null && partInfoList.size() > 0) {
            if (task.chunked) {
                // The last entry's partNumber is taken as the part count, so parts must be
                // numbered 1 to n in list order.
                int totalPart = this.partInfoList.get(this.partInfoList.size() - 1).partNumber;
                SDLog.d(TAG, "all part => " + totalPart);

                while (task.currentFragmentIndex <= totalPart) {
                    SDLog.d(TAG, "sent byte " + task.sentBytes);
                    SDLog.d(TAG, "thread id" + Thread.currentThread().getId());
                    SDLog.d(TAG, "current fragment idx " + task.currentFragmentIndex);
                    // currentFragmentIndex is 1-based: index 1 reads element 0 of both the URL
                    // list and the FileUtils part list.
                    FileInfoData.PartInfo partInfo = this.partInfoList.get(task.currentFragmentIndex - 1);
                    FileUtils.RequstFragmentParams fragmentParams = requstFragmentParams.get(task.currentFragmentIndex - 1);

                    //request
                    SDLog.d(TAG, "send  fragment start");
                    // Each attempt starts progress at the part's offset. With 5 MB fragments and
                    // index 3, both sentBytes and the byte offset are 10 MB, and partSize bytes
                    // are sent from there.
                    task.sentBytes = (long) (task.currentFragmentIndex - 1) * fragmentSize;
                    updateTaskProgress();
                    Response uploadResponse = HTTPUtils.getInstance().uploadData(partInfo.uploadUrl,
                            file, task.mimeType, fragmentParams.partSize, (long) (task.currentFragmentIndex - 1) * fragmentSize,
                            this, this);
                    SDLog.d(TAG, "send  fragment end");
                    // A stop during the request leaves the index unchanged, so a resumed run
                    // repeats this part.
                    if (needStop) {
                        break;
                    }
                    // Both 200 and 409 count as the part being stored. The index advances and is
                    // saved, so a resume starts at the next part.
                    if (uploadResponse != null && (200 == uploadResponse.code() || 409 == uploadResponse.code())) {
                        //上传完当前分片
                        retryCout = 0;
                        task.currentFragmentIndex = task.currentFragmentIndex + 1;
                        updateFragmentIdx();
                    } else if (uploadResponse != null && 403 == uploadResponse.code()) {//url过期
                        // Once retries are used up the loop ends, and the fail branch below runs.
                        if (retryCout >= MAX_RETRY_COUNT) {
                            break;
                        }
                        retryCout++;
                        //refresh
                        FileInfoData fileInfoData = getUploadUrl();
                        // An expired URL (403) refreshes the URL list and retries the same part.
                        // This path also uses up a retry.
                        if (fileInfoData == null) {
                            updateTaskErrorMessage(UploadTask.NETWORK_ERROR, "获取上传URL失败");
                            updateTaskStateWrap(UploadTask.TASK_FAILED);
                            break;
                        } else {
                            if (fileInfoData.partInfoList != null
                                    && fileInfoData.partInfoList.size() > 0) {
                                this.partInfoList = fileInfoData.partInfoList;
                            }
                        }
                    } else {
                        // Other failures return from handleUpload with the index unchanged. run
                        // then calls it again with the same URLs, so each retry resends the
                        // current part. After 3 retries the loop ends in failure.
                        if (retryCout < MAX_RETRY_COUNT) {
                            if (checkNetwork()) return;
                            retryCout++;
                            return;
                        } else {
                            break;
                        }
                    }
                }

                // All parts are done, so the next pass of run calls handleUploadComplete.
                if (task.currentFragmentIndex > totalPart) {//上传完
                    task.uploadStatus = UploadTask.UPLOAD_COMPLETE;
                } else {//失败||pause
                    // needStop separates a pause from a failure. The pause passes
                    // updateTaskStateWrap because it is not TASK_FAILED.
                    if (needStop) {//pause
                        SDLog.d(TAG, "pause idx " + task.currentFragmentIndex);
                        SDLog.d(TAG, "pause sent byte " + task.sentBytes);
                        SDLog.d(TAG, "pause total byte " + task.totalBytes);
                        SDLog.d(TAG, "pause total part " + totalPart);
                        updateTaskStateWrap(UploadTask.TASK_PAUSED);
                    } else {
                        SDLog.d(TAG, "fail idx " + task.currentFragmentIndex);
                        SDLog.d(TAG, "fail sent byte " + task.sentBytes);
                        SDLog.d(TAG, "fail total byte " + task.totalBytes);
                        SDLog.d(TAG, "fail total part " + totalPart);
                        updateTaskErrorMessage(UploadTask.NETWORK_ERROR, "上传服务器异常");
                        updateTaskStateWrap(UploadTask.TASK_FAILED);
                    }
                }
            } else {
                // A non-chunked upload sends totalBytes from offset 0 to the first URL. This path
                // has no retry counter.
                String url = this.partInfoList.get(0).uploadUrl;
                Response uploadResponse = HTTPUtils.getInstance().uploadData(url,
                        file, task.mimeType, task.totalBytes, 0,
                        this, this);
                if (uploadResponse != null && (200 == uploadResponse.code() || 409 == uploadResponse.code())) {
                    task.uploadStatus = UploadTask.UPLOAD_COMPLETE;
                } else {
                    if (checkNetwork()) return;
                    updateTaskErrorMessage(UploadTask.NETWORK_ERROR, "上传服务器异常");
                    updateTaskStateWrap(UploadTask.TASK_FAILED);
                }
            }
        } else {
            // Reached when no part URLs are held even after asking for them.
            updateTaskErrorMessage(UploadTask.NETWORK_ERROR, "上传分片信息失败");
            updateTaskStateWrap(UploadTask.TASK_FAILED);
        }
    }

    /**
     * Calls the complete endpoint with the file and upload ids. Any non-null reply marks the task
     * completed without checking its code; a null reply pauses the task when offline and fails it
     * otherwise.
     */
    void handleUploadComplete() throws IOException {
        //request
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("drive_id", task.driveId);
        params.put("name", task.fileName);
        params.put("parent_file_id", task.parentId);
        params.put("type", "file");
        params.put("content_type", task.mimeType);
        params.put("file_id", task.fileId);
        params.put("upload_id", task.uploadId);
        SDLog.d(TAG, "complete request start");
        FileInfoData fileInfoData = UploadingApi.getInstance().fileComplete(params);
        SDLog.d(TAG, "complete request end");
        if (fileInfoData == null) {
            SDLog.e(TAG, "完成请求异常");
            updateTaskErrorMessage(UploadTask.NETWORK_ERROR, "完成请求异常");
            if (checkNetwork()) return;
            updateTaskStateWrap(UploadTask.TASK_FAILED);
        } else {
            updateTaskStateWrap(UploadTask.TASK_COMPLETED);
        }

        SDLog.d(TAG, "conmplete request end2");
        SDLog.d(TAG, "" + task.state);
    }

    /**
     * Requests fresh upload URLs and sends the full part layout every time. handleUpload uses it
     * both when no URLs are held and after a 403.
     */
    FileInfoData getUploadUrl() throws IOException {
        //request
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("drive_id", task.driveId);
        params.put("name", task.fileName);
        params.put("parent_file_id", task.parentId);
        params.put("file_id", task.fileId);
        params.put("upload_id", task.uploadId);
        params.put("type", "file");
        params.put("content_type", task.mimeType);

        List<Map<String, Object>> partInfoList = new ArrayList<Map<String, Object>>();
        for (FileUtils.RequstFragmentParams para : requstFragmentParams) {
            Map<String, Object> part = new HashMap<String, Object>();
            part.put("part_number", para.partNum);
            part.put("part_size", para.partSize);
            partInfoList.add(part);
        }
        params.put("part_info_list", partInfoList);

        return UploadingApi.getInstance().getUploadUrl(params);
    }

    /**
     * 获取图片的元信息
     *
     * @param filePath 图片文件路径
     * @return key：
     * time 图片的拍摄时间（单位：毫秒）
     * height 图片高度
     * width 图片宽度
     */
    Map<String, BigInteger> getImageMetaData(String filePath) throws IOException {
        // Returns null for a null path, a missing file, an unknown MIME type or a non-image;
        // otherwise returns a map whose time, height and width may each be null.
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        String mimeType = FileUtils.getInstance().getMimeType(filePath);
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }

        if (!mimeType.startsWith("image")) {
            return null;
        }

        String time = null;
        String height = null;
        String width = null;
        Map<String, BigInteger> map = new HashMap<>();
        try {
            ExifInterface exif = new ExifInterface(filePath);
            time = exif.getAttribute(ExifInterface.TAG_DATETIME);
            height = exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            width = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);

            if (!TextUtils.isEmpty(time)) {
                // The EXIF DateTime text carries no zone, so SimpleDateFormat reads it in the
                // default time zone and the millisecond value depends on the device setting.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
                Date date = sdf.parse(time);
                if (date != null) {
                    time = String.valueOf(date.getTime());
                }
            }
        } catch (Exception e) {
            // Any read or parse failure discards all three values, not just the time.
            e.printStackTrace();
            time = null;
            width = null;
            height = null;
        }

        // Text is converted to BigInteger only after the try. time here is the millisecond string
        // produced above.
        map.put("time", time == null ? null : new BigInteger(time));
        map.put("height", height == null ? null : new BigInteger(height));
        map.put("width", width == null ? null : new BigInteger(width));

        SDLog.d(TAG, "拍摄时间:" + time);
        SDLog.d(TAG, "图片高度:" + height);
        SDLog.d(TAG, "图片宽度:" + width);
        return map;
    }

    /**
     * 获取视频的元信息
     *
     * @param filePath 视频文件路径
     * @return key：
     * time long：视频的拍摄时间（单位：毫秒）
     * duration number：视频的时长（单位：秒）
     */
    Map getVideoMetaData(String filePath) {
        // Returns null for a null path, a missing file, or an unknown or non-video MIME type, and
        // also when neither the date nor the duration could be read.
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        String mimeType = FileUtils.getInstance().getMimeType(filePath);
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }

        if (!mimeType.startsWith("video")) {
            return null;
        }

        String time = null;
        String durationMs = null;
        Map map = new HashMap();
        MediaMetadataRetriever retriever = null;
        try {
            //创建MediaMetadataRetriever对象
            retriever = new MediaMetadataRetriever();
            //设置资源
            retriever.setDataSource(file.getAbsolutePath());
            //获取时间
            time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
            //获取视频时长
            durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            if (!TextUtils.isEmpty(time)) {
                // The retriever date is parsed with 'Z' as a literal character and read as UTC.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = sdf.parse(time);
                if (date != null) {
                    time = String.valueOf(date.getTime());
                }
            }
        } catch (Exception e) {
            // A failure clears only the time; a duration read before it is kept.
            e.printStackTrace();
            time = null;
        } finally {
            // The retriever is released in every case, and a failing release is only logged.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        if (durationMs == null && time == null) {
            return null;
        }

        // Duration goes from milliseconds to seconds as text: 12500 becomes "12.5". Unlike time,
        // it is stored as a String, not a BigInteger.
        String duration = durationMs == null ? null
                : String.valueOf((float) Float.parseFloat(durationMs) / 1000);

        map.put("time", time == null ? null : new BigInteger(time));
        map.put("duration", duration);

        SDLog.d(TAG, "拍摄时间:" + time);
        SDLog.d(TAG, "视频长度:" + duration);
        return map;
    }
}
