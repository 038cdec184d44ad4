/*
 * Frames reach onFrameRendered, which forwards them to the statistics and tracker, then adds them
 * into the open slice under this object's lock. start() adds a listener, opens a slice if none is
 * open and arms a timeout on a handler bound to the constructing thread's Looper. The slice is
 * handed to complete() either when a frame closes it or when the timeout drops it.
 */
package com.taobao.taopai.business.session;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.taobao.taopai.business.util.StatisticsCollector;
import com.taobao.taopai.tracking.FirstFrameRenderTracker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The compositor's statistics callback: it hears each frame's render times (total, face and
 * sticker step, filter step, in milliseconds), passes them on to the session's statistics and
 * first-frame tracker, and after start() sums one slice of at least a second for each listener,
 * as FaceDetectCollector does for detections.
 */
public class CompositorCollector implements Handler.Callback {
    /**
     * Message id of the timeout; each frame counted into a slice removes it.
     */
    public static final int COMPOSITOR_TIMEOUT_WHAT = 111;

    /**
     * Milliseconds start() waits for a frame before listeners get an empty info.
     */
    public static final long COMPOSITOR_TIMEOUT = 1500L;

    private static final long SLICE_DURATION = 1000L;

    public static class CompositorInfo {
        public int frameCount;
        public double totalTime;
        public double stepFaceAndSticker;
        public double stepFilter;
    }

    public interface OnCompositorCollectorListener {
        void onCollectorComplete(CompositorInfo info);
    }

    private final StatisticsCollector next;
    private FirstFrameRenderTracker frameRenderTracker;
    private final List<OnCompositorCollectorListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Null while no slice is open; frames then reach only the statistics and tracker.
     */
    private CompositorInfo slice;
    private long sliceStart;

    private final Handler handler = new Handler(this);

    public CompositorCollector(StatisticsCollector next) {
        this.next = next;
    }

    public void setFrameRenderTracker(FirstFrameRenderTracker frameRenderTracker) {
        this.frameRenderTracker = frameRenderTracker;
    }

    /**
     * A start() while a slice is open joins that slice and keeps its start time.
     */
    public synchronized void start(OnCompositorCollectorListener listener) {
        listeners.add(listener);
        if (slice == null) {
            slice = new CompositorInfo();
            sliceStart = SystemClock.uptimeMillis();
        }
        // If no frame comes within the timeout, every listener gets an empty info.
        if (!handler.hasMessages(COMPOSITOR_TIMEOUT_WHAT)) {
            handler.sendEmptyMessageDelayed(COMPOSITOR_TIMEOUT_WHAT, COMPOSITOR_TIMEOUT);
        }
    }

    public void onFrameRendered(double totalTime, double stepFaceAndSticker, double stepFilter) {
        next.onFrameRendered(totalTime);
        if (frameRenderTracker != null) {
            frameRenderTracker.onFrameRendered();
        }
        CompositorInfo result = null;
        synchronized (this) {
            if (slice == null) {
                return;
            }
            // The timeout is not re-armed here, so only start() arms it.
            handler.removeMessages(COMPOSITOR_TIMEOUT_WHAT);
            slice.frameCount++;
            slice.totalTime += totalTime;
            slice.stepFaceAndSticker += stepFaceAndSticker;
            slice.stepFilter += stepFilter;
            // Example: a slice opened at 5000 ms gets frames at 5400 and 6000 ms; the second
            // closes it with frameCount 2.
            if (SystemClock.uptimeMillis() - sliceStart >= SLICE_DURATION) {
                result = slice;
                slice = null;
            }
        }
        if (result != null) {
            complete(result);
        }
    }

    /**
     * Runs outside the lock; the copy-on-write list lets each listener be removed while iterating,
     * so each hears one result.
     */
    private void complete(CompositorInfo info) {
        for (OnCompositorCollectorListener listener : listeners) {
            listener.onCollectorComplete(info);
            listeners.remove(listener);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == COMPOSITOR_TIMEOUT_WHAT) {
            synchronized (this) {
                // Dropping the slice means later frames are not summed until the next start().
                slice = null;
            }
            complete(new CompositorInfo());
        }
        return false;
    }
}
