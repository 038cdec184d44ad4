/*
 * Mutable holder for one media stream's details: stream type and quality are given at
 * construction, while bit depth, frame rate, resolu and size are filled in afterwards.
 */
package com.youku.playerservice.axp.item;

public class MediaInfo {
    public int bitDepth;
    public int fps;
    /**
     * No setter exists for quality, so after construction it changes only through this public
     * field.
     */
    public Quality quality;
    public int resolu;
    public long size;
    public String streamType;

    /**
     * Only streamType and quality are set here, and the numeric fields stay 0 until their setters
     * run.
     */
    public MediaInfo(String streamType, Quality quality) {
        this.streamType = streamType;
        this.quality = quality;
    }

    public int getBitDepth() {
        return this.bitDepth;
    }

    public int getFps() {
        return this.fps;
    }

    public Quality getQuality() {
        return this.quality;
    }

    public int getResolu() {
        return this.resolu;
    }

    public long getSize() {
        return this.size;
    }

    public String getStreamType() {
        return this.streamType;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setResolu(int resolu) {
        this.resolu = resolu;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    @Override
    public String toString() {
        // Only streamType is printed, so infos differing in quality or size give the same string.
        return "streamType=" + this.streamType;
    }
}
