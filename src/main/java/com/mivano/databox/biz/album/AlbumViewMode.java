/*
 * Album grouping modes, each tied to a stable int. The album sheet offers tabs for all of them
 * except TRANSFER.
 */
package com.mivano.databox.biz.album;

/**
 * 相册显示方式
 */
public enum AlbumViewMode {
    /**
     * 普通
     */
    NORMAL(0),
    /**
     * 以天为单位
     */
    DAY(1),
    /**
     * 以月为单位
     */
    MONTH(2),
    /**
     * 以年为单位
     */
    YEAR(3),
    /**
     * 传输
     */
    TRANSFER(4);
    private int mValue;

    AlbumViewMode(int value) {
        this.mValue = value;
    }

    /**
     * Returns the constant whose value matches; any unmatched number, e.g. 9, yields NORMAL.
     */
    public static AlbumViewMode fromValue(int value) {
        AlbumViewMode mode = NORMAL;
        for (AlbumViewMode groupMode : AlbumViewMode.values()) {
            if (groupMode.getValue() == value) {
                mode = groupMode;
            }
        }
        return mode;
    }

    public int getValue() {
        return mValue;
    }
}
