/*
 * Builds the Bundle a session hands back to its caller, and checks the Intent that carries such a
 * result. Each Builder setter writes named extras: mission id, record or import source type,
 * launch parameters, music and size from the project, upload identifiers, and video path with
 * duration; setSession chains three of them. On the static side, selected extras are copied from
 * an Intent into ResultValues. A result Intent is also sanitized: the video and cover paths are
 * verified on disk, image-list entries are verified, and a missing mission id is reported. Each
 * report carries the Intent's extras serialized as JSON.
 */
package com.taobao.taopai.business.session;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.external.Image;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.business.ut.ErrorCode;
import com.taobao.taopai.business.ut.Tracker;
import com.taobao.taopai.media.android.MediaMetadataSupport;
import com.taobao.taopai.utils.TPVideoUtil;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.ImageTrack;
import com.taobao.tixel.dom.v1.VideoTrack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import unnamed.DomDocument;
import unnamed.ResultValues;

@SuppressWarnings("unused")
public class SessionResult
{
    public static final String KEY_TP_RETURN_VIDEO_FILE_ID = "fileId";
    public static final String KEY_TP_RETURN_VIDEO_FILE_URL = "fileURL";
    public static final String KEY_TP_RETURN_VIDEO_VIDEO_ID = "videoId";
    public static final String KEY_TP_RETURN_MUSIC_PATH = "musicPath";
    public static final String KEY_TP_RETURN_DURATION_S = "duration";
    public static final String KEY_TP_RETURN_MISSION_ID = "missionId";
    public static final String KEY_LAUNCH_URI = "launchUri";
    public static final String MESSAGE_FAILURE = "publish error";
    public static final String KEY_TP_RETURN_FILE_SOURCE_TYPE = "fileSource";
    public static final String KEY_TP_RETURN_MATERIAL_ID = "materialId";

    public static final String SOURCE_TYPE_RECORD = "record";
    public static final String SOURCE_TYPE_IMPORT = "import";

    public static class Builder
    {
        /**
         * Every setter writes into this one Bundle and returns the builder. A later setter
         * overwrites an earlier value under the same key; "videoURL" is written by
         * setProject(TaopaiParams), setUploadInfo and setVideoPath, so the last of these calls
         * wins.
         */
        private final Bundle result = new Bundle();

        public Bundle get()
        {
            return result;
        }

        public Builder setError(String message)
        {
            this.result.putString("message", message);
            return this;
        }

        /**
         * The source type is "record" when the first video track has an empty original path and
         * "import" otherwise. With no video track, the first ImageTrack in the document decides
         * the same way, and with neither track the type is "import".
         */
        public Builder setFileResource(Project project)
        {
            DomDocument document = project.getDocument();

            VideoTrack videoTrack = ProjectCompat.getVideoTrackByIndex(project, 0);
            if (videoTrack != null) {
                if (TextUtils.isEmpty(videoTrack.getOriginalPath())) {
                    result.putString(KEY_TP_RETURN_FILE_SOURCE_TYPE, SOURCE_TYPE_RECORD);
                } else {
                    result.putString(KEY_TP_RETURN_FILE_SOURCE_TYPE, SOURCE_TYPE_IMPORT);
                }
            } else {
                ImageTrack imageTrack = ProjectCompat.findByType(document.getDocumentElement(), ImageTrack.class);
                if (imageTrack != null) {
                    if (TextUtils.isEmpty(imageTrack.getOriginalPath())) {
                        result.putString(KEY_TP_RETURN_FILE_SOURCE_TYPE, SOURCE_TYPE_RECORD);
                    } else {
                        result.putString(KEY_TP_RETURN_FILE_SOURCE_TYPE, SOURCE_TYPE_IMPORT);
                    }
                } else {
                    result.putString(KEY_TP_RETURN_FILE_SOURCE_TYPE, SOURCE_TYPE_IMPORT);
                }
            }

            return this;
        }

        public Builder setMissionId(String missionId)
        {
            this.result.putString(KEY_TP_RETURN_MISSION_ID, missionId);
            return this;
        }

        public Builder setProject(TaopaiParams params)
        {
            // A null params leaves the bundle unchanged.
            if (null == params) {
                return this;
            }

            result.putString(KEY_LAUNCH_URI, params.uri);
            result.putString("selected_pose_id", params.selectedPoseId);

            String videoPath = null;
            if (null != params.videoPath) {
                videoPath = params.videoPath;
            }

            // "videoURL" is written only for a non-null path, so a value set earlier is not
            // replaced with null.
            if (videoPath != null) {
                result.putString("videoURL", videoPath);
            }

            result.putString("coverImage", params.coverImagePath);
            result.putString("coverUrl", params.coverImageCdnUrl);

            result.putString(KEY_TP_RETURN_MATERIAL_ID, params.materialId);

            TaopaiParams.RecordingGuide recordingGuide = params.getRecordingGuide();
            // "index" is written only when a recording guide exists.
            if (null != recordingGuide) {
                result.putInt("index", recordingGuide.index);
            }

            return this;
        }

        public Builder setError(Throwable exception)
        {
            // A null exception adds nothing; a non-null one can still store a null message.
            if (null != exception) {
                result.putString("message", exception.getMessage());
            }

            return this;
        }

        public Builder setProject(Project project)
        {
            AudioTrack audioTrack = ProjectCompat.getAudioTrack(project);
            // Music path and start time are written only when ProjectCompat reports the audio
            // track as non-empty; width and height are always written.
            if (!ProjectCompat.isEmpty(audioTrack)) {
                this.result.putString(KEY_TP_RETURN_MUSIC_PATH, audioTrack.getPath());

                float musicStartMs = ProjectCompat.getAudioTimeRangeStartMillis(audioTrack);
                this.result.putFloat("musicStartMs", musicStartMs);
            }

            this.result.putInt("height", project.getHeight());
            this.result.putInt("width", project.getWidth());

            return this;
        }

        /**
         * Mission id and source type are set before the project fields. The session's project must
         * be non-null, because setFileResource and setProject both call methods on it.
         */
        public Builder setSession(SessionClient session)
        {
            Project project = session.getProject();
            setMissionId(session.getId());
            setFileResource(project);
            return setProject(project);
        }

        public Builder setUploadInfo(@Nullable ShareVideoInfo uploadInfo)
        {
            if (uploadInfo != null) {
                if (null != uploadInfo.mLocalVideoPath) {
                    this.result.putString("videoURL", uploadInfo.mLocalVideoPath);
                }

                this.result.putString(KEY_TP_RETURN_VIDEO_FILE_ID, uploadInfo.fileId);
                this.result.putString(KEY_TP_RETURN_VIDEO_FILE_URL, uploadInfo.fileUrl);
                this.result.putString(KEY_TP_RETURN_VIDEO_VIDEO_ID, uploadInfo.videoId);
            }

            return this;
        }

        public Builder setVideoPath(String videoPath)
        {
            this.result.putString("videoURL", videoPath);
            // The duration is divided by 1E6 and rounded, e.g. 15,400,000 becomes 15, and the
            // result is stored under "duration".
            this.result.putInt(KEY_TP_RETURN_DURATION_S, (int) Math.round(TPVideoUtil.getVideoDuration(videoPath) * 1.0 / 1E6));
            return this;
        }
    }

    private static void copyString(ResultValues result, Intent src, String key)
    {
        result.putString(key, src.getStringExtra(key));
    }

    /**
     * Width, height and duration become 0 when absent from src; missing string extras are stored
     * as null.
     */
    public static void copy(Intent src, ResultValues result)
    {
        result.putString("fileId", src.getStringExtra("fileId"));
        result.putString("fileURL", src.getStringExtra("fileURL"));
        result.putString("videoId", src.getStringExtra("videoId"));

        result.putInt("height", src.getIntExtra("height", 0));
        result.putInt("width", src.getIntExtra("width", 0));

        result.putInt("duration", src.getIntExtra("duration", 0));

        result.putString("message", src.getStringExtra("message"));
        copyString(result, src, KEY_LAUNCH_URI);

        copyString(result, src, KEY_TP_RETURN_MISSION_ID);

        copyString(result, src, KEY_TP_RETURN_FILE_SOURCE_TYPE);
    }

    public static String getVideoPath(Bundle result)
    {
        return result.getString("videoURL");
    }

    public static String getVideoCoverPath(Bundle result)
    {
        return result.getString("coverImage");
    }

    private static void sanitizeImagePath(Intent result, String key, @ErrorCode String errorCode, Tracker tracker)
    {
        // Empty or missing paths are skipped. If verification fails, the error is reported with a
        // JSON dump of the extras and the key is removed from the Intent.
        final String path = result.getStringExtra(key);
        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            verifyImagePath(path);
        } catch (Throwable exception) {
            tracker.sendMessage(errorCode, "", exception, () -> JSON.toJSONString(toMap(result)));
            result.removeExtra(key);
        }
    }

    private static void sanitizeImageResult(Intent result, Tracker tracker)
    {
        // "IMAGE_PATH" is expected to hold a JSON array of Image objects; a parse failure or a
        // null result ends the check without a report.
        final String pathList = result.getStringExtra("IMAGE_PATH");
        if (TextUtils.isEmpty(pathList)) {
            return;
        }

        final Image[] images;

        try {
            images = JSON.parseObject(pathList, Image[].class);
            if (null == images) {
                return;
            }
        } catch (Throwable ignored) {
            return;
        }

        // Null entries are skipped. A failing image is reported, but the "IMAGE_PATH" extra stays
        // in the Intent.
        for (Image image : images) {
            if (null == image) {
                continue;
            }

            try {
                verifyImagePath(image.getPath());
            } catch (Throwable ex) {
                sendMessage(tracker, "INVALID_RESULT_IMAGE", ex, result);
            }
        }
    }

    public static void sanitizeResult(@NonNull Intent result, @NonNull Tracker tracker)
    {
        // All checks run on the same Intent in this order. Extras removed by the video and cover
        // checks are already gone when later reports serialize the Intent.
        sanitizeVideoResult(result, tracker);

        sanitizeImageResult(result, tracker);

        sanitizeSessionMetadata(result, tracker);
    }

    private static void sanitizeSessionMetadata(Intent result, Tracker tracker)
    {
        final String sessionId = result.getStringExtra(KEY_TP_RETURN_MISSION_ID);
        // This check only reports; the Intent is left as it is.
        if (TextUtils.isEmpty(sessionId)) {
            sendMessage(tracker, "MISSING_SESSION_ID", result);
        }
    }

    private static void sanitizeVideoPath(@NonNull Intent result, String key, @ErrorCode String errorCode, Tracker tracker)
    {
        final String path = result.getStringExtra(key);
        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            verifyVideoPath(path);
        } catch (Throwable exception) {
            sendMessage(tracker, errorCode, exception, result);
            result.removeExtra(key);
        }
    }

    private static void sanitizeVideoResult(Intent result, Tracker tracker)
    {
        sanitizeVideoPath(result, "videoURL", "INVALID_RESULT_VIDEO", tracker);
        sanitizeImagePath(result, "coverImage", "INVALID_RESULT_VIDEO_POSTER", tracker);
    }

    private static void sendMessage(Tracker tracker, @ErrorCode String statusCode, Intent intent)
    {
        // A new RuntimeException supplies a stack trace for reports that have no causing
        // exception.
        final Throwable t = new RuntimeException();
        sendMessage(tracker, statusCode, t, intent);
    }

    private static Map<String, Object> toMap(@NonNull Intent intent)
    {
        // Wraps all extras under the single key "extras"; an Intent without extras gives an empty
        // map.
        Map<String, Object> map = new HashMap<>(1);

        final Bundle extras = intent.getExtras();
        if (null != extras) {
            map.put("extras", toMap(extras));
        }
        return map;
    }

    private static void verifyImagePath(String path)
        throws Throwable
    {
        final File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the image dimensions into options, without
        // allocating pixels. A file that cannot be decoded leaves a non-positive width or height,
        // which triggers the exception below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new RuntimeException(
                new StringBuilder(32)
                .append("invalid image size: ")
                .append(options.outWidth).append("x").append(options.outHeight).toString());
        }
    }

    private static void verifyVideoPath(String path)
        throws Throwable
    {
        final File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }

        // Only a negative duration is rejected; a duration of zero passes.
        final long durationMs = MediaMetadataSupport.getDurationMillis(path);

        if (durationMs < 0) {
            throw new RuntimeException("invalid video duration: " + durationMs);
        }
    }

    private static void sendMessage(Tracker tracker, @ErrorCode String statusCode, Throwable exception, Intent intent)
    {
        // The JSON is built inside a supplier, so serialization runs only when the tracker calls
        // it.
        tracker.sendMessage(statusCode, "", exception, () -> JSON.toJSONString(toMap(intent)));
    }

    private static Map<String, Serializable> toMap(@NonNull Bundle bundle)
    {
        // Each extra is stored under its own key and cast to Serializable for the JSON dump.
        Map<String, Serializable> map = new HashMap<>(bundle.size());
        for (final String key : bundle.keySet()) {
            final Object value = bundle.get(key);
            map.put(key, (Serializable) value);
        }
        return map;
    }
}
