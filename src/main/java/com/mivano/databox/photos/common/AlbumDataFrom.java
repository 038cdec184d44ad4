package com.mivano.databox.photos.common;

/**
 * albums db type , default or all = 0, cloud is 1, sd is 2
 */
public enum AlbumDataFrom {
    /**
     * 全部
     */
    ALL(0),
    /**
     * 云
     */
    CLOUD_ONLY(1),
    /**
     * sd
     */
    LOCAL_ONLY(2);

    private final int mValue;

    AlbumDataFrom(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Returns ALL for any value that no constant carries, for example 5.
     */
    public static AlbumDataFrom fromValue(int value) {
        AlbumDataFrom from = ALL;
        for (AlbumDataFrom dataFrom : AlbumDataFrom.values()) {
            if (dataFrom.getValue() == value) {
                from = dataFrom;
            }
        }
        return from;
    }
}
