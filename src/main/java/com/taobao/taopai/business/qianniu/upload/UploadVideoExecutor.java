/*
 * Uploads one local video file in the background and turns the uploader's events into
 * UploadCallback calls. execute stores the params and listener, builds a video task from the local
 * path and business code, and starts it with this object as the task listener and a main-looper
 * Handler. The callbacks read the fields that execute set, so execute must run first. Since each
 * call overwrites those fields, one executor serves one upload. A cancel or failure becomes
 * onVideoError, progress becomes onVideoProgress, and success yields a file id and URL. Pause,
 * resume, start and wait events are ignored.
 */
package com.taobao.taopai.business.qianniu.upload;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taobao.taopai.business.module.upload.UploadObservables;
import com.taobao.taopai.business.module.upload.UploaderTask;
import com.taobao.taopai.business.module.upload.UploaderTaskException;
import com.taobao.taopai.logging.Log;
import com.uploader.export.ITaskListener;
import com.uploader.export.ITaskResult;
import com.uploader.export.IUploaderTask;
import com.uploader.export.TaskError;
import com.uploader.export.UploaderCreator;

import java.util.HashMap;
import java.util.concurrent.CancellationException;

public class UploadVideoExecutor implements ITaskListener {

    private static final String TAG = "Upload";

    private UploadParams mUploadParams;

    private UploadObservables.UploadCallback mListener;

    /**
     * Set in onSuccess from the "mediaCloudFileId" entry of the business result, and stays null
     * when that result parses to no map.
     */
    private String mVideoFileId;

    private String mVideoUrl;

    private String mUploadToken;

    public void execute(UploadParams params, UploadObservables.UploadCallback listener) {
        mUploadParams = params;
        mListener = listener;
        final UploaderTask videoTask = UploaderTask.newVideo()
                .setFilePath(mUploadParams.mLocalVideoPath)
                .setBizType(mUploadParams.mUploadVideoBizCode)
                .get();
        // A fresh Handler on the main looper is passed for callback delivery on every call.
        UploaderCreator.get().uploadAsync(videoTask, this, new Handler(Looper.getMainLooper()));
    }

    @Override
    public void onCancel(IUploaderTask task) {
        Log.v(TAG, "onUploadCancelled:video " + mListener);
        if (mListener != null) {
            // A cancel reaches the listener as an error, and its CancellationException type tells
            // it apart from a real failure.
            mListener.onVideoError(new CancellationException());
        }
    }

    @Override
    public void onFailure(IUploaderTask task, TaskError error) {
        Log.v(TAG, "onUploadFailed:video " + mListener);
        if (mListener != null) {
            // The uploader's TaskError is wrapped so the listener receives it as an exception.
            mListener.onVideoError(new UploaderTaskException(error));
        }
    }

    @Override
    public void onPause(IUploaderTask task) {

    }

    @Override
    public void onProgress(IUploaderTask task, int i) {
        Log.v(TAG, "onUploading:video " + mListener + ",pro=" + i);
        if (mListener != null) {
            // The progress value is passed through unchanged.
            mListener.onVideoProgress(i);
        }
    }

    @Override
    public void onResume(IUploaderTask task) {

    }

    @Override
    public void onStart(IUploaderTask task) {

    }

    @Override
    public void onSuccess(IUploaderTask task, ITaskResult result) {
        Log.v(TAG, "onUploadComplete:video " + mListener);
        // Parses the business result as a flat string-to-string map. For example
        // {"mediaCloudFileId":"abc"} gives mVideoFileId "abc".
        HashMap<String, String> resMap = JSON.parseObject(result.getBizResult(), new TypeReference<HashMap<String, String>>() {
        });
        if (resMap != null) {
            mVideoFileId = resMap.get("mediaCloudFileId");
        }
        mVideoUrl = result.getFileUrl();

        // Without a listener the id and URL are kept only in the fields.
        if (mListener == null) {
            return;
        }
        UploadResultModel resultModel = new UploadResultModel(mVideoFileId, mVideoUrl);
        resultModel.mItemId = mUploadParams.mItemId;
        resultModel.mCoverUrl = mUploadParams.mCoverUrl;
        resultModel.mTitle = mUploadParams.mTitle;
        if (mListener != null) {
            // The listener receives just the file id and URL.
            mListener.onVideoUploadCompleted(mVideoFileId, mVideoUrl);
        }
    }

    @Override
    public void onWait(IUploaderTask task) {

    }
}
