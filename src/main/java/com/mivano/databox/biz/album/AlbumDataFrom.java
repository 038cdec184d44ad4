/*
 * Where the local album's items come from: everything, cloud only or local only, each with a
 * stable int kept in fragment arguments.
 */
package com.mivano.databox.biz.album;

/**
 * 相册数据来源
 */
public enum AlbumDataFrom {
    /**
     * 全部
     */
    ALL(0),
    /**
     * 仅云端
     */
    CLOUD_ONLY(1),
    /**
     * 仅本地
     */
    LOCAL_ONLY(2);
    private int mValue;

    AlbumDataFrom(int value) {
        this.mValue = value;
    }

    /**
     * Scans every constant for a matching value; any unmatched number, e.g. 5, yields ALL.
     */
    public static AlbumDataFrom fromValue(int value) {
        AlbumDataFrom from = ALL;
        for (AlbumDataFrom s : AlbumDataFrom.values()) {
            if (s.getValue() == value) {
                from = s;
            }
        }
        return from;
    }

    public int getValue() {
        return mValue;
    }
}
