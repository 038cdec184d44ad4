package com.taobao.taopai.tracking;

/**
 * Hears how writing a media file went.
 */
public interface MediaMuxerTracker {
}
