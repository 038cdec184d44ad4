/*
 * Names the two document view modes, each with the string used to store it.
 */
package com.mivano.databox.biz.document;

import android.text.TextUtils;

/**
 * 文档的浏览模式
 */
public enum DocumentViewMode {
    // 网格浏览
    GRID("grid"),
    // 列表浏览
    LIST("list");

    // 名称值
    private String mValue;

    DocumentViewMode(String value) {
        mValue = value;
    }

    /**
     * Returns the constant whose value equals the input, or GRID for null or unknown input such as
     * "tile".
     */
    public static DocumentViewMode fromValue(String value) {
        DocumentViewMode viewMode = GRID;
        for (DocumentViewMode m : values()) {
            if (TextUtils.equals(m.mValue, value)) {
                viewMode = m;
            }
        }
        return viewMode;
    }

    public String getValue() {
        return mValue;
    }
}
