/*
 * Only the path is fixed at construction; every other value is set afterwards, one setter at a
 * time. Values that are never set stay at their defaults: zero for most numbers, and -1 for the
 * ratio type.
 */
package com.taobao.taopai.business.record.model;

/**
 * A local video found on the device: its file, media store id, date added, length, size,
 * rotation and aspect ratio type.
 */
public class VideoInfo {
    private final String path;
    /**
     * A public field with no accessor, so it is read and written directly; it stays 0 until
     * someone assigns it.
     */
    public long videoId;
    private long time;
    private long duration;
    private int width;
    private int height;
    private int rotation;
    /**
     * Stays -1 until setRatioType is called, which keeps an unset ratio type apart from a real 0.
     */
    private int ratioType = -1;

    public VideoInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRatioType() {
        return ratioType;
    }

    public void setRatioType(int ratioType) {
        this.ratioType = ratioType;
    }
}
