/*
 * Transfer kinds with int codes: one download kind and two upload kinds, with helpers to test the
 * direction.
 */
package com.mivano.pantransfer.task.enums;

public enum TaskTypeEnum {
    DOWNLOAD(0),
    UPLOAD_LOCAL_FILE(1),
    UPLOAD_LINK(2);

    private final int mValue;

    TaskTypeEnum(int code) {
        mValue = code;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Covers both upload kinds, so isUpload and isDownload are exact opposites for every constant.
     */
    public boolean isUpload() {
        return this == UPLOAD_LOCAL_FILE || this == UPLOAD_LINK;
    }

    public boolean isDownload() {
        return this == DOWNLOAD;
    }

    /**
     * An unknown code, for example 3, yields DOWNLOAD.
     */
    public static TaskTypeEnum fromValue(int value) {
        for (TaskTypeEnum type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return DOWNLOAD;
    }

}
