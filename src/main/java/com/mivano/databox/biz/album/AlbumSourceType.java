/*
 * Which media the album shows: everything, images only or videos only, each tied to a stable int.
 */
package com.mivano.databox.biz.album;

/**
 * 相册数据类型
 */
public enum AlbumSourceType {
    /**
     * 全部
     */
    ALL(0),
    /**
     * 仅图片
     */
    IMAGE_ONLY(1),
    /**
     * 仅视频
     */
    VIDEO_ONLY(2);
    private int mValue;

    AlbumSourceType(int value) {
        this.mValue = value;
    }

    /**
     * Returns the constant whose value matches; any unmatched number, e.g. -1, falls back to ALL.
     */
    public static AlbumSourceType fromValue(int value) {
        AlbumSourceType type = ALL;
        for (AlbumSourceType s : AlbumSourceType.values()) {
            if (s.getValue() == value) {
                type = s;
            }
        }
        return type;
    }

    public int getValue() {
        return mValue;
    }
}
