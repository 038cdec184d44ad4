/*
 * Shows the recorded time as minutes and seconds in place of the base binding's time text.
 */
package com.taobao.taopai.ui.record;

import android.content.Context;
import android.view.View;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.record.TimelineBinding;

public class DDTimelineBinding extends TimelineBinding {

    public DDTimelineBinding(View view, RecorderModel model) {
        super(view, model);
    }

    @Override
    public void onRecordTimeChanged() {
        float recordTime = modelRecorder.getTimelineDuration();
        float maxRecordTime = modelRecorder.getMaxTimelineDuration();
        // Clamps the time to 0..max, then drops the fraction: 125.7 becomes 125, shown as 2
        // minutes and 5 seconds.
        if (recordTime < 0) {
            recordTime = 0;
        } else {
            recordTime = Math.min(recordTime, maxRecordTime);
        }

        Context context = tvTime.getContext();
        // minutes and seconds
        int recordSecond = (int) recordTime;
        String timeText = context.getString(R.string.taopai_dingding_time_pattern,
                recordSecond / 60, recordSecond % 60);
        tvTime.setText(timeText);
    }
}
