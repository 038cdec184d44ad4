package com.taobao.taopai.mediafw.impl;

/**
 * Edits a stream's timeline while it plays: told each sample's time (µs), it answers 0 to keep
 * it, 1 to seek to getSeekTime(), or 2 to drop it.
 */
public interface SeekingTimeEditor {
    int feedSample(long pts, int flags);

    int feedEndOfStream(long pts);

    long getSeekTime();

    /**
     * The timeline time of the stream time pts.
     */
    long getSampleTime(long pts);
}
