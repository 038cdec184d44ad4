package com.taobao.taopai.mediafw.impl;

/**
 * Trims decoded frames to [inPoint, outPoint) (µs): frames outside it are dropped. Kept
 * samples keep their times.
 */
public class FrameTrimmer implements SeekingTimeEditor {
    private final long inPoint;
    private final long outPoint;

    public FrameTrimmer(long inPoint, long outPoint) {
        this.inPoint = inPoint;
        this.outPoint = outPoint;
    }

    @Override
    public int feedSample(long pts, int flags) {
        if (pts < inPoint) {
            return 2;
        }
        return pts < outPoint ? 0 : 2;
    }

    @Override
    public int feedEndOfStream(long pts) {
        return 0;
    }

    @Override
    public long getSeekTime() {
        return inPoint;
    }

    @Override
    public long getSampleTime(long pts) {
        return pts;
    }
}
