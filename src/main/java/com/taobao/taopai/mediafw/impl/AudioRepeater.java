package com.taobao.taopai.mediafw.impl;

/**
 * Plays an audio stream from startTime (µs) to its end over and over until duration (µs) of
 * timeline is filled.
 */
public class AudioRepeater extends AudioRangeRepeater {
    public AudioRepeater(long startTime, long duration) {
        super(startTime, Long.MAX_VALUE, duration);
    }
}
