package com.taobao.taopai.mediafw.impl;

/**
 * Trims coded samples to [inPoint, outPoint) (µs): a sample before inPoint asks for a seek to inPoint, one at or after outPoint is dropped. Kept
 * samples keep their times.
 */
public class CodedSampleTrimmer implements SeekingTimeEditor {
    private final long inPoint;
    private final long outPoint;

    public CodedSampleTrimmer(long inPoint, long outPoint) {
        this.inPoint = inPoint;
        this.outPoint = outPoint;
    }

    @Override
    public int feedSample(long pts, int flags) {
        if (pts < inPoint) {
            return 1;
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
