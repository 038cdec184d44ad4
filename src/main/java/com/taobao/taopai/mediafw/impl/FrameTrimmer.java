package com.taobao.taopai.mediafw.impl;

/**
 * Trims decoded frames to [inPoint, outPoint) (µs): frames outside it are dropped, a frame before
 * inPoint too, where CodedSampleTrimmer asks for a seek. Kept frames keep their times.
 */
public class FrameTrimmer extends CodedSampleTrimmer {
    public FrameTrimmer(long inPoint, long outPoint) {
        super(inPoint, outPoint);
    }

    @Override
    public int feedSample(long pts, int flags) {
        int action = super.feedSample(pts, flags);
        return action == 1 ? 2 : action;
    }
}
