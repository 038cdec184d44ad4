package com.taobao.taopai.ui.record;

import android.view.View;
import android.widget.TextView;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.record.SelfTimerBinding;

/**
 * The record page's self-timer: the timer switch in the settings bar shows whether the timer is
 * on, and a started timer counts the seconds down over the preview before it tells the callback
 * to start recording. Pausing the page stops a running countdown.
 */
public class DDSelfTimerBinding {

    private static final int COUNTDOWN_SECONDS = 3;

    private final TextView mTimerSwitch;
    private final TextView mCountdownText;
    private SelfTimerBinding.SelfTimerBindingCallback mCallback;
    private int mSecondsLeft;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            if (mSecondsLeft > 0) {
                mCountdownText.setText(String.valueOf(mSecondsLeft));
                mCountdownText.postDelayed(this, 1000);
                return;
            }
            mCountdownText.setVisibility(View.GONE);
            if (mCallback != null) {
                mCallback.onSelfTimerReady();
            }
        }
    };

    public DDSelfTimerBinding(RecorderModel model, View root) {
        mTimerSwitch = root.findViewById(R.id.taopai_recorder_self_timer_text2);
        mCountdownText = root.findViewById(R.id.taopai_recorder_self_timer_countdown);
    }

    public void setSelfTimerBindingCallback(SelfTimerBinding.SelfTimerBindingCallback callback) {
        mCallback = callback;
    }

    /**
     * Shows the timer switch as on or off.
     */
    public void setTimerVM(boolean show) {
        mTimerSwitch.setSelected(show);
    }

    public void startSelfTimer() {
        mCountdownText.removeCallbacks(mTick);
        mSecondsLeft = COUNTDOWN_SECONDS;
        mCountdownText.setText(String.valueOf(mSecondsLeft));
        mCountdownText.setVisibility(View.VISIBLE);
        mCountdownText.postDelayed(mTick, 1000);
    }

    public void onPause() {
        mCountdownText.removeCallbacks(mTick);
        mCountdownText.setVisibility(View.GONE);
    }
}
