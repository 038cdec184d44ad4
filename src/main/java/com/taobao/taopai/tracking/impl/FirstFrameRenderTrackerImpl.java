/*
 * Times one first frame for each onStart. onStart stamps the elapsed-realtime clock and arms a
 * flag; the first onFrameRendered after that disarms the flag and sends one named event with the
 * session id and the duration. Both methods are synchronized, so a render callback on another
 * thread sees the stamp and the flag as onStart left them.
 */
package com.taobao.taopai.tracking.impl;

import android.os.SystemClock;

import com.taobao.taopai.business.session.DefaultSessionClient;
import com.taobao.taopai.tracking.FirstFrameRenderTracker;
import com.taobao.taopai.tracking.Trackers;

/**
 * Reports the time from onStart to the first frame rendered after it, in milliseconds, with the
 * session's id.
 */
public class FirstFrameRenderTrackerImpl implements FirstFrameRenderTracker {
    private static final String EVENT_FIRST_FRAME_RENDER = "FirstFrameRender";

    private final DefaultSessionClient sessionClient;
    private long startTime;
    private boolean waiting;

    public FirstFrameRenderTrackerImpl(DefaultSessionClient sessionClient) {
        this.sessionClient = sessionClient;
    }

    @Override
    public synchronized void onStart() {
        startTime = SystemClock.elapsedRealtime();
        waiting = true;
    }

    @Override
    public synchronized void onFrameRendered() {
        // Frames that arrive before any onStart, or after the first one, are ignored; a new
        // onStart arms the timing again.
        if (!waiting) {
            return;
        }
        waiting = false;
        // elapsedRealtime does not jump when the wall clock changes. For example, a start at 1000
        // and a frame at 1350 are sent as "350".
        long duration = SystemClock.elapsedRealtime() - startTime;
        Trackers.TRACKER.sendNamedEvent2(EVENT_FIRST_FRAME_RENDER,
                "session", sessionClient.getId(),
                "duration", String.valueOf(duration));
    }
}
