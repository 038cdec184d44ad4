/*
 * Records publish, video upload and image upload as named functions on one mission. It follows the
 * same pattern for each: Begin opens the function and Success closes it with result properties.
 * Failed closes it with false and the error. The start and end names must match, so each operation
 * uses one shared constant for both. The mission is created in the constructor from the session
 * client, and every later call uses it directly.
 */
package com.taobao.taopai.tracking.impl;

import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.tracking.PublishTracker;
import com.taobao.taopai.tracking.TixelMission;
import com.taobao.taopai.utils.TrackingSupport;
import com.taobao.tixel.dom.v1.Track;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 发布和上传打点触发器
 */
public class PublishTrackerImpl implements PublishTracker {
    private TixelMission mTixelMission;

    public PublishTrackerImpl(SessionClient sessionClient) {
        // The session client is dereferenced here, so it must be non-null; unlike the download
        // tracker, no method checks for a missing mission.
        mTixelMission =  sessionClient.getBootstrap().createMission(sessionClient);
    }

    private static final String PUBLISH = "publish";

    @Override
    public void publishBegin() {
        mTixelMission.functionStart(PUBLISH);
    }

    @Override
    public void publishSuccess(String videoId) {
        Map<String, Object> properties = new HashMap<>();
        // The static constants declared further down are already initialised when this runs.
        properties.put(KEY_VIDEO_ID, videoId);
        mTixelMission.functionEnd(PUBLISH, properties);
    }

    @Override
    public void publishFailed(Throwable error) {
        mTixelMission.functionEnd(PUBLISH, false, error);
    }

    private static final String UPLOAD_VIDEO = "uploadVideo";

    private static final String KEY_VIDEO_ID = "videoId";

    private static final String KEY_MEDIA_TRACK = "mediaTrack";

    private static final String KEY_FILE_ID = "fileId";

    private static final String KEY_VIDEO_URL = "videoUrl";

    @Override
    public void uploadVideoBegin(String filePath) {
        mTixelMission.functionStart(UPLOAD_VIDEO);
    }

    @Override
    public void uploadVideoSuccess(String filePath, String videoId, String fileId) {
        // Media metadata read from the uploaded file is reported as a Track under mediaTrack, next
        // to the ids.
        Track mediaTrack = TrackingSupport.getMediaMetadata(filePath);

        Map<String, Object> properties = new HashMap<>();
        properties.put(KEY_MEDIA_TRACK, mediaTrack);
        properties.put(KEY_FILE_ID, fileId);
        properties.put(KEY_VIDEO_URL, videoId);

        mTixelMission.functionEnd(UPLOAD_VIDEO, properties);
    }

    @Override
    public void uploadVideoFailed(Throwable error) {
        mTixelMission.functionEnd(UPLOAD_VIDEO, false, error);
    }

    private static final String UPLOAD_IMAGE = "uploadImage";

    private static final String KEY_FILE_SIZE = "fileSize";

    private static final String KEY_IMAGE_URL = "imageUrl";

    @Override
    public void uploadImageBegin(String filePath) {
        mTixelMission.functionStart(UPLOAD_IMAGE);
    }

    @Override
    public void uploadImageSuccess(String filePath, String imageId) {
        Map<String, Object> properties = new HashMap<>();
        try {
            // File.length returns 0 for a missing file instead of throwing. The catch covers a
            // null path or a security refusal; then fileSize is left out while imageUrl is still
            // sent.
            long fileSize = new File(filePath).length();
            properties.put(KEY_FILE_SIZE, fileSize);
        } catch (Exception ignored) {
        }
        properties.put(KEY_IMAGE_URL, imageId);
        mTixelMission.functionEnd(UPLOAD_IMAGE, properties);
    }

    @Override
    public void uploadImageFailed(Throwable error) {
        mTixelMission.functionEnd(UPLOAD_IMAGE, false, error);
    }
}
