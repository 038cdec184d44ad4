/*
 * Lists album display modes, each paired with a fixed integer code that getValue exposes and
 * fromValue reverses.
 */
package com.mivano.databox.photos.common;

public enum AlbumViewMode {
    NORMAL(0),
    DAY(1),
    MONTH(2),
    YEAR(3),
    TRANSFER(4),
    DUPLICATED(5),
    ;

    private final int mValue;

    AlbumViewMode(int mValue) {
        this.mValue = mValue;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Unknown codes, such as 7 or -1, yield NORMAL rather than null.
     */
    public static AlbumViewMode fromValue(int mValue) {
        AlbumViewMode viewMode = NORMAL;
        AlbumViewMode[] values = values();
        for (AlbumViewMode vm : values) {
            if (vm.getValue() == mValue) {
                viewMode = vm;
            }
        }
        return viewMode;
    }
}
