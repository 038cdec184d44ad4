package com.taobao.taopai.business.util;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that tells a single click from a click that follows the last one too fast:
 * within the interval only onFastClick runs.
 */
public abstract class CustomClickListener implements View.OnClickListener {

    private static final long FAST_CLICK_INTERVAL_MS = 1000;

    private long mLastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime >= FAST_CLICK_INTERVAL_MS) {
            mLastClickTime = now;
            onSingleClick();
        } else {
            onFastClick();
        }
    }

    public abstract void onSingleClick();

    public abstract void onFastClick();
}
