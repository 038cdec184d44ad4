/*
 * Holds one recorded clip: its file path, its recorded milliseconds and a time scale, and derives
 * its timeline length, videoTimes times timeScale, in seconds or microseconds.
 */
package com.taobao.taopai.clip;

import java.util.concurrent.TimeUnit;

@Deprecated
public class TPVideoBean {
    public String videoFile;
    public long videoTimes;
    public float timeScale = 1f;

    public TPVideoBean(TPVideoBean source) {
        this.videoFile = source.videoFile;
        this.videoTimes = source.videoTimes;
        this.timeScale = source.timeScale;
    }

    /**
     * Truncates to whole milliseconds before converting: 1001 ms at scale 0.5 gives 500000 us here
     * but 500500 from getTimelineDurationUs.
     */
    public long getDurationMicros() {
        return TimeUnit.MILLISECONDS.toMicros((long) (videoTimes * timeScale));
    }

    public float getTimelineDuration() {
        return videoTimes * timeScale / 1000f;
    }

    public long getTimelineDurationUs() {
        return (long) (videoTimes * timeScale * 1000f);
    }

    @Override
    public String toString() {
        return "[videoFile:" + videoFile +
                ",videoTimes:" + videoTimes +
                "]";
    }

    public TPVideoBean() {
    }
}
