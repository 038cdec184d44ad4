/*
 * Reports analytics events for the recording page and the preview page. Each static method builds
 * a TPUTUtil.CommonMap holding the biz type and scene from TaopaiParams plus event-specific keys.
 * It then commits a button click through TPUTUtil.commit or an exposure through
 * TPUTUtil.utExposure, under RECORDER_PAGE_NAME or PREVIEW_PAGE_NAME. The static mState, written
 * by setState, is shared by every caller and added as the "state" property on many recorder events
 * and in getPageProperties. TRACKER is one instance built with the recorder page name and SPM_CNT.
 */
package com.taobao.taopai.social;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.media.AliMediaTrackUtils;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.business.util.TPUTUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 拍摄页
 */
public class SocialRecordTracker extends RecordPageTracker {

	public static final String PREVIEW_PAGE_NAME = "Page_VideoPreview";

	public static final String RECORDER_PAGE_NAME = "Page_VideoRecording";

	public static final String KEY_BIZ_TYPE = "biz_type";
	public static final String KEY_BIZ_SCENE = "biz_scene";
	public static final String KEY_BIZ_CODE = "biz_code";
	public static final String KEY_STATE = "state";

	public static final String CT_BUTTON = "Button";

	/**
	 * String form of the last setState value, or null before any call. It is static, so every
	 * instance and caller sees the same value, and many events put it into their property map even
	 * while it is null.
	 */
	public static String mState;
	public static final String SPM_CNT = "a211fk.12543806";
	public static final String PREVIEW_SPM_CNT = "a211fk.12474877";

	public static final SocialRecordTracker TRACKER = new SocialRecordTracker();

	public SocialRecordTracker() {
		super(RECORDER_PAGE_NAME, SPM_CNT);
	}

	@Override
	public void getPageProperties(Map<String, String> properties) {
		// Page properties leave out the state key while no state has been set.
		if (mState != null && !mState.equals("")) {
			properties.put(KEY_STATE, mState);
		}
	}

	public static void setState(int state) {
		// For example, setState(1) stores "1", which switchState later reads as photo mode.
		mState = state + "";
	}

	public static void clickFollowButton(final TaopaiParams params){
		HashMap<String,String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		// This click event carries only biz type and scene, with no state.
		TPUTUtil.commit(RECORDER_PAGE_NAME,CT_BUTTON,"ButtonSampleMode",property);
	}

	public static void switchState(TaopaiParams params) {
		// Without a state there is nothing to parse for the mode, so the event is not sent at all.
		if (mState == null || mState.equals("")) {
			return;
		}
		HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		// A state of "1" is reported as "photo" and any other number as "video", so "2" gives
		// mode=video.
		property.put("mode", "" + (Integer.parseInt(mState) == 1 ? "photo" : "video"));
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Switch", property);
	}

	/**
	 * 画幅比例切换
	 */
	public static void switchRatio(int frame, TaopaiParams params) {
		HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		// The state travels as a property of this event as well as through getPageProperties.
		property.put(KEY_STATE, mState);
		// The frame value is translated to a Frameswitch code: 1 gives "1", 2 gives "2", 4 gives
		// "0" and 8 gives "3". Any other value leaves the key out, but the event is still
		// committed.
		switch (frame) {
			case 1:
				property.put("Frameswitch", "1");
				break;
			case 2:
				property.put("Frameswitch", "2");
				break;
			case 4:
				property.put("Frameswitch", "0");
				break;
			case 8:
				property.put("Frameswitch", "3");
				break;
		}
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "VideoRecording_Frame", property);
	}

	/**
	 * 录制倒计时
	 */
	public static void recordCountdown(TaopaiParams params, int frame) {
		HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		// The value is 1 minus the argument, so 0 gives "1" and 1 gives "0"; other inputs pass
		// through the same formula, so 3 gives "-2".
		property.put("Countdownswitch", String.valueOf((1 - frame)));
		property.put(KEY_STATE, mState);
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "VideoRecording_Time", property);
	}

	/**
	 * 滤镜点击
	 */
	public static void onFilterClick(TaopaiParams params) {
		HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		// The literal "state" is the same key as KEY_STATE, so this matches the other events.
		property.put("state", mState);
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "filterEntry", property);
	}

	public static void onFilterSlide(TaopaiParams params) {
		HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		property.put(KEY_STATE, mState);
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Tool_FilterSlide", property);
	}

	/**
	 * 贴纸点击
	 */
	public static void onPasterClick(TaopaiParams params) {
		HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		property.put("state", mState);
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Tool_MagicTool", property);
	}

	/**
	 * 音乐点击
	 */
	public static void onMusicClick(final TaopaiParams params) {
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		property.put(KEY_STATE, mState);
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "VideoRecording_Music", property);
	}

	public static void onTemplateSegmentClick(final TaopaiParams params,
											  final boolean hasSegment,
											  final String templateId,
											  final int segmentTime){
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		// The template id and the segment time are reported only here, with no state.
		property.put("template_id", templateId);
		property.put("segment_switch",String.valueOf(segmentTime));
		// The event name depends on hasSegment: true gives "SampleSegment_full" and false gives
		// "SampleSegment_null".
		TPUTUtil.commit(RECORDER_PAGE_NAME,CT_BUTTON, hasSegment ? "SampleSegment_full" : "SampleSegment_null" ,property);
	}

	/**
	 * 拍照
	 */
	public static void takePic(TaopaiParams params) {
		HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		property.put(KEY_STATE, mState);
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Recording_takePic", property);
	}

	public static void changeCameraFront(TaopaiParams params, int cameraPosition) {
		// 1 is the front-facing camera
		boolean isFront = 1 == cameraPosition;
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();

		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		// The lens code runs opposite to the camera position: front (1) is reported as "0" and any
		// other position as "1".
		property.put("cameralens", String.valueOf(isFront ? 0 : 1));
		property.put(KEY_STATE, mState);
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "VideoRecording_CameraLens", property);
	}

	public static void deleteLastClip(final TaopaiParams params) {
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "VideoRecording_Delete", property);
	}

	public static void recordDone(final TaopaiParams params) {
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "VideoRecording_Confirm", property);
	}

	public static void recordPreview(final TaopaiParams params) {
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "RecordPreview", property);
	}

	public static void onItemIdsError(final TaopaiParams params) {
		// This goes through AliMediaTrackUtils instead of TPUTUtil. Each trailing argument is a
		// "key=value" string built with String.format, and the set includes biz_code and both item
		// id fields.
		AliMediaTrackUtils.commitEvent(RECORDER_PAGE_NAME,
				19999,"ItemIdsInvalid",
				null,
				null,
				String.format("%s=%s", "biz_type",params.bizType),
				String.format("%s=%s", "biz_scene",params.bizScene),
				String.format("%s=%s", "biz_code",params.bizCode),
				String.format("%s=%s", "itemIds",params.itemIds),
				String.format("%s=%s", "itemId",params.itemId));
	}

	public static void onSpeedEntrance(TaopaiParams params) {
		final HashMap<String,String> property=new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		property.put(KEY_STATE, mState);
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "VideoRecording_Speed", property);
	}

	public static void onPreviewNextBtn(final TaopaiParams params,Map<String,String> extraKeys) {
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		// extraKeys is copied in last, so any key it shares with biz_type or biz_scene replaces
		// the value put above.
		property.putAll(extraKeys);
		// The preview page events that follow use PREVIEW_PAGE_NAME and send no state.
		TPUTUtil.commit(PREVIEW_PAGE_NAME, CT_BUTTON, "next", property);
	}

	public static void onEditMusicEntrance(TaopaiParams params){
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		TPUTUtil.commit(PREVIEW_PAGE_NAME, CT_BUTTON, "music", property);
	}


	public static void onEditCoverEntrance(TaopaiParams params){
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		TPUTUtil.commit(PREVIEW_PAGE_NAME, CT_BUTTON, "cover", property);
	}

	public static void onEditClipEntrance(TaopaiParams params){
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		TPUTUtil.commit(PREVIEW_PAGE_NAME, CT_BUTTON, "cut", property);
	}

	public static void onEditEffectEntrance(TaopaiParams params){
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		// The effect editor entry is reported under the event name "duang".
		TPUTUtil.commit(PREVIEW_PAGE_NAME, CT_BUTTON, "duang", property);
	}
	public static void onEditFilterEntrance(TaopaiParams params){
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		// This uses the same event name as onFilterClick, but under the preview page name and
		// without state.
		TPUTUtil.commit(PREVIEW_PAGE_NAME, CT_BUTTON, "filterEntry", property);
	}

	public static void exportLocalVideo(TaopaiParams params){
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		property.put(KEY_STATE, mState);
		// Import from local video is logged as a recorder-page click that carries the current
		// state.
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "VideoRecording_Import", property);
	}

	public static void exportItem(TaopaiParams params){
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		property.put(KEY_STATE, mState);
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Tool_Item", property);
	}




	public static void exposureTemplateRecorder(final TaopaiParams params,String templateId){
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		property.put("template_id",templateId);
		// Exposures pass only a page name and an event name, with no CT_BUTTON control type.
		TPUTUtil.utExposure(RECORDER_PAGE_NAME, "Page_VideoRecording_Show-SampleMode", property);
	}

	public static void exposureTemplateSelected(final TaopaiParams params){
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		TPUTUtil.utExposure(RECORDER_PAGE_NAME, "Page_VideoRecording_Show-SampleSelect", property);
	}

	public static void exposureFollowButton(final TaopaiParams params){
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		TPUTUtil.utExposure(RECORDER_PAGE_NAME, "Page_VideoRecording_Show-ButtonSampleMode", property);
	}

	public static void exposurePoseButton(final TaopaiParams params){
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		property.put(KEY_BIZ_CODE, params.bizCode);
		property.put(KEY_STATE, mState);
		// The pose exposure also carries biz_code and reports onionFittingScene under "ugc_scene";
		// onPoseBtnClick sends the same keys for the click.
		property.put("ugc_scene", params.onionFittingScene);
		TPUTUtil.utExposure(RECORDER_PAGE_NAME, "Page_VideoRecording_Show-Pose", property);
	}

	public static void immediateFollowRecorder(final TaopaiParams params,String templateId){
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		property.put("template_id",templateId);
		// This is the click counterpart of exposureTemplateRecorder and carries the same
		// template_id.
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "SampleFollow", property);
	}

	public static void onPoseBtnClick(final TaopaiParams params){
		final HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		property.put(KEY_BIZ_CODE, params.bizCode);
		property.put(KEY_STATE, mState);
		property.put("ugc_scene", params.onionFittingScene);
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Pose", property);
	}


	/**
	 * 示范视频播放时，手动退出
	 */
	public static void closeTemplateVideo(TaopaiParams params) {
		HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "CloseSampleVideo", property);
	}

	public static void changeLight(TaopaiParams params, int mod) {
		HashMap<String, String> property = new TPUTUtil.CommonMap<>();
		property.put(KEY_BIZ_TYPE, params.bizType);
		property.put(KEY_BIZ_SCENE, params.bizScene);
		// The light mode is sent as light_switch, for example mod 2 gives "2".
		property.put("light_switch", String.valueOf(mod));
		// For this event the state key carries the light mode instead of mState; the shared mState
		// itself is not changed.
		property.put(KEY_STATE,String.valueOf(mod));
		TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "VideoRecording_Light", property);
	}

}
