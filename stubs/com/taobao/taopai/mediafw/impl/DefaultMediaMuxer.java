// Stand-in for the codec engine (not served): no media is read, decoded, scaled or written here.
package com.taobao.taopai.mediafw.impl;

import android.os.Looper;

import com.taobao.taopai.mediafw.MediaNodeHost;

import android.media.MediaFormat;

import com.taobao.taopai.tracking.MediaMuxerTracker;
import com.taobao.taopai.tracking.Tracker;


import unnamed.MediaOutputPath;

public class DefaultMediaMuxer extends PortlessNode {
    public DefaultMediaMuxer(MediaNodeHost host, Looper looper, MediaOutputPath outputPath, Tracker tracker, int policy) {
        super(host, looper);
    }

    public DefaultMediaMuxer(MediaNodeHost host, Looper looper, MediaOutputPath outputPath) {
        this(host, looper, outputPath, null, 0);
    }

    private int portCount;
    private MediaMuxerTracker mediaMuxerTracker;

    public void setMediaMuxerTracker(MediaMuxerTracker mediaMuxerTracker) {
        this.mediaMuxerTracker = mediaMuxerTracker;
    }

    /**
     * Answers the new input port's index.
     */
    public int addInPort(MediaFormat format) {
        return portCount++;
    }

    public void setPrimaryTrack(int index) {
    }

    /**
     * Whether samples are written as they come (a live recording) rather than interleaved by time.
     */
    public void setRealTime(boolean realTime) {
    }
}
