/*
 * Runs the record button, the finish button, the delete-last-clip button and the timeline of a
 * recording screen, turning presses into state strings sent to RecordEditor.setRecordState. A
 * press on the record button either completes, starts (at once or after a self-timer countdown) or
 * pauses, depending on mIsRecorderComplete and the editor's recording flag. The host calls the on*
 * methods as recorder events happen, which keeps the button's selected, checked, activated and
 * enabled flags in step. Deleting a clip goes through a confirmation dialog whose answer comes
 * back through onActivityResult.
 */
package com.taobao.taopai.custom.record.module.layer;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alibaba.dingtalk.watermark.WatermarkInterface;
import com.taobao.taopai.business.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.record.SelfTimerBinding;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.business.util.CustomClickListener;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.mediaeditor.RecordEditor;
import com.taobao.taopai.container.edit.mediaeditor.VideoEditor;
import com.taobao.taopai.custom.imp.defaultCustom.customizer.record.module.hub.layer.BasicViewLayer;
import com.taobao.taopai.ui.record.DDRecorderTimeline;
import com.taobao.taopai.ui.record.DDSelfTimerBinding;
import com.taobao.taopai.ui.record.RotateAlertDialogFragment;

public class DDRecordProcessLayer extends BasicViewLayer implements View.OnClickListener {

    /**
     * Passed to the confirmation dialog in onClick; onActivityResult acts only when this code
     * comes back.
     */
    private static final int REQUEST_DELETE_CLIP = 0x103;

    private View mRecordOKImg;
    private View mDeleteLastClipCb;

    private VideoEditor mVideoEditor;
    private RecordEditor mRecordEditor;

    private RecorderModel mModel;
    private DDSelfTimerBinding mSelfTimerBinding;
    /**
     * Set by onRecordLimitReached and cleared by onClipListChanged; while true, a press on the
     * record button sends completion instead of starting or pausing.
     */
    private boolean mIsRecorderComplete = false;

    private CheckedTextView mRecordImg;
    private View mTimelineContainer;

    /**
     * Decided once from params in the constructor; when true, each photo capture also notifies the
     * watermark interface.
     */
    private boolean mIsShowWatermark = false;

    private TaopaiParams mTaopaiParams;
    private Fragment mFragment;

    public DDRecordProcessLayer(Fragment fragment, View root, RecorderModel model,
                                MediaEditorSession mediaSession, TaopaiParams params) {
        super(root.getContext(), root);
        this.mFragment = fragment;
        mModel = model;
        mRecordEditor = mediaSession.getRecordEditor();
        mVideoEditor = mediaSession.getVideoEditor();
        mTaopaiParams = params;
        mIsShowWatermark = WatermarkUtil.isWatermark(params);
        mSelfTimerBinding = new DDSelfTimerBinding(model, root);
        // When the countdown ends, recording starts with the same state string that a direct press
        // sends.
        mSelfTimerBinding.setSelfTimerBindingCallback(new SelfTimerBinding.SelfTimerBindingCallback() {
            @Override
            public void onSelfTimerReady() {
                mRecordEditor.setRecordState("record_cap_start");
            }
        });
        // recordOnTouchListener is a field initializer, so it is already set by the time initView
        // attaches it.
        initView();
    }

    /**
     * The self-timer is skipped and capture starts at once if the editor is already recording, the
     * timer is off, the maximum duration is reached, or the editor is not in video mode. For
     * example, photo mode with the timer on still captures immediately. Only the case of video
     * mode, not recording, timer on and time left goes to startSelfTimer.
     */
    private void capStart() {
        if (mRecordEditor.isRecording() || !mModel.isSelfTimeOpen() ||
                mModel.isMaxDurationReached() ||
                !mRecordEditor.isVideoMode()) {
            mRecordEditor.setRecordState("record_cap_start");
            if (mRecordEditor.isPicMode()) {
                // re-enabled in onCameraConfigure
                mRecordImg.setEnabled(false);
                // The watermark hook fires when the capture is requested, right after the capture
                // state has been set.
                if (mIsShowWatermark) {
                    WatermarkInterface.getInterfaceImpl().onCapture();
                }
            }
            return;
        }
        startSelfTimer();
    }

    private void initView() {
        mRecordOKImg = findViewById(R.id.taopai_record_video_ok_img);
        mTimelineContainer = findViewById(R.id.taopai_social_timeline_container);
        mRecordImg = (CheckedTextView) findViewById(R.id.btn_record);
        mRecordImg.setOnTouchListener(recordOnTouchListener);
        mDeleteLastClipCb = findViewById(R.id.taopai_recorder_video_delete_last_clip_cb);
        mDeleteLastClipCb.setActivated(true);
        // No reference to the timeline is kept; it is built over the timeline view and the model.
        new DDRecorderTimeline(findViewById(R.id.taopai_record_video_timeline), mModel);

        // onFastClick is left empty, so clicks that CustomClickListener classes as fast send
        // nothing.
        mRecordOKImg.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                mRecordEditor.setRecordState("record_cap_complate");
            }

            @Override
            public void onFastClick() {
            }
        });
        mDeleteLastClipCb.setOnClickListener(this);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
     */
    private void setVisibility(View view, boolean visibility) {
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Only RESULT_OK for REQUEST_DELETE_CLIP deletes the last clip and logs the tracking event; a
     * cancel or any other code does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_DELETE_CLIP: {
                if (Activity.RESULT_OK == resultCode) {
                    mVideoEditor.deleteLastRecordClip();
                    RecordPageTracker.TRACKER.onDeleteLastClip();
                }
                break;
            }
        }
    }

    public void onCameraConfigure() {
        mRecordImg.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taopai_recorder_video_delete_last_clip_cb) {
            // The dialog's result is routed back to mFragment under REQUEST_DELETE_CLIP, and
            // rotation follows params.rotateUI.
            RotateAlertDialogFragment dialogFragment = new RotateAlertDialogFragment.Builder()
                    .setMessage(R.string.taopai_dingding_delete_clip_confirm)
                    .setPositiveButton(R.string.taopai_recorder_dlg_record_quit_confirm)
                    .setNegativeButton(R.string.taopai_cancel)
                    .requestWindowFeature(Window.FEATURE_NO_TITLE)
                    .setEnableRotate(mTaopaiParams.rotateUI)
                    .get(mFragment, REQUEST_DELETE_CLIP);
            dialogFragment.showAllowingStateLoss(mFragment.getFragmentManager(), null);
            AlertDialog alertDialog = (AlertDialog) dialogFragment.getDialog();
            // Each button is tinted only if the dialog returns it; a null button is skipped.
            Button positiveBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (positiveBtn != null) {
                positiveBtn.setTextColor(getContext().getResources().getColor(R.color.taopai_blue_dingding));
            }
            Button negativeBtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (negativeBtn != null) {
                negativeBtn.setTextColor(getContext().getResources().getColor(R.color.taopai_blue_dingding));
            }
        }
    }

    /**
     * A changed clip list means the length limit may no longer be reached, so the complete flag
     * and the selected look are cleared.
     */
    public void onClipListChanged() {
        mIsRecorderComplete = false;
        mRecordImg.setSelected(false);
    }


    public void onPause() {
        mSelfTimerBinding.onPause();
    }

    /**
     * The reverse of onClipListChanged: from now on a press finishes the recording.
     */
    public void onRecordLimitReached() {
        mIsRecorderComplete = true;
        mRecordImg.setSelected(true);
    }

    public void onRecordStart() {
        onRecordingStateChanged();
    }

    public void onRecordStop() {
        onRecordingStateChanged();
    }

    /**
     * Checked mirrors the editor's recording flag, selected is cleared, and activated is set again
     * after onStateChange cleared it.
     */
    public void onRecordingStateChanged() {
        boolean recording = mRecordEditor.isRecording();
        mRecordImg.setSelected(false);
        mRecordImg.setChecked(recording);
        mRecordImg.setActivated(true);
    }

    private final View.OnTouchListener recordOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN acts. Returning true consumes every event, so the view's own click
            // handling never runs.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Completion is checked first, so a recording that has hit its limit is
                    // finished rather than restarted.
                    if (mIsRecorderComplete) {
                        mRecordEditor.setRecordState("record_cap_complate");
                    } else if (!mRecordEditor.isRecording()) {
                        capStart();
                    } else {
                        mRecordEditor.setRecordState("record_cap_pause");
                    }
                    break;
            }
            return true;
        }
    };


    /**
     * Cleared here and set again by onRecordingStateChanged on the next start or stop.
     */
    public void onStateChange() {
        mRecordImg.setActivated(false);
    }

    /**
     * Disabled while the camera switches; onCameraConfigure enables it again.
     */
    public void onSwitchCamera() {
        mRecordImg.setEnabled(false);
    }

    public void setDeleteCbEnable(boolean enable) {
        mDeleteLastClipCb.setEnabled(enable);
    }

    public void setDeleteCbVisibility(boolean visibility) {
        setVisibility(mDeleteLastClipCb, visibility);
    }


    public void setTimeLineVisibility(boolean visibility) {
        setVisibility(mTimelineContainer, visibility);
    }

    public void setTimer(boolean show) {
        mSelfTimerBinding.setTimerVM(show);
    }

    public void setViewRecordOKVisibility(boolean visibility) {
        setVisibility(mRecordOKImg, visibility);
    }

    public void startSelfTimer() {
        mSelfTimerBinding.startSelfTimer();
    }
}
