/*
 * Keeps the user's backup choices in one lazily created singleton: which media kinds to back up,
 * whether cellular or background backup is allowed, excluded buckets and destination folder ids.
 * Every accessor synchronizes on the instance, so each single read or write is atomic, but a
 * sequence of reads such as those in BackupAppLifecycleHandler can see values changed between
 * calls.
 */
package com.mivano.databox.transfer.plugin.backup;

import java.util.List;

public class BackupConfig {

    /**
     * 是否允许备份图片 默认关闭
     */
    private boolean allowPicture;

    /**
     * 是否允许备份视频 默认关闭
     */
    private boolean allowVideo;

    /**
     * 是否允许蜂窝网络备份图片 默认关闭
     */
    private boolean allowPictureCellular;

    /**
     * 是否允许蜂窝网络备份视频 默认关闭
     */
    private boolean allowVideoCellular;

    /**
     * 排除图库
     */
    private List<String> excludedPictureBuckets;

    /**
     * 排除视频
     */
    private List<String> excludedVideoBuckets;

    /**
     * 是否允许后台备份 默认关闭
     */
    private boolean allowBackground;

    /**
     * 图片备份文件夹Id
     */
    private String pictureParentId;

    /**
     * 视频备份文件夹Id
     */
    private String videoParentId;

    /**
     * The holder class is loaded on the first call here, which creates the single instance without
     * explicit locking.
     */
    public static final BackupConfig get() {
        return SingletonHolder.INSTANCE;
    }

    private BackupConfig() {

    }

    /**
     * All boolean switches start false because their fields are never initialised.
     */
    public synchronized boolean isAllowPicture() {
        return allowPicture;
    }

    public synchronized void setAllowPicture(boolean allowPicture) {
        this.allowPicture = allowPicture;
    }

    public synchronized boolean isAllowVideo() {
        return allowVideo;
    }

    public synchronized void setAllowVideo(boolean allowVideo) {
        this.allowVideo = allowVideo;
    }

    public synchronized boolean isAllowPictureCellular() {
        return allowPictureCellular;
    }

    public synchronized void setAllowPictureCellular(boolean allowPictureCellular) {
        this.allowPictureCellular = allowPictureCellular;
    }

    public synchronized boolean isAllowVideoCellular() {
        return allowVideoCellular;
    }

    public synchronized void setAllowVideoCellular(boolean allowVideoCellular) {
        this.allowVideoCellular = allowVideoCellular;
    }

    /**
     * Returns the same list reference that was stored, so callers share it and changes to its
     * contents are outside this lock; it stays null until the setter is called.
     */
    public synchronized List<String> getExcludedPictureBuckets() {
        return excludedPictureBuckets;
    }

    public synchronized void setExcludedPictureBuckets(List<String> excludedPictureBuckets) {
        this.excludedPictureBuckets = excludedPictureBuckets;
    }

    public synchronized List<String> getExcludedVideoBuckets() {
        return excludedVideoBuckets;
    }

    public synchronized void setExcludedVideoBuckets(List<String> excludedVideoBuckets) {
        this.excludedVideoBuckets = excludedVideoBuckets;
    }

    public synchronized boolean isAllowBackground() {
        return allowBackground;
    }

    public synchronized void setAllowBackground(boolean allowBackground) {
        this.allowBackground = allowBackground;
    }

    /**
     * Both folder ids stay null until set, and the setters store any value, null included.
     */
    public synchronized String getPictureParentId() {
        return pictureParentId;
    }

    public synchronized void setPictureParentId(String pictureParentId) {
        this.pictureParentId = pictureParentId;
    }

    public synchronized String getVideoParentId() {
        return videoParentId;
    }

    public synchronized void setVideoParentId(String videoParentId) {
        this.videoParentId = videoParentId;
    }

    private static class SingletonHolder {
        private static final BackupConfig INSTANCE = new BackupConfig();
    }

}
