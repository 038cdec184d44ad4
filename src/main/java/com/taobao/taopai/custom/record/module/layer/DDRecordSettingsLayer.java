/*
 * Drives the settings row of the recording screen. It binds the views and handles their clicks in
 * onClick, turning each tap into a call on the camera, audio, effect or record editor taken from
 * the MediaEditorSession, and updates the matching icon, label and timed tip. The beauty on/off
 * state and the filter red-point flag live in shared preferences: the beauty state is read during
 * setup and written back in onDestroy, and the red point is cleared once the filter module has
 * been opened. The public set and on methods let the owner show, hide or enable single controls
 * and react to recording starting and stopping.
 */
package com.taobao.taopai.custom.record.module.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import com.alibaba.android.dingtalkbase.utils.CollectionUtils;
import com.alibaba.android.dingtalkbase.utils.PreferenceUtilsV2;
import com.alibaba.dingtalk.watermark.WatermarkInterface;
import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.business.R;
import com.taobao.taopai.business.beautyfilter.FaceTemplateManager;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.util.TPScreenOrientationListenerImpl;
import com.taobao.taopai.business.view.CustomToastView;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.mediaeditor.AudioEditor;
import com.taobao.taopai.container.edit.mediaeditor.CameraEditor;
import com.taobao.taopai.container.edit.mediaeditor.EffectEditor;
import com.taobao.taopai.container.edit.mediaeditor.RecordEditor;
import com.taobao.taopai.custom.imp.defaultCustom.customizer.record.module.hub.layer.BasicViewLayer;
import com.taobao.taopai.custom.widget.DDWatermarkGuidePopupWindow;
import com.taobao.taopai.logging.Log;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.StringUtils;

/**
 * 设置图层
 * 负责录制页面的设置功能
 */
@SuppressLint("UseSparseArrays")
public class DDRecordSettingsLayer extends BasicViewLayer implements View.OnClickListener {

    private static final String TAG = "DDRecordSettingLayer";
    /**
     * Preference key holding whether beauty was on when the layer was last destroyed; it is read
     * in setupBeautyStatus and written in onDestroy.
     */
    private static final String PREFERENCE_BEAUTY = "TaopaiEnableBeauty";
    /**
     * Preference key for the filter red point; a missing value reads as true, so the dot shows
     * until clearFilterRedPoint stores false.
     */
    private static final String PREFERENCE_FILTER_RED_POINT = "TaoPaiShowFilterRedPoint";

    private MediaEditorSession mMediaEditorSession;
    private FilterManager filterManager;
    private FaceTemplateManager mFaceTemplateManager;
    private TPScreenOrientationListenerImpl screenOrientationListener;

    private CameraEditor mCameraEditor;
    private RecordEditor mRecordEditor;
    private AudioEditor mAudioEditor;
    private EffectEditor mEffectEditor;

    private View mSettingsLayout;
    private TextView mFlashTextView;
    private TextView mCountdownTextView;
    private View mWatermarkView;
    private View mFilterView;
    private View mFilterLayout;
    private ImageView mFilterRedPointView;
    private View mAudioLayout;
    private TextView mAudioIconView;
    private TextView mAudioTextView;
    private View mBeautyLayout;
    private TextView mBeautyIconView;
    private TextView mBeautyTextView;
    private View mFrontImageView;
    private View mMoreSettingsLayout;
    private View mMoreTextView;
    private LinearLayout mWatermarkSettingLayout;
    private Space mWatermarkSpace;

    private DDWatermarkGuidePopupWindow mWatermarkSwitchGuideView;

    private CustomToastView mRecordTipsView;

    private OnShowWatermarkSettingPageListener mOnShowListener;
    private TaopaiParams mTaopaiParams;

    /**
     * Fixed in the constructor; it decides whether the watermark setting layout or the plain
     * watermark icon is used, both in initView and in setWatermarkVisibility.
     */
    private boolean mIsShowWatermark;

    public DDRecordSettingsLayer(Context context, View parent, RecorderModel model,
                                 MediaEditorSession session, TaopaiParams params) {
        super(context, parent);
        mMediaEditorSession = session;
        this.filterManager = model.getFilterManager();
        mFaceTemplateManager = model.getFaceTemplateManager();

        // The editors are fetched before initView because initView already reads mCameraEditor and
        // mRecordEditor.
        mCameraEditor = mMediaEditorSession.getCameraEditor();
        mRecordEditor = mMediaEditorSession.getRecordEditor();
        mAudioEditor = mMediaEditorSession.getAudioEditor();
        mEffectEditor = mMediaEditorSession.getEffectEditor();
        mTaopaiParams = params;

        // Computed before initView, which uses it to choose which watermark control to show.
        mIsShowWatermark = WatermarkUtil.isWatermark(mTaopaiParams);
        initView();
        if (mIsShowWatermark) {
            // Runs after initView because the popup is anchored to mWatermarkSettingLayout, which
            // initView looks up.
            initGuideView();
        }
    }

    /**
     * 清除滤镜小红点
     */
    private void clearFilterRedPoint() {
        // A product template id of -1 disables red-point handling entirely, matching the same
        // check in showFilterRedPoint.
        if (mTaopaiParams != null && -1L != mTaopaiParams.getProductTemplateId()) {
            try {
                SharedPreferences sp = PreferenceUtilsV2.getSharedPreferences(null);
                boolean showRedPoint = sp.getBoolean(PREFERENCE_FILTER_RED_POINT, true);
                // When the flag is already false nothing is written and the dot view is left
                // untouched.
                if (!showRedPoint) {
                    return;
                }
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean(PREFERENCE_FILTER_RED_POINT, false);
                editor.apply();
                // The dot is hidden only after the false flag has been queued, so a later
                // showFilterRedPoint reads false and keeps it hidden.
                mFilterRedPointView.setVisibility(View.GONE);
            } catch (Throwable t) {
                Log.e(TAG, "Write filter red point sp exception", t);
            }
        }
    }

    private void initGuideView() {
        try {
            mWatermarkSwitchGuideView = new DDWatermarkGuidePopupWindow(getActivity());
            // Measuring with spec 0 (unspecified) gives the layout a measured height before it has
            // been laid out, which the offset below needs.
            mWatermarkSettingLayout.measure(0, 0);
            // The vertical offset lifts the popup above the anchor by the anchor height plus the
            // popup height; with a 40 px layout and a 60 px popup the offset is -100.
            mWatermarkSwitchGuideView.show(mWatermarkSettingLayout, 0, -mWatermarkSettingLayout.getMeasuredHeight() - mWatermarkSwitchGuideView.getHeight(), Gravity.RIGHT);
            WatermarkInterface.getInterfaceImpl().setSwitchGuideTextView(mWatermarkSwitchGuideView.getContentView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mSettingsLayout = findViewById(R.id.taopai_recorder_video_topfunction_layout);
        mMoreTextView = findViewById(R.id.taopai_settings_more);
        mFlashTextView = (TextView) findViewById(R.id.btn_toggle_flash);
        // The flash control starts enabled only if the camera editor reports that a flash light is
        // available.
        mFlashTextView.setEnabled(mCameraEditor.isFlashLightEnable());
        mCountdownTextView = (TextView) findViewById(R.id.taopai_recorder_self_timer_text2);
        mWatermarkView = findViewById(R.id.taopai_recorder_watermark_img);
        mWatermarkSpace = (Space) findViewById(R.id.water_mark_space);
        mFilterView = findViewById(R.id.taopai_recorder_filter_img);
        mFilterLayout = findViewById(R.id.taopai_recorder_filter_layout);
        mFilterRedPointView = (ImageView) findViewById(R.id.taopai_recorder_filter_red_point);
        mMoreSettingsLayout = findViewById(R.id.taopai_more_settings_layout);
        mAudioLayout = findViewById(R.id.taopai_audio_layout);
        mAudioIconView = (TextView) findViewById(R.id.taopai_audio_icon);
        mAudioTextView = (TextView) findViewById(R.id.taopai_audio_text);
        // The mute toggle is shown only in video mode; setAudioVisibility can change this later.
        mAudioLayout.setVisibility(mRecordEditor.isVideoMode() ? View.VISIBLE : View.GONE);
        mBeautyLayout = findViewById(R.id.taopai_beauty_layout);
        mBeautyIconView = (TextView) findViewById(R.id.taopai_beauty_icon);
        mBeautyTextView = (TextView) findViewById(R.id.taopai_beauty_text);
        mFrontImageView = findViewById(R.id.taopai_record_video_camera_rotate_img);
        mRecordTipsView = (CustomToastView) findViewById(R.id.taopai_record_tip);
        mWatermarkSettingLayout = (LinearLayout) findViewById(R.id.taopai_recorder_watermark_setting_layout);

        mMoreTextView.setOnClickListener(this);
        mFlashTextView.setOnClickListener(this);
        mWatermarkView.setOnClickListener(this);
        mFilterView.setOnClickListener(this);
        mAudioLayout.setOnClickListener(this);
        mBeautyLayout.setOnClickListener(this);
        mFrontImageView.setOnClickListener(this);
        mMoreSettingsLayout.setOnClickListener(this);
        mWatermarkSettingLayout.setOnClickListener(this);

        // Only with rotateUI set is an orientation listener created; it calls updateOrientation
        // and is disabled in onDestroy.
        if (mTaopaiParams.rotateUI) {
            screenOrientationListener = new TPScreenOrientationListenerImpl(getContext(), this::updateOrientation);
            screenOrientationListener.enable();
        }

        //设置美颜初始状态：开/关
        setupBeautyStatus();

        //设置是否显示滤镜入口红点
        showFilterRedPoint();

        // Exactly one watermark entry is visible: the setting layout with its guide, or the plain
        // icon together with its spacer.
        if (mIsShowWatermark) {
            mWatermarkSettingLayout.setVisibility(View.VISIBLE);
            mWatermarkView.setVisibility(View.GONE);
            mWatermarkSpace.setVisibility(View.GONE);
            WatermarkInterface.getInterfaceImpl().setSwitchWatermarkLayout(mWatermarkSettingLayout);
        } else {
            mWatermarkSettingLayout.setVisibility(View.GONE);
            mWatermarkView.setVisibility(View.VISIBLE);
            mWatermarkSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps true to VISIBLE and false to GONE, so a hidden control gives up its space in the row.
     */
    private void setVisibility(View view, boolean visibility) {
        if (visibility) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void setupBeautyStatus() {
        try {

            SharedPreferences sp = PreferenceUtilsV2.getSharedPreferences(null);

            // Beauty defaults to off. When the stored value is true, toggleBeauty runs once and
            // flips the selected state of mBeautyTextView, which onDestroy saves back.
            boolean enableBeauty = sp.getBoolean(PREFERENCE_BEAUTY, false);

            if (enableBeauty) {
                toggleBeauty();
            }

        } catch (Throwable t) {
            Log.e(TAG, "Read beauty sp exception", t);
        }
    }

    /**
     * 展示滤镜模块
     */
    private void showFilterModule() {
        // The map names the action and the target module; the session's plugin_module command
        // opens the filter customizer.
        HashMap<String, Object> maps = StringUtils.of(
                "action","showCustomModule",
                "module_name", "customizer_filter");
        mMediaEditorSession.runCommand("plugin_module", maps);
    }

    /**
     * 设置是否显示滤镜入口红点
     */
    private void showFilterRedPoint() {
        if (mTaopaiParams != null && -1L != mTaopaiParams.getProductTemplateId()) {
            // If reading the preference throws, the flag stays false and the dot is hidden.
            boolean showRedPoint = false;
            try {
                SharedPreferences sp = PreferenceUtilsV2.getSharedPreferences(null);
                showRedPoint = sp.getBoolean(PREFERENCE_FILTER_RED_POINT, true);
            } catch (Throwable t) {
                Log.e(TAG, "Read filter red point sp exception", t);
            }
            if (showRedPoint) {
                mFilterRedPointView.setVisibility(View.VISIBLE);
            } else {
                mFilterRedPointView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示水印模块
     */
    private void showWatermarkModule() {
        // Same plugin_module command as showFilterModule, but it targets the watermark customizer
        // module.
        HashMap<String, Object> maps = StringUtils.of(
                "action","showCustomModule",
                "module_name", "customizer_watermark");
        mMediaEditorSession.runCommand("plugin_module", maps);
    }

    private void showWatermarkSettingPage() {
        WatermarkInterface.getInterfaceImpl().showWatermarkSettingPage();
        // The listener is optional; without one only the watermark interface page is shown.
        if (mOnShowListener != null) {
            mOnShowListener.onShowWatermarkSettingPage();
        }
    }

    private void toggleBeauty() {
        // The selected state of mBeautyTextView is the only record of whether beauty is on;
        // onDestroy persists it.
        if (mBeautyTextView.isSelected()) {
            mBeautyTextView.setSelected(false);
            mBeautyTextView.setText(R.string.taopai_dingding_beauty_off);
            mBeautyIconView.setText(R.string.taopai_dingding_iconfont_setting_beautyoff);
            // Turning beauty off removes both effect types that the else branch adds, the skin
            // beauty and the face shape.
            mEffectEditor.clearEffect("type_beauty");
            mEffectEditor.clearEffect("type_beautyshape");
            mRecordTipsView.setText(R.string.taopai_dingding_beauty_off_tip);
            // The tip stays visible for 5000 ms, the same duration used for the flash tips.
            mRecordTipsView.show(5_000);
        } else {
            mBeautyTextView.setSelected(true);
            mBeautyTextView.setText(R.string.taopai_dingding_beauty_on);
            mBeautyIconView.setText(R.string.taopai_dingding_iconfont_setting_beautyon);
            mRecordTipsView.setText(R.string.taopai_dingding_beauty_on_tip);
            mRecordTipsView.show(5_000);

            EffectEditor.Effect beautyFx = new EffectEditor.Effect();
            beautyFx.type = "type_beauty";
            // The current beauty data from the face template manager has its skinType overwritten
            // with 35 before it is attached to the effect.
            BeautyData data = mFaceTemplateManager.getCurrentBeauty();
            data.skinType = 35;
            beautyFx.data = data;
            mEffectEditor.addEffect(beautyFx);
            // add face shape effect
            EffectEditor.Effect faceShapeFx = new EffectEditor.Effect();
            faceShapeFx.type = "type_beautyshape";
            faceShapeFx.data = mFaceTemplateManager.getShapeData();
            mEffectEditor.addEffect(faceShapeFx);
        }
    }

    private void toggleVoice() {
        // The mute state is read from the audio editor itself, so the icon and label follow the
        // primary track rather than a local flag.
        if (mAudioEditor.isPrimaryTrackAudioMute()) {
            mAudioEditor.setPrimaryTrackAudioMute(false);
            mAudioIconView.setText(R.string.taopai_dingding_iconfont_setting_voiceon);
            mAudioTextView.setText(R.string.taopai_dingding_voice_on);
        } else {
            mAudioEditor.setPrimaryTrackAudioMute(true);
            mAudioIconView.setText(R.string.taopai_dingding_iconfont_setting_voiceoff);
            mAudioTextView.setText(R.string.taopai_dingding_voice_off);
        }
    }

    private void updateOrientation(int degrees) {
        // The controls are turned against the device rotation: a reading of 90 degrees gives 270.
        // The audio and beauty controls are not rotated.
        float rotation = 360 - degrees;
        mFlashTextView.setRotation(rotation);
        mCountdownTextView.setRotation(rotation);
        mWatermarkView.setRotation(rotation);
        mFrontImageView.setRotation(rotation);
        mMoreTextView.setRotation(rotation);
        mFilterLayout.setRotation(rotation);
    }

    /**
     * Only the flash icon, its selected state and the tip change here; the flash hardware is
     * switched in onClick through the camera editor.
     */
    public void doChangeFlashlight(boolean isOpenFlash) {
        mFlashTextView.setSelected(isOpenFlash);
        if (isOpenFlash) {
            mFlashTextView.setText(R.string.taopai_dingding_iconfont_setting_flashon);
            mRecordTipsView.setText(R.string.taopai_dingding_flash_on_tip);
        } else {
            mFlashTextView.setText(R.string.taopai_dingding_iconfont_setting_flashoff);
            mRecordTipsView.setText(R.string.taopai_dingding_flash_off_tip);
        }
        mRecordTipsView.show(5_000);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_toggle_flash) {
            // The click only flips the camera editor's flash state; the icon is not changed in
            // this branch.
            mCameraEditor.setFlashOn(!mCameraEditor.isFlashOn());
        } else if (id == R.id.taopai_recorder_filter_img) {
            ArrayList<FilterRes1> list = filterManager.getResArrayList();

            // When the filter resource list is empty or has fewer than two entries,
            // initBeautyFilterRes is handed a new list before the filter module opens.
            if (CollectionUtils.isEmpty(list) || list.size() < 2) {
                list = new ArrayList<>();
                filterManager.initBeautyFilterRes(list);
            }
            showFilterModule();
            // Opening the filter module counts as seeing the new filters, so the red point is
            // cleared here.
            clearFilterRedPoint();
    } else if (id == R.id.taopai_audio_layout) {
                toggleVoice();
        } else if (id == R.id.taopai_beauty_layout) {
                toggleBeauty();
        } else if (id == R.id.taopai_record_video_camera_rotate_img) {
                toggleCamera();
    } else if (id == R.id.taopai_settings_more) { // 更多设置
                // The more-settings panel opens from the more button, and a tap anywhere on the
                // panel itself closes it again.
                mMoreSettingsLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.taopai_more_settings_layout) {
            mMoreSettingsLayout.setVisibility(View.GONE);
        } else if (id == R.id.taopai_recorder_watermark_img) {
            showWatermarkModule();
        } else if (id == R.id.taopai_recorder_watermark_setting_layout) {
            showWatermarkSettingPage();
        }
    }

    public void onDestroy() {
        if (screenOrientationListener != null) {
            // Stops orientation callbacks, which exist only when rotateUI was set.
            screenOrientationListener.disable();
        }
        try {
            SharedPreferences sp = PreferenceUtilsV2.getSharedPreferences(null);
            SharedPreferences.Editor editor = sp.edit();
            // Saves whether beauty is on, so setupBeautyStatus restores it the next time a layer
            // is built.
            editor.putBoolean(PREFERENCE_BEAUTY, mBeautyTextView.isSelected());
            editor.apply();
        } catch (Throwable t) {
            Log.e(TAG, "Write beauty sp exception", t);
        }
    }

    public void onRecordStart() {
        // INVISIBLE hides the settings row but keeps its layout space; the more-settings panel is
        // also closed while recording.
        mSettingsLayout.setVisibility(View.INVISIBLE);
        mMoreSettingsLayout.setVisibility(View.GONE);
    }

    public void onRecordStop() {
        // Only the settings row comes back after recording; the more-settings panel stays closed
        // until it is opened again.
        mSettingsLayout.setVisibility(View.VISIBLE);
    }

    public void setAudioEnabled(boolean enabled) {
        // The icon, the label and the clickable layout are all disabled together, so a disabled
        // toggle also ignores taps.
        mAudioIconView.setEnabled(enabled);
        mAudioTextView.setEnabled(enabled);
        mAudioLayout.setEnabled(enabled);
    }

    public void setAudioVisibility(boolean visibility) {
        setVisibility(mAudioLayout, visibility);
    }

    public void setBeautyVisibility(boolean visibility) {
        setVisibility(mBeautyLayout, visibility);
    }

    public void setCameraFrontVisibility(boolean visibility) {
        // The camera switch shows only when the device has a front-facing camera, whatever the
        // caller asks for.
        setVisibility(mFrontImageView, mCameraEditor.hasFrontFacingCamera() && visibility);
    }

    public void setCountdownVisibility(boolean visibility) {
        setVisibility(mCountdownTextView, visibility);
    }

    public void setFlashVisibility(boolean visibility) {
        setVisibility(mFlashTextView, visibility);
    }

    public void setFlashlightEnabled(boolean enabled) {
        // The null check covers calls made before initView has bound the flash view.
        if (mFlashTextView != null) {
            mFlashTextView.setEnabled(enabled);
        }
    }

    public void setOnShowWatermarkSettingPageListener(OnShowWatermarkSettingPageListener listener) {
        this.mOnShowListener = listener;
    }

    public void setWatermarkVisibility(boolean visibility) {
        // Acts on whichever watermark control initView chose from mIsShowWatermark.
        if (mIsShowWatermark) {
            setVisibility(mWatermarkSettingLayout, visibility);
        } else {
            setVisibility(mWatermarkView, visibility);
        }
    }

    public void toggleCamera() {
        // The camera editor does the switch; the flash state is not reset in this layer.
        mCameraEditor.switchCameraFacing();
    }

}
