/*
 * start and cancel post to the main thread; while running, doFrame re-registers itself with the
 * Choreographer on every frame and, once a second has passed, turns the frame count into a rate.
 * getFps can be read from any thread.
 */
package com.youku.playerservice.axp.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

/**
 * Counts the frames drawn on the main thread and gives the frames per second of the last whole
 * second.
 */
public class FpsWrap implements Choreographer.FrameCallback {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mRunning;
    private volatile int mFps;
    private long mWindowStartNanos;
    private int mFrames;

    public void start() {
        mMainHandler.post(() -> {
            if (mRunning) {
                return;
            }
            mRunning = true;
            mWindowStartNanos = 0;
            mFrames = 0;
            Choreographer.getInstance().postFrameCallback(this);
        });
    }

    public void cancel() {
        mMainHandler.post(() -> {
            mRunning = false;
            Choreographer.getInstance().removeFrameCallback(this);
        });
    }

    public int getFps() {
        return mFps;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // After cancel, a frame that was already scheduled ends here without re-posting.
        if (!mRunning) {
            return;
        }
        // The first frame only opens the window and is not counted.
        if (mWindowStartNanos == 0) {
            mWindowStartNanos = frameTimeNanos;
        } else {
            mFrames++;
            long elapsed = frameTimeNanos - mWindowStartNanos;
            if (elapsed >= 1_000_000_000L) {
                // Frames per second over the window: 60 frames in 1,000,200,000 ns gives 59, since
                // the division truncates.
                mFps = (int) (mFrames * 1_000_000_000L / elapsed);
                mFrames = 0;
                mWindowStartNanos = frameTimeNanos;
            }
        }
        Choreographer.getInstance().postFrameCallback(this);
    }
}
