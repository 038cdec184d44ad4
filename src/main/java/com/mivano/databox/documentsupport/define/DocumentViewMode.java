/*
 * Maps each document list layout to a string value and back. Any unknown or null string falls back
 * to the grid layout.
 */
package com.mivano.databox.documentsupport.define;

import android.text.TextUtils;

public enum DocumentViewMode {
    /**
     * 网格模式
     */
    GRID("grid"),
    /**
     * 列表模式
     */
    LIST("list"),
    /**
     * 紧凑列表模式
     */
    COMPACT_LIST("compactList");

    private final String mValue;

    DocumentViewMode(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    public static DocumentViewMode fromValue(String value) {
        DocumentViewMode viewMode = GRID;
        for (DocumentViewMode v : DocumentViewMode.values()) {
            // No break after a match, so with duplicate values the last matching constant would
            // win. With no match, the GRID default stays.
            if (TextUtils.equals(v.mValue, value)) {
                viewMode = v;
            }
        }
        return viewMode;
    }
}
