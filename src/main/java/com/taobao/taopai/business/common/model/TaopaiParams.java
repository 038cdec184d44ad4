/*
 * Turns the query of a session's URI into typed fields. from() walks each query name once, and
 * set() routes known snake-case keys to their fields, converting numbers through toInt or toLong
 * and flags by exact string match; from() puts every key set() rejects into extraParams. Being
 * Serializable lets BaseActivity receive the object as an intent extra instead of reparsing.
 * Static helpers read single values such as the scene or theme straight from a URI or intent, and
 * getParameters reparses the stored URI string, so it never sees later field changes.
 */
package com.taobao.taopai.business.common.model;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.taobao.taopai.business.common.ThemeType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters of one recording and publishing session, read from the query of the URI that
 * opened it. Each field is the query parameter of the same name in snake case (bizScene is
 * biz_scene); parameters the kit doesn't know are kept in extraParams.
 */
public class TaopaiParams implements Serializable {

    public static final String KEY_BIZ_SCENE = "biz_scene";
    public static final String KEY_PAGE_URL = "page_url";
    /**
     * set() has no case for theme or page_url, so from() copies both into extraParams; getTheme
     * and getPageUrl read them from the URI or a parameter map instead.
     */
    public static final String KEY_THEME = "theme";

    public static final String BIZ_SCENE_DINGDING = "dingding";
    public static final String BIZ_TYPE_ONION = "onion";
    public static final String BIZ_TYPE_RATE = "rate";
    public static final String BIZ_SCENE_ONION_FITTING_ROOM = "onion_fitting_room";
    public static final String BIZ_TYPE_QIANNIU_DETAIL = "qianniu_detail";
    public static final String TOPIC_TYPE_QNA = "qna";

    /** Lens facings, as Camera.CameraInfo numbers them. */
    public static final int LENS_FACING_BACK = 0;
    public static final int LENS_FACING_FRONT = 1;

    /** The aspect ratio modes, each a bit of aspectRatioBitmask. */
    public static final int ASPECT_RATIO_MODE_COUNT = 4;

    /**
     * Used both as the starting maxDuration and as its fallback when max_duration does not parse.
     */
    public static final int DEFAULT_MAX_DURATION_S = 15;

    /** A clip of a recording template: its place, length in seconds, sample and guide texts. */
    public static class RecordingGuide implements Serializable {
        public int index;
        public float duration;
        public String path;
        public String description;
        public String guideImage;
        public String title;
    }

    /** The screen that the session returns its result to. */
    public static class ReturnPage implements Serializable {
        public Class<?> activityClass;
    }

    /** The URI that opened the session. */
    public String uri;
    /**
     * Gets each query key that set() rejects, with its first decoded value. Keys that set() knows
     * never land here, even when their value fails to parse.
     */
    public Map<String, String> extraParams = new HashMap<>();

    public String bizScene;
    public String bizType;
    public String bizCode;
    public String bizLine;
    public String srcScene;
    public String mediaType;
    public String videoPath;
    public String coverImagePath;
    public String coverImageCdnUrl;
    public String materialId;
    public String templateId;
    public String activityId;
    public String itemId;
    public String itemIds;
    public String sellerId;
    public String maxItemCount;
    public String topicId;
    public String topicTitle;
    public String topicType;
    public String topicBizType;
    public String topicBizId;
    public String[] topicGoodsID;
    public String selectedPoseId;
    public String onionFittingScene;
    public int contentChannelCode;
    public String postRecordingPageUrl;
    public String publishVideoQuality;
    public String degradationCamera1;
    public String faceDetector;
    public String recordFilterEntry;
    public String poseActive;
    public String newTemplateRequest;
    public String topicMock;
    public String musicMock;

    /**
     * Stays -1 unless product_template_id parses as a long; a bad value also leaves -1.
     */
    public long productTemplateId = -1L;
    public int maxDuration = DEFAULT_MAX_DURATION_S;
    public int minDuration;
    public int defaultLensFacing = LENS_FACING_BACK;
    public int defaultAspectRatio;
    /**
     * (1 << 4) - 1 is 15, binary 1111, so every aspect ratio mode is allowed until
     * aspect_ratio_bitmask says otherwise.
     */
    public int aspectRatioBitmask = (1 << ASPECT_RATIO_MODE_COUNT) - 1;
    public int desiredVideoWidth;
    public int cameraVideoSize;
    public int cameraPictureSize;
    public int musicSelectPageChannelId;

    /**
     * Defaults to true; set() clears it only for the exact value false, as it does for
     * guideVisible.
     */
    public boolean rotateUI = true;
    public boolean autoRotate;
    public boolean syncUpload;
    public boolean syncPublish;
    public boolean hideItemEntry;
    public boolean recordMusicOff;
    public boolean pasterEntryOff;
    public boolean canSkip;
    public boolean guideVisible = true;

    public ReturnPage returnPage = new ReturnPage();

    public List<RecordingGuide> recordingGuides = new ArrayList<>();
    /**
     * -1 selects no guide, so getRecordingGuide returns null until the index falls within
     * recordingGuides.
     */
    public int recordingGuideIndex = -1;

    /** Reads the parameters from the query of uri; a null uri gives the defaults. */
    public static TaopaiParams from(Uri uri) {
        TaopaiParams params = new TaopaiParams();
        params.uri = uri == null ? null : uri.toString();
        // Opaque URIs have no readable query, and getQueryParameterNames would throw on one. The
        // URI string is still kept, and every field keeps its default.
        if (uri == null || uri.isOpaque()) {
            return params;
        }
        // Each name comes once and decoded, and getQueryParameter returns its first value: for
        // ?a=1&a=2 only 1 is kept. A bare key such as ?can_skip gives the empty string, which
        // set() turns into false.
        for (String key : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(key);
            if (!params.set(key, value)) {
                params.extraParams.put(key, value);
            }
        }
        return params;
    }

    /**
     * Returns true for every known key, even when its value fails to parse, so a bad number falls
     * back instead of spilling into extraParams; it returns false only for unknown keys.
     */
    private boolean set(String key, String value) {
        switch (key) {
            case "biz_scene": bizScene = value; return true;
            case "biz_type": bizType = value; return true;
            case "biz_code": bizCode = value; return true;
            case "biz_line": bizLine = value; return true;
            case "src_scene": srcScene = value; return true;
            case "media_type": mediaType = value; return true;
            case "video_path": videoPath = value; return true;
            case "cover_image_path": coverImagePath = value; return true;
            case "cover_image_cdn_url": coverImageCdnUrl = value; return true;
            case "material_id": materialId = value; return true;
            case "template_id": templateId = value; return true;
            case "activity_id": activityId = value; return true;
            case "item_id": itemId = value; return true;
            case "item_ids": itemIds = value; return true;
            case "seller_id": sellerId = value; return true;
            case "max_item_count": maxItemCount = value; return true;
            case "topic_id": topicId = value; return true;
            case "topic_title": topicTitle = value; return true;
            case "topic_type": topicType = value; return true;
            case "topic_biz_type": topicBizType = value; return true;
            case "topic_biz_id": topicBizId = value; return true;
            // An empty value gives null; otherwise String.split breaks the value on commas and
            // drops trailing empty pieces. So a,,b gives three ids, one of them empty, and a,b,
            // gives two.
            case "topic_goods_id": topicGoodsID = TextUtils.isEmpty(value) ? null : value.split(","); return true;
            case "selected_pose_id": selectedPoseId = value; return true;
            case "onion_fitting_scene": onionFittingScene = value; return true;
            case "content_channel_code": contentChannelCode = toInt(value, 0); return true;
            case "post_recording_page_url": postRecordingPageUrl = value; return true;
            case "publish_video_quality": publishVideoQuality = value; return true;
            case "degradation_camera1": degradationCamera1 = value; return true;
            case "face_detector": faceDetector = value; return true;
            case "record_filter_entry": recordFilterEntry = value; return true;
            case "pose_active": poseActive = value; return true;
            case "new_template_request": newTemplateRequest = value; return true;
            case "topic_mock": topicMock = value; return true;
            case "music_mock": musicMock = value; return true;
            case "product_template_id": productTemplateId = toLong(value, -1L); return true;
            // Example: 30 gives 30, while abc, an empty value or 99999999999 all fall back to 15.
            case "max_duration": maxDuration = toInt(value, DEFAULT_MAX_DURATION_S); return true;
            case "min_duration": minDuration = toInt(value, 0); return true;
            case "default_lens_facing": defaultLensFacing = toInt(value, LENS_FACING_BACK); return true;
            case "default_aspect_ratio": defaultAspectRatio = toInt(value, 0); return true;
            // Falls back to the field's current value, which is 15 when from() has just built the
            // object.
            case "aspect_ratio_bitmask": aspectRatioBitmask = toInt(value, aspectRatioBitmask); return true;
            case "desired_video_width": desiredVideoWidth = toInt(value, 0); return true;
            case "camera_video_size": cameraVideoSize = toInt(value, 0); return true;
            case "camera_picture_size": cameraPictureSize = toInt(value, 0); return true;
            case "music_select_page_channel_id": musicSelectPageChannelId = toInt(value, 0); return true;
            // Only the exact, case-sensitive false clears these default-true flags; False, 0 or an
            // empty value leave them true.
            case "rotate_ui": rotateUI = !"false".equals(value); return true;
            // The default-false flags use the opposite rule: only the exact string true sets them.
            case "auto_rotate": autoRotate = "true".equals(value); return true;
            case "sync_upload": syncUpload = "true".equals(value); return true;
            case "sync_publish": syncPublish = "true".equals(value); return true;
            case "hide_item_entry": hideItemEntry = "true".equals(value); return true;
            case "record_music_off": recordMusicOff = "true".equals(value); return true;
            case "paster_entry_off": pasterEntryOff = "true".equals(value); return true;
            case "can_skip": canSkip = "true".equals(value); return true;
            case "guide_visible": guideVisible = !"false".equals(value); return true;
            default: return false;
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException on null, empty, non-numeric or out-of-range
     * text, so all of these yield the fallback. A leading plus sign parses; a surrounding space
     * does not.
     */
    private static int toInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long toLong(String value, long fallback) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The scene that uri opens: its biz_scene parameter. */
    public static String getScene(Uri uri) {
        // Reads the URI directly, with no TaopaiParams built. Returns null for a null or opaque
        // URI, or for one without biz_scene.
        return uri == null || uri.isOpaque() ? null : uri.getQueryParameter(KEY_BIZ_SCENE);
    }

    /** The page URL that a scene's workflow starts on. */
    public static String getPageUrl(Map<String, String> parameters) {
        // Null when the map has no page_url; a null map throws.
        return parameters.get(KEY_PAGE_URL);
    }

    /** The theme that the intent's URI names, or the default theme. */
    public static int getTheme(Intent intent) {
        Uri data = intent.getData();
        // A null theme is passed on when the URI has none or is opaque; ThemeType decides what
        // that maps to.
        String theme = data == null || data.isOpaque() ? null : data.getQueryParameter(KEY_THEME);
        return ThemeType.getTheme(theme);
    }

    /** The aspect ratio modes whose bit is set in bitmask. */
    public static int[] getRatioSupported(int bitmask) {
        // Masking to the low four bits keeps higher bits out of the count. Example: 21, binary
        // 10101, masks to 0101, giving a count of 2 and modes {0, 2}; -1 gives all four modes.
        int count = Integer.bitCount(bitmask & ((1 << ASPECT_RATIO_MODE_COUNT) - 1));
        int[] modes = new int[count];
        int i = 0;
        // The loop visits only the four bits that were counted, so i never passes the array
        // length.
        for (int mode = 0; mode < ASPECT_RATIO_MODE_COUNT; mode++) {
            if ((bitmask & (1 << mode)) != 0) {
                modes[i++] = mode;
            }
        }
        return modes;
    }

    /** All the query parameters of the URI, in a map of their own. */
    public Map<String, String> getParameters() {
        // Built fresh from the stored URI string on each call, so it also holds the raw values of
        // known keys and ignores any field changed after parsing. Edits to the returned map change
        // nothing here.
        HashMap<String, String> parameters = new HashMap<>();
        Uri parsed = uri == null ? null : Uri.parse(uri);
        if (parsed != null && !parsed.isOpaque()) {
            for (String key : parsed.getQueryParameterNames()) {
                parameters.put(key, parsed.getQueryParameter(key));
            }
        }
        return parameters;
    }

    public int getContentChannelCode() {
        return contentChannelCode;
    }

    public long getProductTemplateId() {
        return productTemplateId;
    }

    public String getPostRecordingPageUrl() {
        return postRecordingPageUrl;
    }

    public String getPublishVideoQuality() {
        return publishVideoQuality;
    }

    public int getMaxDurationS() {
        return maxDuration;
    }

    public int getDefaultLensFacing() {
        return defaultLensFacing;
    }

    /** The recording guide of the clip this session records, or null. */
    public RecordingGuide getRecordingGuide() {
        // This also covers the defaults, an index of -1 and an empty list, both of which give
        // null.
        if (recordingGuideIndex < 0 || recordingGuideIndex >= recordingGuides.size()) {
            return null;
        }
        return recordingGuides.get(recordingGuideIndex);
    }

    /**
     * Each check calls equals on the constant, so a null field simply gives false.
     */
    public boolean isDingdingBizScene() {
        return BIZ_SCENE_DINGDING.equals(bizScene);
    }

    public boolean isOnionBizType() {
        return BIZ_TYPE_ONION.equals(bizType);
    }

    public boolean isOnionOrRate() {
        return BIZ_TYPE_ONION.equals(bizType) || BIZ_TYPE_RATE.equals(bizType);
    }

    public boolean isOnionFittingRoomBizScene() {
        return BIZ_SCENE_ONION_FITTING_ROOM.equals(bizScene);
    }

    public boolean isQianniuDetailBizType() {
        return BIZ_TYPE_QIANNIU_DETAIL.equals(bizType);
    }

    public boolean isQnaTopic() {
        return TOPIC_TYPE_QNA.equals(topicType);
    }

    /**
     * These string flags need the exact value true, so an absent parameter means false.
     */
    public boolean isDegradationCamera1() {
        return "true".equals(degradationCamera1);
    }

    /**
     * The reverse of the true checks: an absent value, or anything but the exact false, counts as
     * on, so the face detector and filter entry are on by default.
     */
    public boolean hasFaceDetector() {
        return !"false".equals(faceDetector);
    }

    public boolean hasRecordFilterEntry() {
        return !"false".equals(recordFilterEntry);
    }

    public boolean isPoseActive() {
        return "true".equals(poseActive);
    }

    public boolean isNewTemplateRequestEnable() {
        return "true".equals(newTemplateRequest);
    }

    public boolean isTopicMock() {
        return "true".equals(topicMock);
    }

    public boolean isMusicMock() {
        return "true".equals(musicMock);
    }
}
