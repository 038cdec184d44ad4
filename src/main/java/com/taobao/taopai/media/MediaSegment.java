package com.taobao.taopai.media;

/**
 * A piece of a media file placed on a timeline: the file, where the piece starts in it, and the
 * span it takes on the timeline, in microseconds.
 */
public class MediaSegment {
    public String path;
    public long startTime;
    public long inPoint;
    public long outPoint;
}
