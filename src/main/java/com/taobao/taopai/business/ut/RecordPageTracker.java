/*
 * Sends analytics for the video recording page. Most methods fill a TPUTUtil.CommonMap with
 * properties and send it with TPUTUtil.commit for button actions or TPUTUtil.utExposure for
 * exposures, each under an event name fixed in the method. A few use the inherited ActivityTracker
 * senders (sendButton, sendMessage, onButtonHit) or StringUtils.commitEvent instead. Many methods
 * add biz_type and biz_scene from TaopaiParams. The class keeps no state between calls, and the
 * static TRACKER is built with the default page name and spm.
 */
package com.taobao.taopai.business.ut;

import android.media.MediaFormat;

import androidx.annotation.NonNull;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.request.recordtag.TagInfo;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.clip.TPVideoBean;
import com.taobao.taopai.common.ITPLoginAdapter;
import com.taobao.taopai.common.TPAdapterInstance;
import com.taobao.taopai.logging.Log;
import com.taobao.tixel.dom.v1.StickerTrack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.StringUtils;

public class RecordPageTracker extends ActivityTracker {

    /**
     * The default constructor and onRecordComplete repeat this literal rather than using the
     * constant, so changing one does not change the others.
     */
    public static final String RECORD_SPM_CNT = "a211fk.13204005";

    public static final String PROBLEM_SPM_CNT = "a211fk.10471546";

    private static final String TAG = "VideoRecord";

    public static final RecordPageTracker TRACKER = new RecordPageTracker();

    /**
     * Default page is "Page_VideoRecording". Many methods below hard-code that page or the
     * "VideoRecording" module in their own calls.
     */
    public RecordPageTracker() {
        super("Page_VideoRecording", "a211fk.13204005");
    }

    /**
     * The page name and spm given here reach only the inherited senders. Methods that call
     * TPUTUtil directly keep their hard-coded names.
     */
    public RecordPageTracker(String pageName, String spmCnt) {
        super(pageName, spmCnt);
    }

    /**
     * Static, so it can be called without an instance. The uid is an empty string when no login
     * adapter is installed in TPAdapterInstance.
     */
    public static void onAccountLog() {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        ITPLoginAdapter loginAdapter = TPAdapterInstance.mLoginAdapter;
        properties.put("uid", loginAdapter != null ? loginAdapter.getUserId() : "");
        TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Home", properties);
    }

    /**
     * Needs a non-null params, as does every method here that reads params.bizType or
     * params.bizScene. Only onRecordReturn checks for null.
     */
    public void beautyTabExposure(TaopaiParams params) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("biz_type", params.bizType);
        properties.put("biz_scene", params.bizScene);
        TPUTUtil.utExposure("Page_VideoRecording", "Page_VideoRecording_Beauty_Exposure", properties);
    }

    public void faceTabExposure(TaopaiParams params) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("biz_type", params.bizType);
        properties.put("biz_scene", params.bizScene);
        TPUTUtil.utExposure("Page_VideoRecording", "Page_VideoRecording_FaceBeauty_Exposure", properties);
    }

    public void filterContentExposure(String filterName) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("FilterName", filterName);
        TPUTUtil.utExposure("Page_VideoRecording", "Page_VideoRecording_Filter_content_Exposure", properties);
    }

    public void filterEntryClicked() {
        StringUtils.commitEvent("VideoRecording", "Button", "filterEntry");
    }

    public void filterTabExposure(TaopaiParams params) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("biz_type", params.bizType);
        properties.put("biz_scene", params.bizScene);
        TPUTUtil.utExposure("Page_VideoRecording", "Page_VideoRecording_Filter_Exposure", properties);
    }

    /**
     * The TagInfo fields map as tag to tagId and desc to tagName.
     */
    public void materialRecordTagChange(TagInfo tag, TaopaiParams params) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("tagId", tag.tag);
        properties.put("tagName", tag.desc);
        properties.put("biz_type", params.bizType);
        properties.put("biz_scene", params.bizScene);
        TPUTUtil.commit("VideoRecording", "Button", "SwitchTag", properties);
    }

    public void materialRecordTagExpose() {
        StringUtils.commitEvent("VideoRecording", "Button", "ShowTag");
    }

    public void musicConfirmClick(String musicId, String musicClassify) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("MusicID", musicId);
        properties.put("Musicclassify", musicClassify);
        TPUTUtil.commit("VideoRecording", "Button", "UseMusic", properties);
    }

    public void onAREnter() {
        super.sendButton("VideoRecording_AR");
    }

    public void onARExposure(String arId) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("TemplateID", arId);
        TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_ARExposure", properties);
    }

    public void onARSelected(String arId) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("TemplateID", arId);
        TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_ARSelected", properties);
    }

    public void onAddMusic() {
        super.sendButton("VideoRecording_Music");
    }

    /**
     * Forwards to the media module tracker, so the event is recorded under that module, not this
     * page.
     */
    public void onAudioCaptureNotReady() {
        MediaModuleTracker.TRACKER.onRecordAudioCaptureNotReady();
    }

    public void onAudioRecordConfigureFailed(MediaFormat format, Throwable t) {
    }

    /**
     * Sends the same button name as onCancelByBackKey, so the two exits cannot be told apart in
     * the data.
     */
    public void onBackButtonClick() {
        super.sendButton("VideoRecording_Cancel");
    }

    public void onCancelByBackKey() {
        super.sendButton("VideoRecording_Cancel");
    }

    /**
     * Uses the same "VideoRecording_Return" name that onRecordReturn commits directly.
     */
    public void onConfirmCancel() {
        super.sendButton("VideoRecording_Return");
    }

    /**
     * The message text comes from a supplier, so the file length is read only when that supplier
     * runs. File.length() gives 0 for a missing file. Example output: path=/a.mp4 flen=2048
     * dur=3000 speed=1.000000.
     */
    public void onCorruptedMediaFile(@NonNull final TPVideoBean bean) {
        super.sendMessage("ERROR_CORRUPTED_MEDIA_FILE", null, () -> {
            final File file = new File(bean.videoFile);
            final long flen = file.length();
            return String.format("path=%s flen=%d dur=%d speed=%f", bean.videoFile, flen, bean.videoTimes, bean.timeScale);
        });
    }

    public void onDeleteLastClip() {
        StringUtils.commitEvent("VideoRecording", "Button", "VideoRecording_delete");
    }

    public void onEmoji(TaopaiParams params) {
        onButtonHit("VideoRecording_Emoji", params);
    }

    public void onEmojiExposure(String emojiId, String emojiName, TaopaiParams params) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("EmojiID", emojiId);
        properties.put("Emojiclassify", emojiName);
        properties.put("biz_type", params.bizType);
        properties.put("biz_scene", params.bizScene);
        TPUTUtil.utExposure("Page_VideoRecording", "Page_VideoRecording_VideoRecording_EmojiExposure", properties);
    }

    public void onEmojiItemExposure(String emojiId, String emojiItemId, TaopaiParams params) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("EmojiID", emojiId);
        properties.put("itemID", emojiItemId);
        properties.put("biz_type", params.bizType);
        properties.put("biz_scene", params.bizScene);
        TPUTUtil.utExposure("Page_VideoRecording", "Page_VideoRecording_Emoji_item_Exposure", properties);
    }

    public void onEmojiItemSelected(String emojiId, String emojiItemId, TaopaiParams params) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("EmojiID", emojiId);
        properties.put("itemID", emojiItemId);
        properties.put("biz_type", params.bizType);
        properties.put("biz_scene", params.bizScene);
        TPUTUtil.commit("VideoRecording", "Button", "Emoji_item_click", properties);
    }

    /**
     * This commit is filed under "Page_VideoRecording", while the other commits here use
     * "VideoRecording".
     */
    public void onEmojiSelected(String emojiId, String emojiName, TaopaiParams params) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("EmojiID", emojiId);
        properties.put("Emojiclassify", emojiName);
        properties.put("biz_type", params.bizType);
        properties.put("biz_scene", params.bizScene);
        TPUTUtil.commit("Page_VideoRecording", "Button", "VideoRecording_EmojiSelected", properties);
    }

    public void onImportVideo() {
        super.sendButton("VideoRecording_Import");
    }

    /**
     * Only logs the error locally; no analytics event is sent.
     */
    public void onMediaJoinError(Throwable t) {
        Log.e(TAG, "onMediaJoinError", t);
    }

    public void onMusicEditPanel(TaopaiParams params) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("biz_type", params.bizType);
        properties.put("biz_scene", params.bizScene);
        TPUTUtil.commit("VideoRecording", "Button", "Musicedit", properties);
    }

    /**
     * Needs non-null clipManager and params. The common properties come from params and the
     * project's audio track, then spm-cnt, the clip count as size, and the total duration as
     * record_time. For example, three clips give size "3".
     */
    public void onRecordComplete(TPClipManager clipManager, Project project, TaopaiParams params) {
        Map<String, String> properties = TPUTUtil.getCommonUtParams(params, ProjectCompat.getAudioTrack(project));
        properties.put("spm-cnt", "a211fk.13204005");
        properties.put("size", clipManager.getClipList().size() + "");
        // With a null project the face, filter, speed and emoji properties are left out.
        if (project != null) {
            // The face info is looked up twice: once for the null check and once for its name.
            if (ProjectCompat.getFaceInfo(project) != null) {
                properties.put("face", ProjectCompat.getFaceInfo(project).name);
            }
            properties.put("FilterName", ProjectCompat.getEditorFilterName(project));
            properties.put("variable", String.valueOf(ProjectCompat.getVideoSpeedLevel(project)));
            StickerTrack emojiTrack = ProjectCompat.getStickerTrack(project);
            // EmojiID comes from the sticker track's metadata tid, and only when a sticker track
            // exists.
            if (emojiTrack != null) {
                properties.put("EmojiID", ProjectCompat.getMetadata(emojiTrack).tid);
            }
        }
        properties.put("biz_type", params.bizType);
        properties.put("biz_scene", params.bizScene);
        properties.put("record_time", String.valueOf(clipManager.getDuration()));
        TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Confirm", properties);
    }

    /**
     * Tolerates a null params. The channel property is then simply omitted.
     */
    public void onRecordReturn(TaopaiParams params) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        if (params != null) {
            properties.put("channel", params.bizScene);
        }
        TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Return", properties);
    }

    /**
     * Start and stop share the event name "VideoRecording_Recording" and differ only by state: "0"
     * here, "1" in onRecordStop.
     */
    public void onRecordStart(TaopaiParams params) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("state", "0");
        properties.put("biz_type", params.bizType);
        properties.put("biz_scene", params.bizScene);
        TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Recording", properties);
    }

    /**
     * The clipManager argument is not used.
     */
    public void onRecordStop(TPClipManager clipManager, TaopaiParams params) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("state", "1");
        properties.put("biz_type", params.bizType);
        properties.put("biz_scene", params.bizScene);
        TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Recording", properties);
    }

    /**
     * Reuses the recording event name, but sends no state and carries the last clip's time as
     * segment_time. A null clipManager sends "0".
     */
    public void onRecordStopDurationLimitReached(TPClipManager clipManager) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        long duration = 0;
        if (clipManager != null) {
            duration = clipManager.getLastClipTime();
        }
        properties.put("segment_time", String.valueOf(duration));
        TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Recording", properties);
    }

    public void onShowSettings() {
        StringUtils.commitEvent("VideoRecording", "Button", "VideoRecording_More");
    }

    /**
     * The index is shifted by two before sending; for example, index 0 gives "2" and index 3 gives
     * "5".
     */
    public void onSpeedChanged(int speedIdx, TaopaiParams params) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("variable", "" + (speedIdx + 2));
        properties.put("biz_type", params.bizType);
        properties.put("biz_scene", params.bizScene);
        TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Speed", properties);
    }

    /**
     * A lensFacing of 1 is sent as "0"; any other value is sent as "1".
     */
    public void onSwitchCamera(int lensFacing) {
        boolean sideForward = 1 == lensFacing;
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("cameralens", sideForward ? "0" : "1");
        TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_CameraLens", properties);
    }

    /**
     * The boolean is sent inverted: true gives "0" and false gives "1". onToggleTimer follows the
     * same rule.
     */
    public void onToggleFlashMode(boolean enable) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("state", enable ? "0" : "1");
        TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Light", properties);
    }

    public void onToggleTimer(boolean enable) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("Countdownswitch", enable ? "0" : "1");
        TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Time", properties);
    }

    /**
     * Aspect codes map as 4→"0", 1→"1", 2→"2" and 8→"3". Any other value still commits the event,
     * but with no Frameswitch property.
     */
    public void onVideoAspectRatioChanged(int videoAspectRatio) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        switch (videoAspectRatio) {
            case 4:
                properties.put("Frameswitch", "0");
                break;
            case 1:
                properties.put("Frameswitch", "1");
                break;
            case 2:
                properties.put("Frameswitch", "2");
                break;
            case 8:
                properties.put("Frameswitch", "3");
                break;
            default:
                break;
        }
        TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Frame", properties);
    }

    /**
     * Shares the "Filter_Click" event with specificFilterSelected, which also adds biz_type and
     * biz_scene.
     */
    public void onfilterClick(String filterName) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("FilterName", filterName);
        TPUTUtil.commit("VideoRecording", "Button", "Filter_Click", properties);
    }

    public void recordModeChange(String mode) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("mode", mode);
        TPUTUtil.commit("VideoRecording", "Button", "Switch", properties);
    }

    public void specificBeautySelected(String beautyStyle, TaopaiParams params) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("type", beautyStyle);
        properties.put("biz_type", params.bizType);
        properties.put("biz_scene", params.bizScene);
        TPUTUtil.commit("VideoRecording", "Button", "Beauty", properties);
    }

    public void specificFaceSelected(String faceStyle, TaopaiParams params) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("type", faceStyle);
        properties.put("biz_type", params.bizType);
        properties.put("biz_scene", params.bizScene);
        TPUTUtil.commit("VideoRecording", "Button", "FaceBeauty", properties);
    }

    public void specificFilterSelected(String filterName, TaopaiParams params) {
        HashMap<String, String> properties = new TPUTUtil.CommonMap<>();
        properties.put("FilterName", filterName);
        properties.put("biz_type", params.bizType);
        properties.put("biz_scene", params.bizScene);
        TPUTUtil.commit("VideoRecording", "Button", "Filter_Click", properties);
    }

}
