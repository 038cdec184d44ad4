/*
 * Lists the eight sort orders as a field plus a direction, each carrying the string used to store
 * it.
 */
package com.mivano.databox.biz.document;

import android.text.TextUtils;

/**
 * 文档的排序方式
 */
public enum DocumentSortType {
    // 文件名升序
    FILE_NAME_ASC("name asc"),
    // 文件名降序
    FILE_NAME_DESC("name desc"),
    // 创建时间升序
    CREATE_AT_ASC("created_at asc"),
    // 创建时间降序
    CREATE_AT_DESC("created_at desc"),
    // 更新时间升序
    UPDATE_AT_ASC("updated_at asc"),
    // 更新时间降序
    UPDATE_AT_DESC("updated_at desc"),
    // 文件大小升序
    FILE_SIZE_ASC("size asc"),
    // 文件大小降序
    FILE_SIZE_DESC("size desc");

    // 名称值
    private String mValue;

    DocumentSortType(String value) {
        mValue = value;
    }

    /**
     * Scans every constant and keeps the match. An unknown or null value returns FILE_NAME_ASC;
     * for example, "size desc" gives FILE_SIZE_DESC but "size" gives the default.
     */
    public static DocumentSortType fromValue(String value) {
        DocumentSortType sortType = FILE_NAME_ASC;
        for (DocumentSortType st : values()) {
            if (TextUtils.equals(st.mValue, value)) {
                sortType = st;
            }
        }
        return sortType;
    }

    public String getValue() {
        return mValue;
    }
}
