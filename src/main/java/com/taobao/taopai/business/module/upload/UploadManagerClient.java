/*
 * Wraps one TaskManager instance and forwards task queueing, listener registration, persistence
 * and retry to it, while the newXxxUpload methods hand the same manager to UploadObservables to
 * build the upload-and-save Singles. The constructor sets the manager's working directory before
 * it fetches the instance, so TaskManager.get() is only reached after initialize. transform turns
 * stored TaskModel entries into display beans for the upload list.
 */
package com.taobao.taopai.business.module.upload;

import android.content.Context;

import com.taobao.taopai.business.bean.upload.TaskModel;
import com.taobao.taopai.business.project.VideoTagInfo;
import com.taobao.taopai.business.request.upload.UploadTaskModel;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.tracking.PublishTracker;
import com.taobao.taopai.utils.TPFileUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;


public class UploadManagerClient {

    private static final String TAG = "UploadManager";


    /**
     * Task status codes; none of them is read in this class.
     */
    public static final int STATUS_WAITING = 0;
    public static final int STATUS_UPLOADING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_FAILD = 3;
    public static final int STATUS_RETRY = 4;
    private final TaskManager impl;

    public static void initialize(Context context) {
        TaskManager.initialize(TPFileUtils.getTaskManagerWorkDir(context));
    }

    /**
     * Calls initialize on every construction, so each client passes the work directory from
     * TPFileUtils again before impl is taken from TaskManager.get().
     */
    public UploadManagerClient(Context context) {
        initialize(context);
        impl = TaskManager.get();
    }

    public void addLocalTask(ShareVideoInfo videoInfo, GoodsListItemModel clickProduct, ArrayList<VideoTagInfo> videoTagInfoList) {
        impl.addLocalTask(videoInfo, clickProduct, videoTagInfoList);
    }

    public void addLocalTaskForMaterial(ShareVideoInfo videoInfo, PublishTracker tracker) {
        // Passes null for the product argument, so material tasks carry no clicked product.
        impl.addLocalTaskForMaterial(videoInfo, null, tracker);
    }

    public void addLocalTask(ShareVideoInfo videoInfo, GoodsListItemModel clickProduct, PublishTracker tracker) {
        impl.addLocalTaskForShareMain(videoInfo, clickProduct, tracker);
    }

    public Single<ShareVideoInfo> newGoHiUpload(ShareVideoInfo videoInfo) {
        return UploadObservables.forGoHi(impl, videoInfo);
    }

    public Single<ShareVideoInfo> newMaterialUpload(ShareVideoInfo videoInfo, PublishTracker tracker) {
        return UploadObservables.forMaterialSave(impl, videoInfo, tracker);
    }

    public Single<ShareVideoInfo> newWeitaoUpload(ShareVideoInfo videoInfo, PublishTracker tracker) {
        return UploadObservables.forWeitao(impl, videoInfo, tracker);
    }

    public void addTaskListener(TaskListener taskListener) {
        impl.addTaskListener(taskListener);
    }

    public void removeTaskListener(TaskListener taskListener) {
        impl.removeTaskListener(taskListener);
    }

    public List<TaskModel> getTasks() {
        return impl.getTasks();
    }

    public void removeTaskById(int videoId) {
        impl.removeTaskById(videoId);
    }

    /**
     * Writes the manager's in-memory task list to its cache through syncTasksToCache.
     */
    public void persist() {
        impl.syncTasksToCache();
    }

    public void retry(TaskModel model) {
        impl.retry(model);
    }

    public int getTaskCount() {
        return impl.getTaskCount();
    }

    /**
     * Builds one bean per task in list order, and an empty list gives an empty result. Every task
     * must have a non-null video, because its fields are read without a check.
     */
    public List<UploadTaskModel.UploadTaskBean> transform(List<TaskModel> list) {
        ArrayList<UploadTaskModel.UploadTaskBean> taskBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TaskModel taskModel = list.get(i);
            UploadTaskModel.UploadTaskBean uploadTaskBean = new UploadTaskModel.UploadTaskBean();
            // The local video path doubles as the bean's task key.
            uploadTaskBean.taskKey = uploadTaskBean.localVideoPath = taskModel.video.mLocalVideoPath;
            uploadTaskBean.coverImg = "file://" + taskModel.video.mLocalVideoCoverPath;
            // Splits mDuration into two zero-padded fields after a fixed leading 00 field, e.g.
            // 125 gives 00:02:05.
            uploadTaskBean.duration = "00:"
                + String.format("%02d", taskModel.video.mDuration / 60) + ":"
                + String.format("%02d", taskModel.video.mDuration % 60);
            uploadTaskBean.width = "504";
            uploadTaskBean.title = taskModel.video.mTitle;
            uploadTaskBean.pushStatusDesc = "审核中";
            uploadTaskBean.statusDesc = "审核中";
            // Height is scaled to the fixed width of 504 while keeping the video's aspect ratio.
            // Multiplying before dividing keeps integer precision, e.g. 1080x1920 gives
            // 504*1920/1080 = 896. A missing or non-positive size falls back to a square.
            if (taskModel.video.width <= 0 || taskModel.video.height <= 0) {
                Log.e(TAG, "video size not set, assuming 1:1");
                uploadTaskBean.height = uploadTaskBean.width;
            } else {
                uploadTaskBean.height = (504 * taskModel.video.height / taskModel.video.width) + "";
            }
            // Only videoType 1 sets a type; other tasks leave videoType unset.
            if (taskModel.video.videoType == 1) {
                uploadTaskBean.videoType = "material";
            }
            taskBeans.add(uploadTaskBean);
        }
        return taskBeans;
    }
}
