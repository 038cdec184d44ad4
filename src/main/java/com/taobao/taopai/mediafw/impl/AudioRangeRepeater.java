package com.taobao.taopai.mediafw.impl;

/**
 * Plays the range [rangeStart, rangeEnd) of an audio stream (µs) over and over until duration (µs)
 * of timeline is filled: a sample before the range asks for a seek to its start, one at or after its
 * end (or the end of the stream) loops back to it, and one past duration is dropped.
 */
public class AudioRangeRepeater implements SeekingTimeEditor {
    private final long rangeStart;
    private final long rangeEnd;
    private final long duration;
    /**
     * The timeline time at which the current pass through the range began.
     */
    private long passStart;

    AudioRangeRepeater(long rangeStart, long rangeEnd, long duration) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.duration = duration;
    }

    @Override
    public int feedSample(long pts, int flags) {
        if (pts < rangeStart) {
            return 1;
        }
        if (pts >= rangeEnd) {
            return loop(pts);
        }
        return getSampleTime(pts) < duration ? 0 : 2;
    }

    @Override
    public int feedEndOfStream(long pts) {
        return loop(Math.min(pts, rangeEnd)) == 1 ? 1 : 0;
    }

    private int loop(long passEnd) {
        long next = passStart + (passEnd - rangeStart);
        if (passEnd <= rangeStart || next >= duration) {
            return 2;
        }
        passStart = next;
        return 1;
    }

    @Override
    public long getSeekTime() {
        return rangeStart;
    }

    @Override
    public long getSampleTime(long pts) {
        return passStart + (pts - rangeStart);
    }

    public static class Builder {
        private long duration;
        private long rangeStart;
        private long rangeEnd = Long.MAX_VALUE;

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Whether the samples' own times are used for the timeline; only the repeater's own
         * timeline is kept here.
         */
        public Builder setUseSampleTimestamp(boolean useSampleTimestamp) {
            return this;
        }

        public Builder setRange(long rangeStart, long rangeEnd) {
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
            return this;
        }

        public AudioRangeRepeater get() {
            return new AudioRangeRepeater(rangeStart, rangeEnd, duration);
        }
    }
}
