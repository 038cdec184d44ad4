package com.taobao.taopai.business.record;

/**
 * The recorder's self-timer: counts down before the recording starts.
 */
public class SelfTimerBinding {

    /**
     * Told when the countdown is over and the recording is to start.
     */
    public interface SelfTimerBindingCallback {
        void onSelfTimerReady();
    }
}
