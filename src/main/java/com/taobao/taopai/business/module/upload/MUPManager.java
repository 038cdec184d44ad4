/*
 * Runs the post-editing pipeline: merging a project into a video file, then optionally publishing
 * or uploading it, with each stage reported through SyncPublishListener. Builder or parse fixes
 * the merge, upload, publish and sync flags. setData, the session setters and the listener are
 * expected before start. start runs only the first enabled stage (merge, else publish, else
 * upload), and a finished merge chains into publish, or upload if publish is off. Reported
 * progress is split in halves: merge maps to 0 to 50 and upload task progress from
 * UploadManagerClient maps to 50 to 100.
 */
package com.taobao.taopai.business.module.upload;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.taobao.orange.OrangeConfig;
import com.taobao.taopai.business.ShareMainNewActivity;
import com.taobao.taopai.business.TPMergeVideoActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.draft.DraftService;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.session.SessionBootstrap;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.business.util.NetworkUtils;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.taopai.tracking.PublishTracker;
import com.taobao.taopai.utils.TPFileUtils;

import java.io.File;

import unnamed.MediaExporter;
import io.reactivex.disposables.Disposable;

/**
 * This class provide a opportunity to get merge / upload / publish flow stretagy.
 */
public class MUPManager implements TaskListener {

    /**
     * publishing scence.
     */
    public enum ScenePublish {
        /**
         * Chooses which upload client method publish() uses; parse never sets it, so managers
         * built there use the SENCE_WEITAO default.
         */
        SENCE_WEITAO, SENCE_GOHI, SENCE_MATERIAL
    }

    public enum TYPE {
        /**
         * Stage tag passed to listener callbacks; publish() reports its start as UPLOAD too.
         */
        MEARGE, UPLOAD, PUBLISH
    }

    /**
     * when sync publish status notify.
     */
    public interface SyncPublishListener {
        void onStart(TYPE type);
        void onProgress(TYPE type, int progress);
        void onComplete(TYPE type, ShareVideoInfo videoInfo);
        void onError();
    }

    private final Context mContext;
    private AssetManager assets;
    /**
     * Subscriptions of the synchronous publish and upload responses, kept so cancel() can dispose
     * them.
     */
    private Disposable mPublishDisposable;
    private Disposable mUploadDisposable;
    private UploadManagerClient uploadClient;
    private TaopaiParams mTaopaiParams;
    private ShareVideoInfo mShareVideoInfo;
    private ScenePublish scene = ScenePublish.SENCE_WEITAO;
    private String draftKey;
    private PublishTracker mUploadTracker;

    // this thread responsible for merge images/videos to media
    private MediaExporter mTPMergeThread;
    /**
     * Stage flags fixed at construction; sync chooses between waiting for the publish response and
     * queuing a local task.
     */
    private boolean merge;
    private boolean upload;
    private boolean publish;
    private boolean sync;
    private SyncPublishListener mListener;
    private SessionBootstrap mSessionBootstrap;
    private SessionClient mSessionClient;
    private Project mProject;
    /**
     * Highest merge percentage reported so far; reset to 0 by merge(), so merge progress sent to
     * the listener never goes backwards.
     */
    private int progress_merge;

    /**
     * MUPManager Builder
     */
    public static class Builder {
        public boolean merge = false;
        public boolean upload = false;
        public boolean publish = false;
        /**
         * Publishing waits for the server response by default; syncOff switches publish() to
         * queuing a local task.
         */
        public boolean sync = true;
        public ScenePublish scene = ScenePublish.SENCE_WEITAO;
        public String draftKey = null;
        public PublishTracker tracker;

        public Builder merge() {
            this.merge = true;
            return this;
        }

        public Builder draftKey(String key) {
            this.draftKey = key;
            return this;
        }

        public Builder upload() {
            this.upload = true;
            return this;
        }

        public Builder tracker(PublishTracker tracker) {
            this.tracker = tracker;
            return this;
        }

        public Builder publish() {
            this.publish = true;
            return this;
        }

        public Builder scene(ScenePublish scene) {
            this.scene = scene;
            return this;
        }

        public Builder syncOff() {
            this.sync = false;
            return this;
        }

        public MUPManager build(Context context) {
            return new MUPManager(context, merge, upload, publish, sync, scene, draftKey, tracker);
        }
    }

    public MUPManager(Context context,
                      boolean merge,
                      boolean upload,
                      boolean publish,
                      boolean sync,
                      ScenePublish scene,
                      String draftKey, PublishTracker tracker) {
        this.mContext = context;
        this.merge = merge;
        this.upload = upload;
        this.publish = publish;
        this.sync = sync;
        this.scene = scene;
        this.draftKey = draftKey;
        this.mUploadTracker = tracker;
        this.assets = context.getAssets();
        this.uploadClient = new UploadManagerClient(context);

        // Registering as task listener routes UploadManagerClient task progress and errors into
        // onProgress and onError below.
        uploadClient.addTaskListener(this);
    }

    /**
     * Maps the calling activity and the params' return page to a stage combination, or null when
     * none applies; taopaiParams.returnPage must be non-null. For example, from
     * TPMergeVideoActivity with a different return page and a non-Qianniu biz type, it yields
     * merge plus an asynchronous publish.
     */
    public static MUPManager parse(TaopaiParams taopaiParams, Class cls, Context context, PublishTracker tracker) {
        if (taopaiParams == null) {
            return null;
        }

        if (cls == TPMergeVideoActivity.class) {
            if (taopaiParams.returnPage.activityClass != cls) {
                if (taopaiParams.isQianniuDetailBizType()) {
                    return new Builder()
                            .merge()
                            .tracker(tracker)
                            .build(context);
                } else {
                    return new Builder()
                            .merge()
                            .publish()
                            .syncOff()
                            .tracker(tracker)
                            .build(context);
                }
            } else {
                // syncPublish is checked before syncUpload, so with both set only merge plus
                // publish is built.
                if (taopaiParams.syncPublish) {
                    return new Builder()
                            .merge()
                            .publish()
                            .tracker(tracker)
                            .build(context);
                }

                if (taopaiParams.syncUpload) {
                    return new Builder()
                            .merge()
                            .upload()
                            .tracker(tracker)
                            .build(context);
                }
            }
        } else if (cls == ShareMainNewActivity.class) {
            if (taopaiParams.returnPage.activityClass == TPMergeVideoActivity.class) {
                // Both flags are required here. After the merge, onExporterCompletion acts on
                // publish first and returns, so upload() is not reached from there.
                if (taopaiParams.syncUpload && taopaiParams.syncPublish) {
                    return new Builder()
                            .merge()
                            .upload()
                            .publish()
                            .tracker(tracker)
                            .build(context);
                }
            }
        } else {
            if (taopaiParams.returnPage.activityClass == cls) {
                if (taopaiParams.syncPublish) {
                    return new Builder()
                            .publish()
                            .tracker(tracker)
                            .build(context);
                }

                if (taopaiParams.syncUpload) {
                    return new Builder()
                            .upload()
                            .tracker(tracker)
                            .build(context);
                }
            }
        }

        return null;
    }

    /**
     * No error detail reaches the listener; only onError is signalled.
     */
    public void onExporterError(MediaExporter mTPMergeThread, Throwable error) {
        if(mListener != null) mListener.onError();
    }

    private void onExporterProgress(MediaExporter mTPMergeThread, int timelineId, float pts) {
        // The trivial merge path creates no exporter, so progress is only reported for a real
        // export.
        if (this.mTPMergeThread == null) return;

        if (mListener != null) {
            // the 50% share to merge.
            int progress = (int) (pts / this.mTPMergeThread.getDuration() * 100);
            // Values below the last reported one or above 100 are dropped.
            if (progress >= progress_merge && progress <= 100) {
                progress_merge = progress;
                mListener.onProgress(TYPE.MEARGE, progress / 2);
            }
        }
    }

    private void onExporterCompletion(MediaExporter te, String path) {
        // The draft named by draftKey is deleted once the merge has produced output; a null or
        // empty key skips this.
        if (!TextUtils.isEmpty(draftKey) && !draftKey.equals("")) {
            DraftService.runDeleteDraft(mContext, draftKey);
        }

        // create media in database.
        boolean save = true;
        // Saving to the MediaStore is on by default and turned off only by the project's setting;
        // a null path is never saved.
        if (mProject != null) {
            save = ProjectCompat.isSaveEnabled(mProject, true);
        }

        if (path != null && save) {
            TPFileUtils.createVideoInMediaStore(mContext, new File(path));
        }

        // The merged path is written into both the params and the share info that publish and
        // upload send, so setData must have run.
        mTaopaiParams.videoPath = path;
        mShareVideoInfo.mLocalVideoPath = path;

        // Without a connection the pipeline ends here with onError, after the file has already
        // been saved.
        if (!NetworkUtils.isConnected(mContext)) {
            if (mListener != null) { mListener.onError(); }
            return;
        }

        // publish takes precedence over upload; onComplete with MEARGE fires only when neither
        // follows.
        if (publish) {
            publish();
            return;
        }

        if (upload) {
            upload();
            return;
        }

        if (mListener != null) {
            mListener.onComplete(TYPE.MEARGE, mShareVideoInfo);
        }
    }

    /**
     * Result of the synchronous publish subscribed in publish(); any error becomes a bare onError.
     */
    private void onSyncPublishResponse(ShareVideoInfo shareVideoInfo, Throwable error) {
        if (error == null) {
            if (mListener != null) {
                mListener.onComplete(TYPE.PUBLISH, shareVideoInfo);
            }
        } else {
            if (mListener != null) { mListener.onError(); }
        }
    }

    /**
     * Result of the subscription made in upload(); reported as UPLOAD on success.
     */
    private void onSyncUploadResponse(ShareVideoInfo shareVideoInfo, Throwable error) {
        if (error == null) {
            if (mListener != null) {
                mListener.onComplete(TYPE.UPLOAD, shareVideoInfo);
            }
        } else {
            if (mListener != null) { mListener.onError(); }
        }
    }

    /**
     * Stops a running export and disposes the synchronous response subscriptions; tasks queued
     * with addLocalTask are not touched by this method.
     */
    public void cancel() {
        if (mTPMergeThread != null) {
            mTPMergeThread.cancel();
        }

        if (mUploadDisposable != null) {
            mUploadDisposable.dispose();
        }

        if (mPublishDisposable != null) {
            mPublishDisposable.dispose();
        }

    }

    /**
     * Must precede start(): merge, publish and upload read these fields directly.
     */
    public void setData(TaopaiParams params, ShareVideoInfo videoInfo, Project project) {
        this.mTaopaiParams = params;
        this.mShareVideoInfo = videoInfo;
        this.mProject = project;
    }

    public void setSessionBootstrap(SessionBootstrap bootstrap) {
        this.mSessionBootstrap = bootstrap;
    }

    public void setSessionClient(SessionClient client) {
        this.mSessionClient = client;
    }

    public void setSyncPublishListener(SyncPublishListener listener) {
        this.mListener = listener;
    }

    /**
     * Only the first enabled stage starts here; later stages are reached through the merge
     * completion callback. With no flag set nothing happens.
     */
    public void start() {
        if (merge) {
            merge();
            return;
        }

        if (publish) {
            publish();
            return;
        }

        if (upload) {
            upload();
            return;
        }
    }

    private void merge() {
        // Whether the project counts as trivial depends on it and on the upload size maximum read
        // from OrangeConfig.
        long maxSize = OrangeUtil.getUploadFileSizeMax(OrangeConfig.getInstance());
        boolean trivial = ProjectCompat.isTrivial(mProject, maxSize);
        // fast merge, that means directly reuse recorded video without merge operation.
        if (trivial && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // The completion path runs synchronously with a null exporter, so listeners get its
            // callbacks before onStart(MEARGE). This shortcut is taken only below Android Q.
            onExporterCompletion(null, ProjectCompat.getTrivialPath(mProject));
        } else {
            // media encode in setting publish quality.
            ProjectCompat.setVideoEncodeQuality(mProject, this.mTaopaiParams.getPublishVideoQuality());

            // Needs setSessionBootstrap and setSessionClient beforehand; callbacks and output path
            // are set before start() so that no event arrives unhandled.
            mTPMergeThread = mSessionBootstrap.createExporter(mSessionClient);
            mTPMergeThread.setShardMask(-131073);
            mTPMergeThread.setOnErrorCallback(this::onExporterError);
            mTPMergeThread.setOnCompletionCallback(this::onExporterCompletion);
            mTPMergeThread.setOnProgressCallback(this::onExporterProgress);

            final File mergeFile = ProjectCompat.createVideoOutputPath(mContext, mProject);
            mTPMergeThread.setOutputPath(mergeFile);

            mTPMergeThread.start();
        }

        if (mListener != null) {
            mListener.onStart(TYPE.MEARGE);
        }

        progress_merge = 0;
    }

    private void publish() {
        // In sync mode the response subscription is kept for cancel(); otherwise the video is
        // handed to UploadManagerClient as a local task, with material videos marked videoType 1
        // first.
        switch (scene) {
            case SENCE_WEITAO:
                if (this.sync) {
                    mPublishDisposable = uploadClient.newWeitaoUpload(mShareVideoInfo, mUploadTracker)
                        .p(this::onSyncPublishResponse);
                } else {
                    uploadClient.addLocalTask(mShareVideoInfo, null, mUploadTracker);
                }

                break;
            case SENCE_GOHI:
                if (this.sync) {
                    mPublishDisposable = uploadClient.newGoHiUpload(mShareVideoInfo)
                        .p(this::onSyncPublishResponse);
                } else {
                    uploadClient.addLocalTask(mShareVideoInfo, null, mUploadTracker);
                }

                break;
            case SENCE_MATERIAL:
                if (this.sync) {
                    mPublishDisposable = uploadClient.newMaterialUpload(mShareVideoInfo, mUploadTracker)
                        .p(this::onSyncPublishResponse);
                } else {
                    mShareVideoInfo.videoType = 1;
                    uploadClient.addLocalTaskForMaterial(mShareVideoInfo, mUploadTracker);
                }
                break;
        }

        // The start is reported as UPLOAD for every scene.
        if (mListener != null) { mListener.onStart(TYPE.UPLOAD); }

    }

    private void upload() {
        // Ignores scene and sync: upload always waits for the response through
        // onSyncUploadResponse.
        mUploadDisposable = UploadObservables.videoObservable(mShareVideoInfo, null)
            .p(this::onSyncUploadResponse);

        if (mListener != null) { mListener.onStart(TYPE.UPLOAD); }
    }

    @Override
    public void onTaskRemove(ShareVideoInfo videoInfo) {

    }

    @Override
    public void onTaskCountChanged(int size) {

    }

    @Override
    public void onProgress(ShareVideoInfo videoInfo, int progress) {
        if (this.mListener != null) {
            // -1 signals a failed task. Otherwise progress is moved into the upper half of the
            // range: task progress 60 is reported as 80.
            if (progress == -1) {
                mListener.onError();
            } else {
                // the 50% share to upload.
                mListener.onProgress(TYPE.UPLOAD, progress / 2 + 50);
            }
        }
    }

    @Override
    public void onError(ShareVideoInfo videoInfo, Throwable error) {
        if(mListener != null) mListener.onError();
    }

    @Override
    public void onTaskCompleted(ShareVideoInfo videoInfo) {

    }
}
