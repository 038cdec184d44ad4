package com.taobao.taopai.social.viewbinding;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;

import androidx.fragment.app.FragmentActivity;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.ui.common.AlertDialogFragment;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.container.record.RecordActionCallback;

/**
 * Binds the recorder's process area: the record button, the button that ends the recording and
 * the one that deletes the last clip. Presses go to the page as record actions; deleting the last
 * clip is confirmed first, and the page gets the answer on its request code.
 */
public class RecordProcessBinding extends BasicViewBinding implements View.OnClickListener {

    /** The request code the page (SocialRecordVideoActivityV2) takes the answer to "delete the last clip?" on. */
    private static final int REQUEST_CODE_DELETE_CLIP_BACK = 3;

    private final RecorderModel mRecorderModel;
    private final TPClipManager mClipManager;
    private final RecordActionCallback mRecordActionCallback;

    private final CheckedTextView mRecordImg;
    private final View mRecordOKImg;
    private final View mDeleteLastClipCb;

    /** Once the recording reached its limit, the record button ends it instead of recording on. */
    private boolean mIsRecorderComplete;

    @SuppressLint("ClickableViewAccessibility")
    public RecordProcessBinding(View container, RecorderModel recorderModel, TPClipManager clipManager,
                                RecordActionCallback recordActionCallback) {
        super(container.getContext(), container);
        mRecorderModel = recorderModel;
        mClipManager = clipManager;
        mRecordActionCallback = recordActionCallback;

        mRecordImg = (CheckedTextView) findViewById(R.id.btn_record);
        mRecordOKImg = findViewById(R.id.taopai_record_video_ok_img);
        mDeleteLastClipCb = findViewById(R.id.taopai_recorder_video_delete_last_clip_cb);
        mRecordOKImg.setOnClickListener(this);
        mDeleteLastClipCb.setOnClickListener(this);
        // Acts on press, not on release; enabled once the camera is configured.
        mRecordImg.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                if (mIsRecorderComplete) {
                    mRecordActionCallback.onAction("record_action_cap_complate", null);
                } else if (!mRecorderModel.isRecording()) {
                    mRecordActionCallback.onAction("record_action_cap_start", null);
                } else {
                    mRecordActionCallback.onAction("record_action_cap_pause", null);
                }
            }
            return true;
        });
        mRecordImg.setEnabled(false);
        onClipListChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.taopai_record_video_ok_img) {
            mRecordActionCallback.onAction("record_action_cap_complate", null);
        } else if (id == R.id.taopai_recorder_video_delete_last_clip_cb) {
            FragmentActivity activity = (FragmentActivity) getActivity();
            new AlertDialogFragment.Builder()
                    .setMessage(R.string.taopai_dingding_delete_clip_confirm)
                    .setPositiveButton(R.string.taopai_recorder_dlg_record_quit_confirm)
                    .setNegativeButton(R.string.taopai_cancel)
                    .requestWindowFeature(Window.FEATURE_NO_TITLE)
                    .get(activity, REQUEST_CODE_DELETE_CLIP_BACK)
                    .showAllowingStateLoss(activity.getSupportFragmentManager(), null);
        }
    }

    public void onCameraConfigure() {
        mRecordImg.setEnabled(true);
    }

    public void onRecordLimitReached() {
        mIsRecorderComplete = true;
        mRecordImg.setSelected(true);
    }

    /**
     * The clips changed, so the limit no longer holds; ending and deleting need a clip.
     */
    public void onClipListChanged() {
        mIsRecorderComplete = false;
        mRecordImg.setSelected(false);
        int visibility = mClipManager.isEmpty() ? View.GONE : View.VISIBLE;
        mRecordOKImg.setVisibility(visibility);
        mDeleteLastClipCb.setVisibility(visibility);
    }

    /**
     * While a clip is recorded, the record button is checked and ending or deleting is hidden.
     */
    public void updateState(String state) {
        switch (state) {
            case "record_state_cap_start":
                mRecordImg.setChecked(true);
                mRecordOKImg.setVisibility(View.GONE);
                mDeleteLastClipCb.setVisibility(View.GONE);
                break;
            case "record_state_cap_pause":
                mRecordImg.setChecked(false);
                break;
            case "record_state_list_change":
                onClipListChanged();
                break;
            default:
                break;
        }
    }
}
