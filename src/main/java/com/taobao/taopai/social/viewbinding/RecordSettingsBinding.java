/*
 * Keeps the recorder's top bar and the RecorderModel in step, whether a change comes from a tap or
 * from a page module through updateSetting. Both paths go through the same private setters, which
 * write the model first and then mirror the value onto the views, and for the lens onto the camera
 * client too. updateState hides the bar while a clip records and shows it on pause. The self-timer
 * binding built in the constructor shows the timer switch and runs the countdown, and it hands the
 * countdown's end to the page as a record action.
 */
package com.taobao.taopai.social.viewbinding;

import android.view.View;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.record.SelfTimerBinding;
import com.taobao.taopai.container.record.RecordActionCallback;
import com.taobao.taopai.ui.record.DDSelfTimerBinding;

import unnamed.CameraApi;

/**
 * Binds the recorder's top bar: back, flashlight, camera switch and the self-timer switch; the
 * bar is hidden while a clip is recorded. Back and the end of the self-timer's countdown go to the
 * page as record actions.
 */
public class RecordSettingsBinding extends BasicViewBinding implements View.OnClickListener {

    /**
     * Holds the flashlight, self-timer, lens and aspect-ratio values; the bar's views only show
     * what is stored here.
     */
    private final RecorderModel mRecorderModel;
    /**
     * Asked whether a front camera and a flashlight exist, and told the new lens facing on every
     * toggle.
     */
    private final CameraApi mCameraClient;
    private final RecordActionCallback mRecordActionCallback;
    private final DDSelfTimerBinding mSelfTimerBinding;

    /**
     * Made INVISIBLE rather than GONE while recording, so it keeps its space and the layout around
     * it does not shift.
     */
    private final View mSettingsLayout;
    private final View mFlashView;
    private final View mFrontView;

    public RecordSettingsBinding(View container, RecorderModel recorderModel, CameraApi cameraClient,
                                 RecordActionCallback recordActionCallback) {
        super(container.getContext(), container);
        mRecorderModel = recorderModel;
        mCameraClient = cameraClient;
        mRecordActionCallback = recordActionCallback;

        mSettingsLayout = findViewById(R.id.taopai_recorder_video_topfunction_layout);
        mFlashView = findViewById(R.id.btn_toggle_flash);
        mFrontView = findViewById(R.id.taopai_record_video_camera_rotate_img);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.taopai_recorder_self_timer_text2).setOnClickListener(this);
        mFlashView.setOnClickListener(this);
        mFrontView.setOnClickListener(this);
        // Without a front camera the rotate button is removed, so no tap can reach toggleCamera;
        // the changecamera setting in updateSetting still can.
        mFrontView.setVisibility(cameraClient.hasFrontFacingCamera() ? View.VISIBLE : View.GONE);

        // The countdown ends in the same start as a press of the record button once confirmed.
        mSelfTimerBinding = new DDSelfTimerBinding(recorderModel, container);
        // The switch starts out showing the model's stored self-timer value, not off.
        mSelfTimerBinding.setTimerVM(recorderModel.isSelfTimeOpen());
        mSelfTimerBinding.setSelfTimerBindingCallback(new SelfTimerBinding.SelfTimerBindingCallback() {
            @Override
            public void onSelfTimerReady() {
                // The page matches this action name exactly as written.
                mRecordActionCallback.onAction("record_action_cap_confim_start", null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            // Back does not close anything here; the page decides what to do with this action.
            mRecordActionCallback.onAction("record_action_finishvcalert", null);
        } else if (id == R.id.btn_toggle_flash) {
            // The new value is the opposite of what the model holds, not of the view's selected
            // state.
            setFlashlight(!mRecorderModel.isFlashLightEnable());
        } else if (id == R.id.taopai_record_video_camera_rotate_img) {
            toggleCamera();
        } else if (id == R.id.taopai_recorder_self_timer_text2) {
            setSelfTimer(!mRecorderModel.isSelfTimeOpen());
        }
    }

    /**
     * The flashlight button works only on a camera that has a flashlight.
     */
    public void setFlashlightEnabled() {
        // Enabled follows the camera while selected follows the model, so a stored "on" still
        // shows as selected on a camera without a flashlight, only disabled.
        mFlashView.setEnabled(mCameraClient.hasFlashlight());
        mFlashView.setSelected(mRecorderModel.isFlashLightEnable());
    }

    private void setFlashlight(boolean on) {
        mRecorderModel.setFlashlightEnable(on);
        mFlashView.setSelected(on);
    }

    private void setSelfTimer(boolean open) {
        mRecorderModel.setSelfTimeOpen(open);
        // Changes only the switch's look; the countdown itself starts in startSelfTimer.
        mSelfTimerBinding.setTimerVM(open);
    }

    private void toggleCamera() {
        // The stored facing flips from 0 to 1, from 1 to 0, and from any other value to 0.
        int facing = mRecorderModel.getCameraLensFacing() == 0 ? 1 : 0;
        mRecorderModel.setCameraLensFacing(facing);
        // Model and camera are both updated, so the next toggle reads the facing that is now in
        // use.
        mCameraClient.setFacing(facing);
    }

    public void startSelfTimer() {
        // The binding cancels any countdown still running before it starts again from the top.
        mSelfTimerBinding.startSelfTimer();
    }

    public void onPause() {
        // Cancels a running countdown so it cannot send the start action while the page is paused.
        mSelfTimerBinding.onPause();
    }

    /**
     * A setting changed by a module of the page, with its new value.
     */
    public void updateSetting(String action, Object value) {
        // The type of value depends on the action: Boolean for flash and timer, Integer for ratio,
        // int[] for supported ratios. A value of another type throws ClassCastException, and a
        // null Boolean or Integer throws NullPointerException when it is unboxed.
        switch (action) {
            case "record_action_changeflash":
                setFlashlight((Boolean) value);
                break;
            case "record_action_changetimer":
                setSelfTimer((Boolean) value);
                break;
            case "record_action_changecamera":
                // The value is ignored here; the current facing is simply flipped.
                toggleCamera();
                break;
            case "record_action_changeratio":
                mRecorderModel.setVideoAspectRatioMode((Integer) value, true);
                break;
            case "record_action_changeratiosupport":
                mRecorderModel.setRatioSupported((int[]) value);
                break;
            default:
                break;
        }
    }

    public void updateState(String state) {
        switch (state) {
            case "record_state_cap_start":
                mSettingsLayout.setVisibility(View.INVISIBLE);
                break;
            case "record_state_cap_pause":
                mSettingsLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Back to the settings the page starts with: flashlight and self-timer off.
     */
    public void reset() {
        // Both go through the same setters as taps, so model and views agree afterwards; lens
        // facing and aspect ratio are left as they are.
        setFlashlight(false);
        setSelfTimer(false);
    }
}
