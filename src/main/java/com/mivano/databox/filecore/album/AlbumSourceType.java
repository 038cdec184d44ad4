/*
 * Maps album source filters between a constant, a numeric code and a text key, and the two lookups
 * behave differently on unknown input.
 */
package com.mivano.databox.filecore.album;

import androidx.annotation.Nullable;

public enum AlbumSourceType {
    ALL(0, "all"),
    IMAGE_ONLY(1, "image"),
    VIDEO_ONLY(2, "video"),
    I_UPLOAD(3, "iupload");

    private final int mValue;
    private final String mText;

    AlbumSourceType(int value, String text) {
        mValue = value;
        mText = text;
    }

    public int getValue() {
        return mValue;
    }

    public String getText() {
        return mText;
    }

    /**
     * Unknown codes fall back to ALL and the result is never null, so fromValue(2) gives
     * VIDEO_ONLY and fromValue(7) gives ALL.
     */
    public static AlbumSourceType fromValue(int value) {
        AlbumSourceType result = ALL;
        for (AlbumSourceType i : AlbumSourceType.values()) {
            if (i.getValue() == value) {
                result = i;
            }
        }
        return result;
    }

    @Nullable
    public static AlbumSourceType fromText(@Nullable String text) {
        // Matching is exact and case-sensitive: "image" gives IMAGE_ONLY, while "Image", any
        // unknown text or null gives null.
        if (text == null) {
            return null;
        }
        for (AlbumSourceType i : AlbumSourceType.values()) {
            if (text.equals(i.getText())) {
                return i;
            }
        }
        return null;
    }
}
