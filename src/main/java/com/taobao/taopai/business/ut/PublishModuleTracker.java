/*
 * Records begin, success and failure events for the stages of publishing a video: cover upload,
 * video upload and the final publish step. Each start method stamps Tracker.now() into a
 * start-time field of the ShareVideoInfo it is given and sends a begin event. The matching success
 * or error method subtracts that stamp to get the elapsed time, so the start call must come first,
 * on the same info object. Begin and result events are both built by onPublishEvent. Error paths
 * also go through commitFailure, which raises a failure alarm with a result code and message.
 * Image upload sends plain exposures with no timing.
 */
package com.taobao.taopai.business.ut;

import com.taobao.taopai.api.publish.Publication;
import com.taobao.taopai.api.publish.PublicationStatus;
import com.taobao.taopai.business.module.upload.UploaderTaskException;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.uploader.export.TaskError;
import com.ut.mini.UTHitBuilders;

import java.util.Map;
import java.util.concurrent.CancellationException;

import unnamed.StringUtils;

public class PublishModuleTracker extends ModuleTracker {

    /**
     * One shared instance; it keeps no state of its own, because all timing lives in the
     * ShareVideoInfo passed to each call.
     */
    public static final PublishModuleTracker TRACKER = new PublishModuleTracker();

    public static final String KEY_ERROR_MSG = "errorMsg";

    public static final String KEY_BIZ_CODE = "bizCode";

    public static final String KEY_BIZ_TYPE = "bizType";

    public static final String KEY_BIZ_SCENE = "bizScene";

    public static final String KEY_FILE_ID = "fileId";

    public static final String KEY_SRC_SCENE = "srcScene";

    public static final String KEY_TEMPLATE_ID = "templateId";

    public static final String KEY_ELAPSED_TIME = "elapsedTime";

    public static final String KEY_ITEM_ID = "itemId";

    public static final String KEY_VIDEO_ID = "videoId";

    public static final String PUBLISH_MODE_BIND_GOODS = "BindGoods";

    public static final String PUBLISH_MODE_ADD_VIDEO = "AddVideo";

    public static final String PUBLISH_MODE_MATERIAL = "MaterialSave";

    public static final String PUBLISH_MODE_WEITAO = "Weitao";

    /**
     * Image upload has no start stamp, so no elapsed time is sent. The msg argument is not used;
     * commitFailure gets an empty message.
     */
    public void onImageUploadError(Throwable t, String msg) {
        super.sendExposure("image_upload-failed");
        commitFailure("Image_Upload", t, "");
    }

    public void onImageUploadSuccess(String itemId) {
        super.sendExposure("image_upload-succeed");
    }

    /**
     * The elapsed time depends on onPosterUploadStart having stamped posterUploadStartTime on this
     * same info object.
     */
    public void onPosterUploadError(ShareVideoInfo info, Throwable t, String msg) {
        long elapsedTime = Tracker.now() - info.posterUploadStartTime;
        sendPublishResultEvent("upload_cover-failed", info, t, elapsedTime);
        commitFailure("Image_Publish", t, "");
    }

    public void onPosterUploadStart(ShareVideoInfo info) {
        info.posterUploadStartTime = Tracker.now();
        sendPublishStartEvent("upload_cover-begin", info);
    }

    public void onPosterUploadSuccess(ShareVideoInfo info) {
        long elapsedTime = Tracker.now() - info.posterUploadStartTime;
        sendPublishResultEvent("upload_cover-succeed", info, null, elapsedTime);
    }

    /**
     * Unlike the upload error methods, this passes the caller's msg on, so it becomes the start of
     * the alarm's errorMsg.
     */
    public void onPublishError(ShareVideoInfo info, String msg, Throwable t) {
        long elapsedTime = Tracker.now() - info.publishStartTime;
        sendPublishResultEvent("publish-failed", info, t, elapsedTime);
        commitFailure("Publish", t, msg);
    }

    public void onPublishEnd(Publication publication, PublicationStatus status) {
    }

    /**
     * The itemId argument is not used. The stamp set here is read back by onPublishSuccess and
     * onPublishError.
     */
    public void onPublishStart(ShareVideoInfo info, String itemId) {
        info.publishStartTime = Tracker.now();
        sendPublishStartEvent("publish-begin", info);
    }

    public void onPublishSuccess(ShareVideoInfo info, String itemId) {
        long elapsedTime = Tracker.now() - info.publishStartTime;
        sendPublishResultEvent("publish-succeed", info, null, elapsedTime);
    }

    public void onPublishStart(Publication publication) {
    }

    public void onVideoUploadError(ShareVideoInfo info, Throwable t) {
        long elapsedTime = Tracker.now() - info.videoUploadStartTime;
        sendPublishResultEvent("upload_video-failed", info, t, elapsedTime);
        commitFailure("Video_Upload", t, "");
    }

    public void onVideoUploadStart(ShareVideoInfo info) {
        info.videoUploadStartTime = Tracker.now();
        sendPublishStartEvent("upload_video-begin", info);
    }

    public void onVideoUploadSuccess(ShareVideoInfo info) {
        long elapsedTime = Tracker.now() - info.videoUploadStartTime;
        sendPublishResultEvent("upload_video-succeed", info, null, elapsedTime);
    }

    /**
     * Default result code is "3". Uploader failures report their TaskError code, and cancellations
     * are sent with code "0".
     */
    private void commitFailure(String tag, Throwable t, String msg) {
        String errorMsg;
        String resultCode = "3";
        if (t instanceof UploaderTaskException) {
            TaskError error = ((UploaderTaskException) t).error;
            // The errorMsg is built from msg and " : ", with the uploader's TaskError code
            // appended instead of the exception message.
            errorMsg = StringUtils.concatBuilder(msg, " : ").append(error.code).toString();
        } else if (t instanceof CancellationException) {
            resultCode = "0";
            errorMsg = "onCancel";
        } else {
            errorMsg = StringUtils.concatBuilder(msg, " : ").append(t.getMessage()).toString();
        }
        // The empty second argument is passed unchanged to the inherited sendFailureAlarm.
        sendFailureAlarm(tag, "", resultCode, errorMsg);
    }

    /**
     * Copies every urlParams entry onto the hit first, then the fixed fields. If urlParams holds a
     * key such as videoId, the info field's value is applied after it.
     */
    private UTHitBuilders.UTHitBuilder onPublishEvent(String type, ShareVideoInfo info) {
        UTHitBuilders.UTHitBuilder hitBuilder = onExposure(type);
        Map<String, String> combineParams = info.urlParams;
        // A null urlParams is skipped, and only the fixed fields are sent.
        if (combineParams != null) {
            for (Map.Entry<String, String> entry : combineParams.entrySet()) {
                hitBuilder.setProperty(entry.getKey(), entry.getValue());
            }
        }
        return hitBuilder.setProperty(KEY_VIDEO_ID, info.videoId)
                  .setProperty(KEY_FILE_ID, info.fileId)
                  .setProperty(KEY_SRC_SCENE, info.srcScene)
                  .setProperty(KEY_TEMPLATE_ID, info.templateId)
                  .setProperty(KEY_ITEM_ID, info.itemIds)
                  .setProperty(KEY_BIZ_SCENE, info.bizScene)
                  .setProperty(KEY_BIZ_CODE, info.mUploadVideoBizCode)
                  .setProperty(KEY_BIZ_TYPE, info.mBizType)
                  .setProperty("session", info.session);
    }

    private void sendPublishResultEvent(String type, ShareVideoInfo info, Throwable t, long elapsedTime) {
        UTHitBuilders.UTHitBuilder hitBuilder = onPublishEvent(type, info);
        // Elapsed milliseconds from Tracker.now() are sent as a decimal string; for example, 1500
        // becomes "1500".
        hitBuilder.setProperty(KEY_ELAPSED_TIME, elapsedTime + "");
        // Success callers pass null, so success events carry no errorMsg property.
        if (t != null) {
            hitBuilder.setProperty(KEY_ERROR_MSG, t.getMessage());
        }
        send(hitBuilder);
    }

    private void sendPublishStartEvent(String type, ShareVideoInfo info) {
        send(onPublishEvent(type, info));
    }

}
