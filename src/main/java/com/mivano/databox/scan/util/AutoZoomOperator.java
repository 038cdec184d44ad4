package com.mivano.databox.scan.util;

import android.os.Handler;
import android.os.Looper;

import com.mivano.databox.scan.ToolsCaptureActivity;

/**
 * Zooms the camera in step by step to a level, so that a small code comes into reach without a
 * jump.
 */
public class AutoZoomOperator {

    private static final int STEP = 5;
    private static final long STEP_DELAY_MS = 30L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ToolsCaptureActivity mActivity;

    public AutoZoomOperator(ToolsCaptureActivity activity) {
        mActivity = activity;
    }

    /**
     * Steps the zoom from the level it is at up to zoom.
     */
    public void startAutoZoom(final int zoom, final int from) {
        mHandler.removeCallbacksAndMessages(null);
        step(from, zoom);
    }

    private void step(final int current, final int target) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        final int next = Math.min(current + STEP, target);
        mActivity.setZoom(next);
        if (next < target) {
            mHandler.postDelayed(() -> step(next, target), STEP_DELAY_MS);
        }
    }

    public void clearActivity() {
        mHandler.removeCallbacksAndMessages(null);
        mActivity = null;
    }
}
