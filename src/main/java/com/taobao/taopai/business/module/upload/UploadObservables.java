/*
 * Builds RxJava Singles that upload a video file and its cover image through DataService, then
 * send one save request whose result is written back into the same ShareVideoInfo. videoObservable
 * and coverObservable each fill fields on that shared object (fileId, fileUrl, coverUrl) and
 * report through an UploadCallback. UploadCallbackImpl merges their progress into one figure for
 * the TaskManager and forwards begin, success and failure events to an optional PublishTracker.
 * The save request is built inside the zip function, so it is only sent after both uploads
 * succeed, and an error in either upload ends the chain before any save.
 */
package com.taobao.taopai.business.module.upload;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.share.GoHiPublishData;
import com.taobao.taopai.business.request.share.MaterialSaveResult;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.business.ut.PublishModuleTracker;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.tracking.PublishTracker;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;


/**
 * forGoHi, forWeitao and forMaterialSave each pass a video upload and a cover upload to Single.zip,
 * together with a function that sends the save request for the shared videoInfo.
 */
public class UploadObservables {

    private static final String TAG = "TaoPai_mj";

    /**
     * Receives start, progress, completion and error events for the two uploads; onProgress
     * carries the combined figure.
     */
    public interface UploadCallback {
        void onError();
        void onCoverStart();
        void onCoverUploadCompleted(String url);
        void onCoverProgress(int progress);
        void onCoverError(Throwable e);
        void onVideoStart();
        void onVideoUploadCompleted(String videoId, String videoUrl);
        void onVideoProgress(int progress);
        void onVideoError(Throwable e);
        void onSuccess();
        void onProgress(int result);
    }

    /**
     * Holds the latest video and cover percentages for one upload and pushes their combination to
     * TaskManager.updateProgress for the same ShareVideoInfo. tracker may be null, and every
     * tracker call checks for that.
     */
    public static class UploadCallbackImpl implements UploadCallback {
        private final TaskManager taskManager;
        public ShareVideoInfo video;
        public int videoProgress;
        public int coverProgress;
        private PublishTracker tracker;

        public UploadCallbackImpl(@NonNull TaskManager taskManager, @NonNull ShareVideoInfo videoInfo,PublishTracker tracker) {
            this.taskManager = taskManager;
            this.video = videoInfo;
            this.tracker = tracker;
        }

        /**
         * Synchronized on this instance. The pause and resume markers from UploaderTask are
         * negative, and they are forwarded unchanged instead of being mixed into the weighted
         * figure.
         */
        private synchronized void updateProgress() {
            if (videoProgress == UploaderTask.UPLOADER_PAUSE
                || videoProgress == UploaderTask.UPLOADER_RESUME) {
                onProgress(videoProgress);
            } else {
                // weighted sum of video and cover progress, capped below 100
                int cover = video.uploadCover ? coverProgress : 100;
                // Cover weighs 0.3 and video 0.69, and the int cast truncates the result: cover 50
                // and video 40 give 15 + 27.6 = 42. With both at 100 the result is 99; when there
                // is no cover to upload, its 30 is already counted.
                int progress = (int) (cover * 0.3 + videoProgress * 0.69);
                Log.fd(TAG, "updateProgress: %d-%d-%d" ,videoProgress,coverProgress,progress);
                onProgress(progress);
            }
        }

        @Override public void onError() {
            Log.e(TAG, "上传失败 ok!");
        }

        @Override public void onCoverStart() {
            if (tracker!=null){
                tracker.uploadImageBegin(video.mLocalVideoCoverPath);
            }
        }

        @Override public void onCoverUploadCompleted(String url) {
            Log.d(TAG, "封面上传成功 onCoverUploadCompleted: ");
            // Sets the cover share to its full 100 whatever the last progress event said, then
            // recomputes the combined figure.
            coverProgress = 100;
            updateProgress();
            if (tracker!=null){
                tracker.uploadImageSuccess(video.mLocalVideoCoverPath,url);
            }
        }

        @Override public void onCoverProgress(int progress) {
            Log.d(TAG, "封面上传进度 progress = [" + progress + "]");
            coverProgress = progress;
            updateProgress();
        }

        @Override public void onCoverError(Throwable e) {
            Log.e(TAG, "封面上传失败 onCoverError() called", e);
            if (tracker!=null){
                tracker.uploadImageFailed(e);
            }
        }

        @Override public void onVideoStart() {
            if (tracker!=null){
                tracker.uploadVideoBegin(video.mLocalVideoPath);
            }
        }

        @Override public void onVideoUploadCompleted(String fileId,String fileUrl) {
            Log.d(TAG, "视频上传完成 onVideoUploadCompleted: ");
            // As with the cover, the video share becomes 100 before the combined figure is
            // recomputed.
            videoProgress = 100;
            updateProgress();
            if (tracker!=null){
                tracker.uploadVideoSuccess(video.mLocalVideoPath,fileUrl,fileId);
            }
        }

        @Override public void onVideoProgress(int progress) {
            Log.d(TAG, "视频上传进度 progress = [" + progress + "]");
            videoProgress = progress;
            updateProgress();
        }

        @Override public void onVideoError(Throwable e) {
            Log.e(TAG, "视频上传失败", e);
            if (tracker!=null){
                tracker.uploadVideoFailed(e);
            }
        }

        @Override public void onSuccess() {
            Log.d(TAG, "上传全都 ok!");
        }

        /**
         * Every combined figure, including the pause and resume markers, ends in
         * TaskManager.updateProgress keyed by this callback's video.
         */
        @Override public void onProgress(int result) {
            taskManager.updateProgress(video, result);
        }
    }

    /**
     * Uploads the local video under its biz code and sets fileId and fileUrl on videoInfo from the
     * upload result. With a null callback no progress subject is made, null is passed as the
     * progress observer, and only the PublishModuleTracker events fire.
     */
    public static Single<ShareVideoInfo> videoObservable(ShareVideoInfo videoInfo,
                                                      UploadCallback callback) {
        Consumer<Integer> consumeProgress = null;
        Consumer<Throwable> consumeError = null;
        if (callback != null) {
            consumeProgress = integer -> callback.onVideoProgress(integer);
            consumeError = throwable -> callback.onVideoError(throwable);
        }

        PublishSubject<Integer> observer = null;
        if (callback != null) {
            // Progress values from the uploader go through this subject to onVideoProgress, and an
            // error on the subject goes to onVideoError.
            observer = PublishSubject.create();
            observer.subscribe(consumeProgress, consumeError);
        }

        if (callback != null) {
            // onVideoStart runs when the Single is built, not when it is subscribed, so the begin
            // event is reported even if nothing ever subscribes.
            callback.onVideoStart();
        }
        return DataService.newInstance(null)
            .sendVideo(videoInfo.mLocalVideoPath, videoInfo.mUploadVideoBizCode, observer)
            .map(taskResult -> {
                // fileId comes from mediaCloudFileId in the JSON biz result and is null when
                // parsing yields null; fileUrl is taken directly from the task result.
                UploadBizResult bizResult =
                    JSON.parseObject(taskResult.getBizResult(), UploadBizResult.class);
                videoInfo.fileId = bizResult != null ? bizResult.mediaCloudFileId : null;
                videoInfo.fileUrl = taskResult.getFileUrl();
                return videoInfo;
            })
            .doOnSubscribe(disposable -> PublishModuleTracker.TRACKER.onVideoUploadStart(videoInfo))
            .doOnSuccess(shareVideoInfo -> {
                if (callback != null) {
                    callback.onVideoUploadCompleted(shareVideoInfo.fileId, shareVideoInfo.fileUrl);
                }
                PublishModuleTracker.TRACKER.onVideoUploadSuccess(videoInfo);
            })
            .doOnError(throwable -> {
                PublishModuleTracker.TRACKER.onVideoUploadError(videoInfo, throwable);
                if (callback != null) {
                    callback.onVideoError(throwable);
                }
            });
    }

    /**
     * Uploads the cover image and stores its URL in videoInfo.coverUrl. As with the video upload,
     * cover progress and errors reach the callback through a subject only when a callback is
     * given.
     */
    private static Single<ShareVideoInfo> coverObservable(ShareVideoInfo videoInfo,
                                                       UploadCallback callback) {
        // When uploadCover is off, coverUrl is emptied and no cover callbacks fire. The progress
        // callback then counts the cover as fully uploaded.
        if (!videoInfo.uploadCover) {
            videoInfo.coverUrl = "";
            return Single.just(videoInfo);
        }


        Consumer<Integer> onProgress = null;
        Consumer<Throwable> onError = null;
        if (callback != null) {
            onProgress = progress -> callback.onCoverProgress(progress);
            onError = throwable -> callback.onCoverError(throwable);
        }
        PublishSubject<Integer> observer = null;
        if (callback != null) {
            observer = PublishSubject.create();
            observer.subscribe(onProgress, onError);
        }
        // The path is captured once, so the error tracker reports the same path that the upload
        // used.
        String localCoverPath = videoInfo.mLocalVideoCoverPath;
        if (callback != null) {
            // Called at build time, before any subscription.
            callback.onCoverStart();
        }
        //发送图片
        return DataService.newInstance(null)
                .sendImage(localCoverPath, observer)
                .map(taskResult -> {
                    videoInfo.coverUrl = taskResult.getFileUrl();
                    return videoInfo;
                })
            .doOnSubscribe(disposable -> PublishModuleTracker.TRACKER.onPosterUploadStart(videoInfo))
            .doOnError(throwable -> {
                PublishModuleTracker.TRACKER.onPosterUploadError(videoInfo, throwable,localCoverPath);
                if (callback != null) {
                    callback.onCoverError(throwable);
                }
            })
            .doOnSuccess(shareVideoInfo -> {
                PublishModuleTracker.TRACKER.onPosterUploadSuccess(videoInfo);
                if (callback != null) {
                    callback.onCoverUploadCompleted(videoInfo.coverUrl);
                }
            });
    }

    /**
     * GoHi publishing passes no PublishTracker, so the callback fires no tracker events. The zip
     * function returns the save Single itself, and flatMap(source -> source) flattens the nested
     * Single so that its response flows on.
     */
    public static Single<ShareVideoInfo> forGoHi(TaskManager manager,
                                              ShareVideoInfo videoInfo) {
        DataService service = DataService.newInstance(null);
        UploadCallbackImpl callback = new UploadCallbackImpl(manager, videoInfo,null);

        return Single.zip(videoObservable(videoInfo, callback),
            coverObservable(videoInfo, callback),
            (shareVideoInfo, shareVideoInfo2) -> service.saveGoHiVideo(videoInfo)).flatMap(source -> source)
            .map(response -> {
                // response.data is cast to GoHiPublishData, and its videoId and shareUrl are
                // copied onto videoInfo.
                videoInfo.videoId = ((GoHiPublishData) response.data).videoId;
                videoInfo.shareUrl = ((GoHiPublishData) response.data).shareUrl;
                return videoInfo;
            });
    }

    /**
     * Weitao publishing with an optional tracker. The publish begin, error and success events are
     * attached to the inner save Single, so they fire only when that Single is subscribed after
     * both uploads succeed.
     */
    public static Single<ShareVideoInfo> forWeitao(TaskManager manager,
                                                final ShareVideoInfo videoInfo,
                                                PublishTracker tracker) {
        DataService service = DataService.newInstance(null);
        UploadCallbackImpl callback = new UploadCallbackImpl(manager, videoInfo,tracker);
        return Single.zip(videoObservable(videoInfo, callback),
            coverObservable(videoInfo, callback),
            (shareVideoInfo, shareVideoInfo2) -> service.saveVideo(videoInfo)
                    .map(result -> {
                        // saveVideo returns a typed result, so videoId is read without a cast.
                        videoInfo.videoId = result.videoId;
                        return videoInfo;
                    })
                    .doOnSubscribe(disposable -> {
                        PublishModuleTracker.TRACKER.onPublishStart(videoInfo, "Weitao");
                        if (tracker != null) {
                            tracker.publishBegin();
                        }
                    })
                    .doOnError(throwable -> {
                        PublishModuleTracker.TRACKER.onPublishError(videoInfo, "Weitao",
                            throwable);
                        if (tracker != null) {
                            tracker.publishFailed(throwable);
                        }
                    })
                    .doOnSuccess(shareVideoInfo1 -> {
                        PublishModuleTracker.TRACKER.onPublishSuccess(shareVideoInfo1,
                            "Weitao");
                        if (tracker != null) {
                            tracker.publishSuccess(shareVideoInfo1.videoId);
                        }
                    })).flatMap(source -> source);
    }

    /**
     * Material saving is built like forWeitao, but it uses saveMaterialVideo and puts the
     * MaterialSave label in the tracker events.
     */
    public static Single<ShareVideoInfo> forMaterialSave(TaskManager manager,
                                                      final ShareVideoInfo videoInfo,
                                                      PublishTracker tracker) {
        DataService service = DataService.newInstance(null);
        UploadCallbackImpl callback = new UploadCallbackImpl(manager, videoInfo,tracker);
        return Single.zip(videoObservable(videoInfo, callback),
            coverObservable(videoInfo, callback),
            (shareVideoInfo, shareVideoInfo2) -> service.saveMaterialVideo(videoInfo)
                    .map(materialSaveResultResponse -> {
                        // Whatever MaterialSaveResult.result holds is turned into the videoId
                        // string through String.valueOf.
                        videoInfo.videoId = String.valueOf(
                            ((MaterialSaveResult) materialSaveResultResponse.data).result);
                        return videoInfo;
                    })
                    .doOnSubscribe(disposable -> {
                        PublishModuleTracker.TRACKER.onPublishStart(videoInfo, "MaterialSave");
                        if (tracker != null) {
                            tracker.publishBegin();
                        }
                    })
                    .doOnError(throwable -> {
                        PublishModuleTracker.TRACKER.onPublishError(videoInfo, "MaterialSave", throwable);
                        if (tracker != null) {
                            tracker.publishFailed(throwable);
                        }
                    })
                    .doOnSuccess(shareVideoInfo1 -> {
                        // Reports videoInfo rather than the emitted value; both are the same
                        // object, because the map above returns videoInfo.
                        PublishModuleTracker.TRACKER.onPublishSuccess(videoInfo, "MaterialSave");
                        if (tracker != null) {
                            tracker.publishSuccess(videoInfo.videoId);
                        }
                    })

        ).flatMap(source -> source);
    }
}
