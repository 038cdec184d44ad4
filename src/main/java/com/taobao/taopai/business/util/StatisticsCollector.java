/*
 * start resets the counters and opens a session, and onFrameRendered and onDetectEnd add to the
 * counters only while it is open. stop closes the session once and sends one named event with the
 * mission id, the last video size set, the elapsed time and the counts, all as strings. start,
 * stop and the counting methods are synchronized on the instance, so frames and detections may
 * arrive from other threads.
 */
package com.taobao.taopai.business.util;

import android.os.SystemClock;

import com.taobao.taopai.tracking.Trackers;

import unnamed.FaceDetection;

/**
 * Counts, between start() and stop(), the frames rendered and the face detections of a mission's
 * session, and reports them with the video size when it stops. Times are in milliseconds.
 */
public class StatisticsCollector implements FaceDetection.Listener {
    private static final String EVENT_STATISTICS = "SessionStatistics";

    private final String missionId;
    private int videoWidth;
    private int videoHeight;
    private int videoRotation;

    private volatile boolean started;
    private long startTime;
    private int frameCount;
    private double renderTime;
    private int detectCount;

    public StatisticsCollector(String missionId) {
        this.missionId = missionId;
    }

    public void setVideoSize(int width, int height, int rotation) {
        this.videoWidth = width;
        this.videoHeight = height;
        this.videoRotation = rotation;
    }

    public synchronized void start() {
        started = true;
        // This uses elapsed realtime, the same clock stop measures against, so wall-clock changes
        // don't affect the duration.
        startTime = SystemClock.elapsedRealtime();
        frameCount = 0;
        renderTime = 0;
        detectCount = 0;
    }

    public synchronized void stop() {
        // A stop without a start, or a second stop, sends nothing.
        if (!started) {
            return;
        }
        started = false;
        long duration = SystemClock.elapsedRealtime() - startTime;
        Trackers.TRACKER.sendNamedEvent2(EVENT_STATISTICS,
                "session", missionId,
                "width", String.valueOf(videoWidth),
                "height", String.valueOf(videoHeight),
                "rotation", String.valueOf(videoRotation),
                "duration", String.valueOf(duration),
                "frameCount", String.valueOf(frameCount),
                "renderTime", String.valueOf(renderTime),
                "detectCount", String.valueOf(detectCount));
    }

    /**
     * One frame rendered, in totalTime.
     */
    public synchronized void onFrameRendered(double totalTime) {
        if (started) {
            frameCount++;
            // renderTime is the sum over all frames: three frames of 10, 12 and 14 ms report
            // renderTime 36.0 and frameCount 3.
            renderTime += totalTime;
        }
    }

    /**
     * Only finished detections are counted; detection starts are ignored.
     */
    @Override
    public void onDetectBegin(long presentationTimeInNanos) {
    }

    @Override
    public synchronized void onDetectEnd(long presentationTimeInNanos) {
        if (started) {
            detectCount++;
        }
    }
}
