/*
 * Thread-group identifiers, each with an int code that fromValue turns back into its constant.
 */
package com.mivano.pantransfer.task.enums;

public enum TaskThreadGroupEnum {
    SINGLE(0),
    DOWNLOAD(1),
    DOWNLOAD_SUB(2),
    UPLOAD(3),
    UPLOAD_SUB(4),
    DB_UPDATE(5),
    DEFAULT(6);

    private final int mValue;

    TaskThreadGroupEnum(int code) {
        mValue = code;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Codes not matched by any of the seven constants, such as 7 or -1, fall back to SINGLE.
     */
    public static TaskThreadGroupEnum fromValue(int value) {
        for (TaskThreadGroupEnum type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return SINGLE;
    }
}
