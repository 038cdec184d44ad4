/*
 * Runs a standalone video-and-cover upload started by an Intent and reports its outcome as
 * broadcasts: progress, error, and a completion broadcast that carries the result as JSON.
 * onStartCommand reads the file paths and biz code from extras and, for the one recognised action,
 * calls doUploadVideo. doUploadVideo zips the upload Singles and reads their results by position.
 */
package com.taobao.taopai.business.module.upload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.logging.Log;
import com.uploader.export.ITaskResult;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class UploadService extends Service {
    private static final String TAG = "UploadService";

    /**
     * Binding is not supported, so the service is driven only through start commands.
     */
    @Nullable @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // A null intent or an empty action falls through to the default handling without
        // uploading.
        String action = intent != null ? intent.getAction() : null;
        if (TextUtils.isEmpty(action)) return super.onStartCommand(intent, flags, startId);

        ShareVideoInfo videoInfo = new ShareVideoInfo();
        videoInfo.mLocalVideoPath = intent.getStringExtra("filePath");
        videoInfo.mUploadVideoBizCode = intent.getStringExtra("bizcode");
        videoInfo.mLocalVideoCoverPath = intent.getStringExtra("coverImage");
        // Both the video path and the biz code are required; the cover path is optional.
        if (TextUtils.isEmpty(videoInfo.mLocalVideoPath) || TextUtils.isEmpty(
            videoInfo.mUploadVideoBizCode)) {
            return super.onStartCommand(intent, flags, startId);
        }

        // Only this action starts an upload; any other non-empty action is ignored.
        switch (action) {
            case "com.taobao.taopai.service.upload.video":
                doUploadVideo(videoInfo);
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Broadcasts the error text under action_upload_error. It is called from either upload's
     * progress observer, from the zip error handler, and when reading the results fails.
     */
    private void commitEventWhenFailed(String errorMsg) {
        Log.d("jdoe", "error");
        Intent intent = new Intent("action_upload_error");
        intent.putExtra("param_upload_error_msg", errorMsg);
        sendBroadcast(intent);
    }

    private void doUploadVideo(final ShareVideoInfo video) {

        DataService dataService = DataService.newInstance(this);
        // The order of adding matters: the video Single is added first and the cover second, and
        // the result handler reads results[0] as the video and results[1] as the cover.
        ArrayList<Single<ITaskResult>> observables = new ArrayList<>(8);
        if (!TextUtils.isEmpty(video.mLocalVideoPath)) {

            observables.add(dataService.sendVideo(video.mLocalVideoPath, video.mUploadVideoBizCode,
                new Observer<Integer>() {
                    @Override
                    public void onError(Throwable t){
                        commitEventWhenFailed(t.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.d("jdoe", "onComplete");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Log.d("jdoe", "onSubscribe");
                    }

                    @Override
                    public void onNext(Integer value) {
                        Log.d("jdoe", "progress" + value);
                        // Each video progress value is broadcast under action_upload_progress.
                        Intent intent = new Intent("action_upload_progress");
                        intent.putExtra("param_upload_progress",value);
                        sendBroadcast(intent);
                    }
                }));
        }
        if (!TextUtils.isEmpty(video.mLocalVideoCoverPath)) {
            observables.add(dataService.sendImage(video.mLocalVideoCoverPath, new Observer<Integer>() {
                @Override public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onError(Throwable t){
                    commitEventWhenFailed(t.toString());
                }

                @Override public void onComplete() {
                }

                @Override public void onNext(Integer integer) {
                    String.valueOf(integer);
                }
            }));
        }
        // Single.zip over the list waits for every upload and casts each emitted value back to
        // ITaskResult, keeping the list's order.
        Single.zip(observables, new Function<Object[], ITaskResult[]>() {
            @Override public ITaskResult[] apply(Object[] objects) throws Exception {
                ITaskResult[] results = new ITaskResult[objects.length];
                for (int i = 0; i < objects.length; i++) {
                    results[i] = (ITaskResult) objects[i];
                }
                return results;
            }
        }).subscribe(new Consumer<ITaskResult[]>() {
            @Override public void accept(ITaskResult[] results) throws Exception {
                try {
                    ShareVideoInfo result = new ShareVideoInfo();
                    try {
                        // fileId is taken from the first result's biz JSON, or is empty when that
                        // parses to null. coverUrl is set only when a second result exists, so
                        // without a cover path it stays unset.
                        if (results.length == 0) {
                            commitEventWhenFailed("results length = 0");
                            return;
                        }
                        if (results.length >= 1) {
                            UploadBizResult bizResult = JSON.parseObject(results[0].getBizResult(), UploadBizResult.class);
                            result.fileId = bizResult != null ? bizResult.mediaCloudFileId : "";
                        }
                        if (results.length >= 2) {
                            result.coverUrl = results[1].getFileUrl();
                        }
                    } catch (Throwable e) {
                        commitEventWhenFailed(e.toString());
                    }
                    // The completion broadcast is sent after the parsing block whether or not that
                    // block threw, so a parse failure yields an error broadcast followed by a
                    // completion broadcast with whatever fields were set.
                    Intent intent = new Intent("action_upload_complete");
                    intent.putExtra("param_upload_result",JSON.toJSONString(result));
                    sendBroadcast(intent);

                } catch (Throwable e) {
                    Log.e("UniPublish", e.toString());
                }
            }
        }, new Consumer<Throwable>() {
            // A failure of any upload reaches this handler and is broadcast as an error.
            @Override public void accept(Throwable throwable) throws Exception {
                commitEventWhenFailed(throwable.toString());
            }
        });
    }
}
