package com.taobao.taopai.business.record;

import android.view.View;
import android.widget.TextView;

import com.taobao.taopai.business.R;

/**
 * Shows the recorded time on the recorder's page while clips are recorded, and tells when the
 * clips have reached the longest they may last.
 */
public class TimelineBinding {

    /** Called once the recorded time reaches the longest the clips may last. */
    public interface OnRecordLimitReachedCallback {
        void onRecordLimitReached();
    }

    protected final RecorderModel modelRecorder;
    protected final TextView tvTime;
    private OnRecordLimitReachedCallback onRecordLimitReachedCallback;
    private boolean recording;

    public TimelineBinding(View view, RecorderModel model) {
        this.modelRecorder = model;
        this.tvTime = view.findViewById(R.id.taopai_recorder_time_text);
    }

    public void setOnRecordLimitReachedCallback(OnRecordLimitReachedCallback callback) {
        this.onRecordLimitReachedCallback = callback;
    }

    public void onRecordStart() {
        recording = true;
        tvTime.setVisibility(View.VISIBLE);
    }

    public void onRecordStop() {
        recording = false;
    }

    /**
     * Shows the recorded time, in seconds with one decimal; once the limit is reached while
     * recording, tells the callback.
     */
    public void onRecordTimeChanged() {
        tvTime.setText(String.format("%.1f", modelRecorder.getTimelineDuration()));
        if (recording && modelRecorder.getTimelineDuration() >= modelRecorder.getMaxTimelineDuration()
                && onRecordLimitReachedCallback != null) {
            onRecordLimitReachedCallback.onRecordLimitReached();
        }
    }
}
